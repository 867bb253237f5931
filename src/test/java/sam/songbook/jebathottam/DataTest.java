/*
 * Checks, against the shipped script, that CommonAPI.init builds its lists from the database and
 * that loadSong splits a song into stanzas.
 */
package sam.songbook.jebathottam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    @SuppressWarnings("unchecked")
    public void initReadsTheShippedDataOnceAndLoadSongSplitsTheStanzas() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        // Opened twice, as at a second start: the script runs once, so the songs are not doubled.
        new DataAdapter(context).createDatabase();
        CommonAPI.dbAdapter = new DataAdapter(context);
        CommonAPI.dbAdapter.createDatabase();
        CommonAPI.init(prefs, prefs);

        // A second run of the script would double these counts, so the 6 also shows that the
        // version check worked.
        assertEquals(6, CommonAPI.allSongs.size());
        assertEquals(2, CommonAPI.volumesMap.size());
        assertEquals("[1, 3, 6]", CommonAPI.videosMap.keySet().toString());
        // getUniqId hashes the id's decimal text with MD5, so this pins both the first song's id
        // and the hashing.
        assertEquals("c4ca4238a0b923820dcc509a6f75849b", CommonAPI.allSongs.get(0).getUniqId());

        SongInfo song = CommonAPI.loadSong(CommonAPI.allSongs.get(4));
        assertNull(song.getScale());
        ArrayList<String> stanzas = (ArrayList<String>) CommonAPI.slideShow.get("stanzas");
        // Blank lines split the content, giving three stanzas; the line break inside a stanza is
        // kept, as in the second one.
        assertEquals(3, stanzas.size());
        assertEquals("கலங்காதே என் மனமே\nகர்த்தர் உன்னோடு உண்டு", stanzas.get(1));
    }
}
