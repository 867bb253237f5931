/*
 * Checks that favourites added from the long-press menu or from the song page are listed by song
 * number and open in a song pager over the favourites alone. It also checks that they can be
 * removed and that they survive a restart, since they are kept in shared preferences.
 */
package sam.songbook.jebathottam;

import static org.junit.Assert.assertEquals;
import static sam.songbook.jebathottam.Screens.*;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void addListOpenAndRemoveFavoritesKeptAcrossStarts() {
        MainActivity main = startMain();
        ListView list = list(main, R.id.songOrVolumeList);
        longPress(list, 5, "Add to favorites");
        longPress(list, 2, "Add to favorites");
        // The repeat add changes nothing, because addToFavorites skips an id already stored, so
        // the list below still has two songs.
        longPress(list, 2, "Add to favorites");
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());

        openDrawerItem(main, R.id.nav_favorites);
        assertEquals("Favorite Songs", main.getTitle().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1. கிருபை பெரியது", rowText(list, 0));

        tap(list, 1);
        SongActivity song = follow(main, SongActivity.class);
        ViewPager pager = song.findViewById(R.id.pager);
        // The pager covers just the two favourites and opens at the tapped one.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());

        longPress(list, 0, "Remove from Favorites");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1. வெளிச்சமே வா", rowText(list, 0));

        // The new start reloads the favourites from userData, which shows the removal was saved.
        MainActivity restarted = startMain();
        openDrawerItem(restarted, R.id.nav_favorites);
        assertEquals(1, list(restarted, R.id.songOrVolumeList).getAdapter().getCount());
    }

    @Test
    public void songPageButtonAddsTheSongShown() {
        MainActivity main = startMain();
        tap(list(main, R.id.songOrVolumeList), 3);
        // The button adds the song on display, which then appears as the only favourite.
        follow(main, SongActivity.class).findViewById(R.id.fab_add_favorite).performClick();

        openDrawerItem(main, R.id.nav_favorites);
        assertEquals("1. அன்பின் தேவன்", rowText(list(main, R.id.songOrVolumeList), 0));
    }
}
