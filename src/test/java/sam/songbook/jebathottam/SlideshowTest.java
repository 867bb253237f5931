/*
 * Checks three slideshow screens: the one opened from a long press in All Songs, which shows one
 * stanza at a time and turns with horizontal swipes; the one a song page opens from its button or
 * on rotation; and the mirror screen for a remote display, with its own font size and theme
 * setting. Swipes are fed to the activity as raw down and up touch events, and slides are read
 * from the slideshow text view.
 */
package sam.songbook.jebathottam;

import static org.junit.Assert.assertEquals;
import static sam.songbook.jebathottam.Screens.*;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {

    private static String slide(SlideshowActivity slideshow) {
        return ((TextView) slideshow.findViewById(R.id.slideshowTextView)).getText().toString();
    }

    /**
     * Sends a one-finger swipe at height 300 from fromX to toX: a down event and an up event 100
     * ms later, both with the same down time so they form one gesture. The tests use a drop in x
     * to move on and a rise in x to go back.
     */
    private static void swipe(SlideshowActivity slideshow, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        slideshow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        slideshow.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    private static SongActivity openSong(MainActivity main, int row) {
        tap(list(main, R.id.songOrVolumeList), row);
        return follow(main, SongActivity.class);
    }

    @Test
    public void slideShowShowsOneStanzaAtATimeAndSwipesWithinBounds() {
        MainActivity main = startMain();
        // The first song's slideshow is reached through the long-press menu item named Slide Show.
        longPress(list(main, R.id.songOrVolumeList), 0, "Slide Show");
        SlideshowActivity slideshow = follow(main, SlideshowActivity.class);
        assertEquals("நன்றி சொல்லுவேன் என் இயேசுவுக்கு\nநாள்தோறும் பாடுவேன் அவர் அன்புக்கு", slide(slideshow));
        assertEquals(Color.WHITE, ((TextView) slideshow.findViewById(R.id.slideshowTextView)).getCurrentTextColor());

        // Three 300-px swipes to the left; the assertion after them fixes which stanza they land
        // on, so a change in the stanza count or in how the last stanza is held shows up here.
        swipe(slideshow, 400, 100);
        swipe(slideshow, 400, 100);
        swipe(slideshow, 400, 100);
        assertEquals("என் வாழ்வின் வெளிச்சம் நீரே\nஎன் பாதையின் தீபம் நீரே", slide(slideshow));
        // A 300-px swipe to the right steps back one stanza.
        swipe(slideshow, 100, 400);
        assertEquals("காலையிலும் மாலையிலும்\nகர்த்தரையே துதிப்பேன்", slide(slideshow));
        // A 100-px swipe must leave the slide unchanged, so a gesture that short falls below the
        // distance the slideshow accepts.
        swipe(slideshow, 100, 200);
        assertEquals("காலையிலும் மாலையிலும்\nகர்த்தரையே துதிப்பேன்", slide(slideshow));
    }

    @Test
    public void songPageButtonAndRotationStartTheSongsSlideshow() {
        // commit writes synchronously, so the setting is in place before MainActivity and the song
        // screen start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prefEnterSlideOnRotate", true).commit();
        MainActivity main = startMain();
        tap(list(main, R.id.songOrVolumeList), 1);
        // Built with its own controller from the intent main started, so the test can later apply
        // a configuration change to this song screen.
        ActivityController<SongActivity> controller = Robolectric.buildActivity(SongActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup();

        controller.get().findViewById(R.id.fab_slideshow).performClick();
        // The button opens the slideshow on the second song's first stanza.
        assertEquals("துதி பாடுவேன் என் தேவனை\nமுழு மனதோடு பாடுவேன்", slide(follow(controller.get(), SlideshowActivity.class)));

        // A copy of the current configuration with only the orientation changed, so nothing else
        // about the device differs.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // With prefEnterSlideOnRotate set, turning to landscape is expected to start the same
        // song's slideshow from the song screen.
        controller.configurationChange(landscape);
        SlideshowActivity rotated = follow(controller.get(), SlideshowActivity.class);
        assertEquals("துதி பாடுவேன் என் தேவனை\nமுழு மனதோடு பாடுவேன்", slide(rotated));
    }

    @Test
    public void remoteSlideshowUsesThePresentationSizeAndTheRemoteTheme() {
        MainActivity main = startMain();
        SongActivity song = openSong(main, 2);
        song.findViewById(R.id.fab_remote_slideshow).performClick();
        MirrorActivity mirror = follow(song, MirrorActivity.class);
        TextView slide = mirror.findViewById(R.id.slideshowTextView);
        assertEquals("கிருபை பெரியது தேவ கிருபை பெரியது\nஎன்னை தாங்கும் கிருபை பெரியது", slide.getText().toString());
        // The mirror screen uses the presentation font size, not the song font size.
        assertEquals(CommonAPI.DEF_PRESENTATION_FONT_SIZE, slide.getTextSize(), 0.01);
        assertEquals(Color.WHITE, slide.getCurrentTextColor());
        // White text on black is what the remote slideshow shows while prefDarkThemeForRemoteSlide
        // is left untouched.
        assertEquals(Color.BLACK, ((ColorDrawable) mirror.findViewById(R.id.slideshowLayout).getBackground()).getColor());

        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("prefDarkThemeForRemoteSlide", false).commit();
        // The test reloads settings after writing the preference so that the next click sees it;
        // the write alone is not relied on.
        CommonAPI.refreshSettings();
        song.findViewById(R.id.fab_remote_slideshow).performClick();
        slide = follow(song, MirrorActivity.class).findViewById(R.id.slideshowTextView);
        // With the dark theme off, the remote text turns black.
        assertEquals(Color.BLACK, slide.getCurrentTextColor());
    }
}
