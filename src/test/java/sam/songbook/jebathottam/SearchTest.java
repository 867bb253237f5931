/*
 * Types into MainActivity's search view and checks the filtered list. A number finds that song
 * number, and Tamil or Tanglish text matches titles regardless of case. Empty text restores the
 * list, and no match shows the empty view. Taps and long-presses on a filtered row must act on the
 * song found, not on the row at that place in the unfiltered list.
 */
package sam.songbook.jebathottam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sam.songbook.jebathottam.Screens.*;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The pager index SongActivity opened at, which is the song's place in the unfiltered page
     * list.
     */
    private static int openedIndex(MainActivity main) {
        return ((ViewPager) follow(main, SongActivity.class).findViewById(R.id.pager)).getCurrentItem();
    }

    @Test
    public void numberAndTitleSearchOpenTheSongFound() {
        MainActivity main = startMain();
        ListView list = list(main, R.id.songOrVolumeList);

        main.searchView.setQuery("3", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("3. கிருபை பெரியது", rowText(list, 0));
        longPress(list, 0, "Slide Show");
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("SongId", 0));
        tap(list, 0);
        // Index 2 is the song's place among all songs, though it was row 0 of the results.
        assertEquals(2, openedIndex(main));

        main.searchView.setQuery("தேவன்", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1. அன்பின் தேவன்", rowText(list, 0));
        tap(list, 0);
        assertEquals(3, openedIndex(main));
        // Upper-case Tanglish still matches, since both the query and the title are lowercased.
        main.searchView.setQuery("THAEVAN", false);
        assertEquals("1. அன்பின் தேவன்", rowText(list, 0));

        main.searchView.setQuery("", false);
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void searchOnFavoritesActsOnTheSongFound() {
        MainActivity main = startMain();
        ListView list = list(main, R.id.songOrVolumeList);
        longPress(list, 2, "Add to favorites");
        longPress(list, 5, "Add to favorites");
        openDrawerItem(main, R.id.nav_favorites);

        main.searchView.setQuery("6", false);
        assertEquals("6. வெளிச்சமே வா", rowText(list, 0));
        tap(list, 0);
        // Index 1 is the song's place among the two favourites.
        assertEquals(1, openedIndex(main));

        longPress(list, 0, "Remove from Favorites");
        // Row 0 of the unfiltered favourites is song 3, so only id 3 remaining shows that the
        // found song was the one removed.
        assertEquals("[3]", CommonAPI.favoriteSongIds.toString());
    }

    @Test
    public void noMatchShowsTheEmptyMessage() {
        MainActivity main = startMain();
        View empty = main.findViewById(R.id.emptyTxtView);
        main.searchView.setQuery("zzz", false);
        assertEquals(0, list(main, R.id.songOrVolumeList).getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());

        openDrawerItem(main, R.id.nav_volumes);
        main.searchView.setQuery("இரண்டு", false);
        assertEquals(1, list(main, R.id.songOrVolumeList).getAdapter().getCount());
        // The empty message hides again once the volume search finds something.
        assertEquals(View.GONE, empty.getVisibility());
        main.searchView.setQuery("zzz", false);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
