package sam.songbook.jebathottam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.NavigationView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MainActivity, the launcher, opens on All Songs read from the shipped data. It prints
 * what the main screen shows, so it is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensAllSongsFromShippedData() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.songOrVolumeList);

        System.out.println("Main screen: " + activity.getTitle());
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            System.out.println("  " + ((TextView) list.getAdapter().getView(row, null, list)).getText());
        }

        assertEquals("All Songs", activity.getTitle().toString());
        assertEquals(6, list.getAdapter().getCount());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertNotNull(((ImageView) nav.getHeaderView(0).findViewById(R.id.imageView)).getDrawable());
        assertEquals("1. நன்றி சொல்லுவேன்", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }
}
