/*
 * Checks that each download route (the download page's tap, the long-press menu and the song
 * page's button) first asks to watch a rewarded ad, and only after it opens a web address built
 * from the song's uniqId. Without a network, a no-internet dialog shows instead and no activity
 * starts.
 */
package sam.songbook.jebathottam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static sam.songbook.jebathottam.Screens.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The uniqId expected for the song at row 2 of the song list, which getUniqId gives for id 3.
     */
    private static final String SONG_3 = MD5.perform("3");

    /** Accepts the "watch the rewarded ad" dialog and returns the address opened after the reward. */
    private static String watchAdAndGetOpenedUrl(Activity screen) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work queued after the click run before the started activity is read.
        idle();
        return shadowOf(screen).getNextStartedActivity().getDataString();
    }

    @Test
    public void downloadPageOpensTheChosenSongAfterTheReward() {
        MainActivity main = startMain();
        openDrawerItem(main, R.id.nav_download_ppt);
        tap(list(main, R.id.songOrVolumeList), 2);
        assertEquals("https://songbookdev.example/slide/choose.php?id=" + SONG_3 + "&auto=true",
                watchAdAndGetOpenedUrl(main));
    }

    @Test
    public void longPressAndSongPageButtonsOpenTheirFileAfterTheReward() {
        MainActivity main = startMain();
        ListView list = list(main, R.id.songOrVolumeList);
        // The long-press menu offers PDF and PPT separately, each with its own export address.
        longPress(list, 2, "Download PDF");
        assertEquals("https://songbookdev.example/slide/export.php?type=pdf&id=" + SONG_3 + "&auto=true",
                watchAdAndGetOpenedUrl(main));
        longPress(list, 2, "Download PPT");
        assertEquals("https://songbookdev.example/slide/index.php?id=" + SONG_3 + "&auto=true",
                watchAdAndGetOpenedUrl(main));

        // Tapping the row opens SongActivity for the same song, whose button should put the same
        // id into its address.
        tap(list, 2);
        SongActivity song = follow(main, SongActivity.class);
        song.findViewById(R.id.fab_download_ppt).performClick();
        assertEquals("https://slides.example/slide/index.php?id=" + SONG_3 + "&auto=true",
                watchAdAndGetOpenedUrl(song));
    }

    @Test
    public void withoutNetworkTheNoInternetDialogShowsAndNothingOpens() {
        MainActivity main = startMain();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes InternetConnection.checkConnection return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openDrawerItem(main, R.id.nav_download_ppt);
        tap(list(main, R.id.songOrVolumeList), 2);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.no_internet), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dismissing the dialog must not fall through to the ad or a download.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
