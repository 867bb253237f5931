package sam.songbook.jebathottam;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The remote slideshow: the same stanzas as SlideshowActivity, for a second screen, in the
 * presentation font size, white on black with the dark remote theme, else black on white.
 */
public class MirrorActivity extends SlideshowActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView slide = findViewById(R.id.slideshowTextView);
        slide.setTextSize(CommonAPI.presentationFontSize);
        slide.setTextColor(CommonAPI.darkThemeForRemoteSlide ? Color.WHITE : Color.BLACK);
        findViewById(R.id.slideshowLayout).setBackgroundColor(CommonAPI.darkThemeForRemoteSlide ? Color.BLACK : Color.WHITE);
    }
}
