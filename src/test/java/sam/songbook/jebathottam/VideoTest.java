/*
 * Checks video songs. Tapping a row in the drawer's video list opens YoutubeActivity with that
 * song's video cued and its lyrics shown. The end of a video loads and plays the next video song.
 * A song page's watch button either opens the video or shows a toast. The player is the stub's
 * StandInPlayer, read from the YouTubePlayerView, so the tests can see the video id and whether it
 * was loaded to play, and can fire its listener by hand.
 */
package sam.songbook.jebathottam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sam.songbook.jebathottam.Screens.*;

import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.StandInPlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private static StandInPlayer player(YoutubeActivity video) {
        return ((YouTubePlayerView) video.findViewById(R.id.youtube_view)).getPlayer();
    }

    private static String lyrics(YoutubeActivity video) {
        return ((TextView) video.findViewById(R.id.songBody)).getText().toString();
    }

    /**
     * Opens the video list from the drawer, checks that it holds three songs, taps the given row
     * and returns the YoutubeActivity it starts.
     */
    private static YoutubeActivity watchVideoSong(MainActivity main, int row) {
        openDrawerItem(main, R.id.nav_video_songs);
        ListView list = list(main, R.id.songOrVolumeList);
        assertEquals(3, list.getAdapter().getCount());
        tap(list, row);
        return follow(main, YoutubeActivity.class);
    }

    @Test
    public void tapOnAVideoSongCuesItsVideoWithItsLyrics() {
        YoutubeActivity video = watchVideoSong(startMain(), 1);
        // The tap cues the row's video; only its id is checked here.
        assertEquals("Rp7wQ2nZs4B", player(video).getVideoId());
        assertTrue(lyrics(video).startsWith("கிருபை பெரியது தேவ கிருபை பெரியது"));
    }

    @Test
    public void autoplayLoadsTheNextVideoSongWhenOneEnds() {
        YoutubeActivity video = watchVideoSong(startMain(), 1);
        // Fires the end of the video on the listener the activity registered, as the stub never
        // ends a video by itself.
        player(video).getPlayerStateChangeListener().onVideoEnded();
        assertEquals("Hm5cJ8yTd1K", player(video).getVideoId());
        // True only after loadVideo rather than cueVideo, so the next song is set to play and not
        // just cued.
        assertTrue(player(video).isLoadedToPlay());
        assertTrue(lyrics(video).startsWith("வெளிச்சமே வா"));
    }

    @Test
    public void songPageWatchButtonOpensTheSongsVideoOrSaysThereIsNone() {
        MainActivity main = startMain();
        tap(list(main, R.id.songOrVolumeList), 1);
        follow(main, SongActivity.class).findViewById(R.id.fab_watch).performClick();
        // The second song has no video, so the watch button gives this toast.
        assertEquals("Video not found for this song!", ShadowToast.getTextOfLatestToast());

        // Row 5 of All Songs is a song with a video, the same video that autoplay moved to above.
        tap(list(main, R.id.songOrVolumeList), 5);
        SongActivity song = follow(main, SongActivity.class);
        song.findViewById(R.id.fab_watch).performClick();
        assertEquals("Hm5cJ8yTd1K", player(follow(song, YoutubeActivity.class)).getVideoId());
    }
}
