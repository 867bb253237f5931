/*
 * Drives the navigation drawer. Page items swap the list and title and set CommonAPI.currentPage.
 * Outside items fire ACTION_VIEW or chooser intents or start AboutDevActivity. A notification
 * extra at start opens a store page, and back first closes an open drawer before asking to exit.
 */
package sam.songbook.jebathottam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sam.songbook.jebathottam.Screens.*;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Picks the item and returns the address of the intent it started, failing if that intent is
     * not ACTION_VIEW.
     */
    private static String openedUrl(MainActivity main, int itemId) {
        openDrawerItem(main, itemId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void drawerItemsLoadTheirPagesUnderTheirTitles() {
        MainActivity main = startMain();
        openDrawerItem(main, R.id.nav_video_songs);
        assertEquals("Video Songs", main.getTitle().toString());
        // Row 1 of the video page comes from videoSongs, not from allSongs.
        assertEquals("2. கிருபை பெரியது", rowText(list(main, R.id.songOrVolumeList), 1));
        openDrawerItem(main, R.id.nav_download_ppt);
        assertEquals("Download PPT/PDF", main.getTitle().toString());
        assertEquals(6, list(main, R.id.songOrVolumeList).getAdapter().getCount());
        openDrawerItem(main, R.id.nav_allsongs);
        assertEquals("All Songs", main.getTitle().toString());
        // Page 0 makes searchString search allSongs again.
        assertEquals(0, CommonAPI.currentPage);
    }

    @Test
    public void outsideItemsOpenTheirLinksAndScreens() {
        MainActivity main = startMain();
        assertEquals("https://songbookdev.example/facebook", openedUrl(main, R.id.nav_join_tcu));
        assertEquals("https://songbookdev.example/9QEF", openedUrl(main, R.id.nav_get_songbook));

        openDrawerItem(main, R.id.nav_share);
        // Share goes through a chooser, so only its action is checked.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        openDrawerItem(main, R.id.nav_about_dev);
        AboutDevActivity about = follow(main, AboutDevActivity.class);
        // AboutDevActivity sets a bare TextView as its content, so that view is the first child of
        // the content frame.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(main.getString(R.string.about_dev), text.getText().toString());
    }

    @Test
    public void notificationStartOpensTheStorePageOfItsPackage() {
        // A start intent carrying a notification and a package name under url should lead straight
        // to that package's store page.
        Intent start = new Intent(Intent.ACTION_MAIN)
                .putExtra("notification", "new app")
                .putExtra("url", "sam.bible.tamilfree");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        assertEquals("market://details?id=sam.bible.tamilfree", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExiting() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Twenty 50 ms steps give the closing slide a full second of clock time, and computeScroll
        // applies each step, so the drawer ends fully closed.
        for (int frame = 0; frame < 20; frame++) {
            // Frames of the closing slide: the looper's clock moves on and the drawer scrolls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        // The first back only closed the drawer: no exit dialog is shown and the activity keeps
        // running.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
