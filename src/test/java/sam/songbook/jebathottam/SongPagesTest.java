/*
 * Checks how songs are reached and shown. Tapping a row in All Songs opens that song in a paged
 * song screen whose next action moves one page on. The drawer's Favorites and Volumes views toggle
 * the empty-list text and lead, through a volume's own song list, to a song. Pages are read by
 * asking the pager's adapter for the fragment at a position.
 */
package sam.songbook.jebathottam;

import static org.junit.Assert.assertEquals;
import static sam.songbook.jebathottam.Screens.*;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SongPagesTest {

    private static String shownTitle(SongActivity song) {
        ViewPager pager = song.findViewById(R.id.pager);
        SongPageFragment page = (SongPageFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.songTitle.getText().toString();
    }

    @Test
    public void tapOnAllSongsOpensThatSongAndNextPagesOn() {
        MainActivity main = startMain();
        tap(list(main, R.id.songOrVolumeList), 1);
        SongActivity song = follow(main, SongActivity.class);

        assertEquals("2. துதி பாடுவேன்", shownTitle(song));
        // Position 1 is fetched directly to read that page's chord, beat and extra-info fields.
        SongPageFragment page = (SongPageFragment) ((ViewPager) song.findViewById(R.id.pager)).getAdapter()
                .instantiateItem((ViewPager) song.findViewById(R.id.pager), 1);
        // The trailing spaces are part of the expected text, so the chord padding is checked
        // exactly.
        assertEquals("D    ", ((TextView) page.rootView.findViewById(R.id.txtChord)).getText().toString());
        assertEquals("B : 3/4    T : 100", ((TextView) page.rootView.findViewById(R.id.txtBeat)).getText().toString());
        assertEquals(View.VISIBLE, page.rootView.findViewById(R.id.extraInfoCont).getVisibility());
        // With no font setting stored, the body uses the default song font size.
        assertEquals(CommonAPI.DEF_SONG_FONT_SIZE, page.songBody.getTextSize(), 0.01);

        Shadows.shadowOf(song).clickMenuItem(R.id.action_next);
        // The title is read only after idle runs, because the move to the next page is expected to
        // have finished by then.
        idle();
        assertEquals("3. கிருபை பெரியது", shownTitle(song));
    }

    @Test
    public void tapOnAVolumeListsItsSongsAndOpensOne() {
        MainActivity main = startMain();
        openDrawerItem(main, R.id.nav_favorites);
        // A fresh start has no favourites, so the empty text shows; switching to Volumes must hide
        // it again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyTxtView).getVisibility());
        openDrawerItem(main, R.id.nav_volumes);
        assertEquals(View.GONE, main.findViewById(R.id.emptyTxtView).getVisibility());
        ListView volumes = list(main, R.id.songOrVolumeList);
        assertEquals(2, volumes.getAdapter().getCount());

        tap(volumes, 1);
        VolumeActivity volume = follow(main, VolumeActivity.class);
        assertEquals("துதி பாடல்கள் (தொகுதி இரண்டு)", volume.getTitle().toString());
        ListView songs = list(volume, R.id.currentVolumeSongsList);
        assertEquals(3, songs.getAdapter().getCount());

        // The second song of the second volume is song 5 overall, so the title keeps its number
        // from the whole book.
        tap(songs, 1);
        assertEquals("5. சமாதானம் தருவார்", shownTitle(follow(volume, SongActivity.class)));
    }
}
