/*
 * Drives the app under Robolectric to check two things: that settings changed on the preference
 * screen reach their summaries and the other screens, and that the Tanglish switch in the drawer
 * header renames songs on every screen and survives a restart. The first test keeps its own
 * MainActivity controller so it can pause and resume that activity after the settings change. Song
 * pages are read through shownPage, which asks the pager's adapter for the fragment at the current
 * position.
 */
package sam.songbook.jebathottam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sam.songbook.jebathottam.Screens.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Returns the fragment the pager's adapter gives for the current position, which the tests
     * read as the page on screen; the cast assumes the adapter makes SongPageFragment items.
     */
    private static SongPageFragment shownPage(SongActivity song) {
        ViewPager pager = song.findViewById(R.id.pager);
        return (SongPageFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @Test
    public void changedSettingsShowInTheirSummariesAndOnTheScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Settings opened and left once: its screen is gone and must hear no later change.
        openDrawerItem(main, R.id.nav_settings);
        // Built from the intent that main just started and taken through its whole lifecycle, so
        // the second opening below gets a new settings screen.
        Robolectric.buildActivity(UserPreferencesActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().pause().stop().destroy();
        openDrawerItem(main, R.id.nav_settings);
        PreferenceFragment settings = (PreferenceFragment) follow(main, UserPreferencesActivity.class)
                .getFragmentManager().findFragmentById(android.R.id.content);

        SliderPreference fontSize = (SliderPreference) settings.findPreference("prefFontSize");
        SeekBar slider = (SeekBar) fontSize.onCreateDialogView();
        // The slider is offset by 10 from the font size it stands for, so its progress starts at
        // the default minus 10.
        assertEquals(CommonAPI.DEF_SONG_FONT_SIZE, slider.getProgress() + 10);
        // Progress 20 plus the offset of 10 gives the 30 that the summary and the song page are
        // checked for.
        slider.setProgress(20);
        // Closes the dialog as confirmed; the summary check below depends on this call having
        // stored the slider value.
        fontSize.onDialogClosed(true);
        assertEquals("Font size: 30", fontSize.getSummary().toString());

        ListPreference theme = (ListPreference) settings.findPreference("prefAppTheme");
        theme.setValue("Light");
        assertEquals("Light", theme.getSummary().toString());
        ((CheckBoxPreference) settings.findPreference("prefScreenLock")).setChecked(true);

        // The main screen is paused and resumed, not recreated, so it must pick up the changed
        // theme and list colours on its way back.
        controller.pause().resume();
        idle();
        // The background the Light theme is expected to give the main layout.
        assertEquals(0xFFFAFAFA, ((ColorDrawable) main.findViewById(R.id.layout).getBackground()).getColor());
        TextView shownRow = list(main, R.id.songOrVolumeList).getChildAt(0).findViewById(R.id.songTitle);
        assertEquals(Color.BLACK, shownRow.getCurrentTextColor());
        tap(list(main, R.id.songOrVolumeList), 0);
        ActivityController<SongActivity> song =
                Robolectric.buildActivity(SongActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SongPageFragment page = shownPage(song.get());
        // getTextSize is in pixels; the test expects the stored 30 to appear unchanged on the song
        // body.
        assertEquals(30, page.songBody.getTextSize(), 0.01);
        assertEquals(Color.BLACK, page.songBody.getCurrentTextColor());
        // Held because prefScreenLock was checked above.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Home lets the screen lock; coming back keeps it on again.
        song.pause().stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        song.restart().resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void tanglishSwitchTurnsEveryScreenToTanglishAndIsRemembered() {
        MainActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        ((Switch) nav.getHeaderView(0).findViewById(R.id.tanglishSwitch)).performClick();
        assertEquals("1. Nanri Solluvaen", rowText(list(main, R.id.songOrVolumeList), 0));

        tap(list(main, R.id.songOrVolumeList), 0);
        SongPageFragment page = shownPage(follow(main, SongActivity.class));
        assertEquals("1. Nanri Solluvaen", page.songTitle.getText().toString());
        assertTrue(page.songBody.getText().toString().startsWith("Nanri Solluvaen En Iyaesuvukku\n"));

        // A second MainActivity, built fresh, must read the switch back as on and show the second
        // row in Tanglish too, so the choice outlives the first activity.
        MainActivity restarted = startMain();
        assertTrue(((Switch) ((NavigationView) restarted.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.tanglishSwitch)).isChecked());
        assertEquals("2. Thuthi Paaduvaen", rowText(list(restarted, R.id.songOrVolumeList), 1));
    }
}
