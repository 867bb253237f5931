/*
 * Lists the songs of one volume and opens a song when a row is tapped. The "VolumeId" extra picks
 * the volume from CommonAPI.volumesMap to build the title. The songs are loaded through the
 * database adapter into CommonAPI.songsToShow, which the click handler indexes by row position.
 */
package sam.songbook.jebathottam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class VolumeActivity extends AppCompatActivity {

    private int volumeId;
    private Volume currentVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume);

        //Load theme
        CommonAPI.applyTheme(findViewById(R.id.volumeLayout), this);

        // The intent must carry extras with VolumeId, or this line throws. An id that is absent
        // from volumesMap leaves currentVolume null, and the title line then throws.
        volumeId = getIntent().getExtras().getInt("VolumeId");

        ListView songsByVolumeList = (ListView) findViewById(R.id.currentVolumeSongsList);

        currentVolume = CommonAPI.volumesMap.get(volumeId);
        setTitle(CommonAPI.isTanglish ?  currentVolume.getEngTitle() +" (" +currentVolume.getEngSubTitle() +")" : currentVolume.getTitle() +" (" +currentVolume.getSubTitle() +")");

        CommonAPI.songsToShow = CommonAPI.dbAdapter.loadSongsForVolume(volumeId);
        SongsListAdapter adapter = new SongsListAdapter(this, R.layout.song_list, CommonAPI.songsToShow);
        songsByVolumeList.setAdapter(adapter);
        unregisterForContextMenu(songsByVolumeList);
        songsByVolumeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(VolumeActivity.this, SongActivity.class);
                // The row position indexes the shared list, so that list must not be replaced
                // between display and click. SongIndex passes the same position on to
                // SongActivity.
                intent.putExtra("SongId", CommonAPI.songsToShow.get(position).getSongId());
                intent.putExtra("SongIndex", position);
                startActivity(intent);
            }
        });

        // Marks this page as the current one. Other screens branch on currentPage; for example,
        // YoutubeActivity reads allSongs only when it is 0.
        CommonAPI.currentPage = 1;
    }
}
