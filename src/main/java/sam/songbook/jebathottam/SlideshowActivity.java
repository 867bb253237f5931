/*
 * Shows one stanza of the current song at a time, read from the "stanzas" list in
 * CommonAPI.slideShow, and fades each one in. The song is loaded here through CommonAPI.loadSong
 * when the launch intent carries a "SongIndex" extra; otherwise it must already have been loaded
 * by the screen that started this activity. Horizontal swipes of at least 150 pixels move to the
 * previous or next stanza, and currentStanza is the only position state.
 */
package sam.songbook.jebathottam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class SlideshowActivity extends Activity {

    Context context;
    /**
     * Touch coordinates: x1 and y1 are recorded on ACTION_DOWN, and x2 and y2 on ACTION_UP, so a
     * swipe is measured between press and release.
     */
    float x1, x2, y1, y2;
    private TextView slideshowTextView;
    /**
     * Index into the stanzas list. It starts at the first stanza, and the swipe handlers keep it
     * within 0 to size - 1.
     */
    private int currentStanza = 0;

    protected AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    protected AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slideshow);
        CommonAPI.applyTheme(findViewById(R.id.slideshowLayout), this);

        context = this;

        Intent launchIntent = getIntent();
        // -1 is the default when no index extra is given. In that case no song is loaded here, and
        // the stanzas already in CommonAPI.slideShow are shown.
        int songIndex = launchIntent.getIntExtra("SongIndex", -1);

        if (songIndex != -1) {
            BasicSongInfo info;
            // Page 0 indexes allSongs and every other page indexes songsToShow.
            if (CommonAPI.currentPage == 0) {
                info = CommonAPI.allSongs.get(songIndex);
            } else {
                info = CommonAPI.songsToShow.get(songIndex);
            }
            CommonAPI.loadSong(info);
        }

        slideshowTextView = findViewById(R.id.slideshowTextView);

        fadeIn.setDuration(1200);
        // Fill-after keeps the final alpha once the animation ends, so the text stays fully
        // visible rather than snapping back.
        fadeIn.setFillAfter(true);
        fadeOut.setDuration(1200);
        fadeOut.setFillAfter(true);
        // fadeIn has no start offset set, so fadeOut waits 4200 ms and then runs for 1200 ms,
        // ending 5400 ms after it is started.
        fadeOut.setStartOffset(4200 + fadeIn.getStartOffset());

        // This is a substring test on one literal string, so a theme gets white text whenever its
        // name appears inside it, for example "Blue Gradient" or "Black Gradient".
        if ("Blue Gradient, Black Gradient".contains(CommonAPI.theme)) {
            slideshowTextView.setTextColor(Color.WHITE);
        } else {
            slideshowTextView.setTextColor(Color.BLACK);
        }

        loadCurrentStanza();

        initAds();
    }

    public void initAds() {
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        AdView adView = findViewById(R.id.adOldSlide);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @SuppressWarnings("unchecked")
    private void loadCurrentStanza() {
        ArrayList<String> stanzas = (ArrayList<String>) CommonAPI.slideShow.get("stanzas");
        // The text is set both before and after fadeIn starts, and fadeIn restarts from alpha 0
        // each time a stanza is loaded.
        slideshowTextView.setText(stanzas.get(currentStanza));
        slideshowTextView.startAnimation(fadeIn);
        slideshowTextView.setText(stanzas.get(currentStanza));
    }

    public void onRightSwipe() {
        // On the first stanza a right swipe does nothing.
        if (currentStanza - 1 >= 0) {
            --currentStanza;
            slideshowTextView.startAnimation(fadeOut);
            loadCurrentStanza();
        }
    }

    public void onLeftSwipe() {
        // Moves forward only while a later stanza exists. For example, with 4 stanzas, index 3
        // stays at 3.
        if (currentStanza + 1 < ((ArrayList) CommonAPI.slideShow.get("stanzas")).size()) {
            ++currentStanza;
            slideshowTextView.startAnimation(fadeOut);
            loadCurrentStanza();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                // Only the horizontal distance decides a swipe. For example, down at x=400 and up
                // at x=200 gives 200 ≥ 150 with x1 > x2, so it is a left swipe to the next stanza.
                // A 100-pixel move is ignored.
                float absSwipe = Math.abs(x1 - x2);

                if (x1 < x2 && absSwipe >= 150) {
                    onRightSwipe();
                }
                if (x1 > x2 && absSwipe >= 150) {
                    onLeftSwipe();
                }
                if (y1 > y2) {
                }
                if (y1 < y2) {
                }
                break;
            }
        }
        // Always returns false. Each gesture is handled in full from its DOWN and UP events.
        return false;
    }
}
