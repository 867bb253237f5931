/*
 * Plays a song's YouTube video and shows its lyrics and a banner ad. onCreate turns the SongId
 * extra into an index and styles the lyrics. It then starts player initialization and calls
 * loadSong, which fills info from allSongs or videoSongs depending on CommonAPI.currentPage. Once
 * the player is ready it cues the video from info; when a video ends, it may step the index
 * forward and play the next one. A recoverable initialization failure shows the service's dialog,
 * and the dialog's result retries initialization.
 */
package sam.songbook.jebathottam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Request code that ties the recovery dialog to the retry in onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    private TextView songBody;
    private Context context;

    private int index;
    private SongInfo info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);

        //Load theme
        CommonAPI.applyTheme(findViewById(R.id.youtubeActivity), this);

        int songId = getIntent().getExtras().getInt("SongId");
        // The song's place in the list loadSong reads: on All Songs the song number minus one
        // (song number 5 gives index 4), elsewhere its place in videoSongs.
        BasicSongInfo song = CommonAPI.videosMap.get(songId);
        index = CommonAPI.currentPage == 0 ? song.getSongNo() - 1 : CommonAPI.videoSongs.indexOf(song);

        songBody = (TextView) findViewById(R.id.songBody);
        if("Blue Gradient, Black Gradient".contains(CommonAPI.theme))
            songBody.setTextColor(Color.WHITE);
        else
            songBody.setTextColor(Color.BLACK);

        songBody.setTextSize(CommonAPI.songsFontSize);

        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // The outcome of initialization comes back through onInitializationSuccess or
        // onInitializationFailure on this activity.
        youTubeView.initialize(CommonAPI.YOUTUBE_API_KEY, this);

        context = this;
        loadSong();

        initAds();
    }

    public void initAds(){
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

        AdView adView = (AdView) findViewById(R.id.adYoutubePage);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    public void loadSong()
    {
        // The index must be valid for the list chosen here: currentPage 0 selects allSongs, and
        // any other value selects videoSongs.
        if(CommonAPI.currentPage == 0)
            info = CommonAPI.loadSong(CommonAPI.allSongs.get(index));
        else
            info = CommonAPI.loadSong(CommonAPI.videoSongs.get(index));

        // The lyrics follow CommonAPI.isTanglish. info also supplies the video id that the player
        // cues or loads.
        songBody.setText(CommonAPI.isTanglish ? info.getEngContent() : info.getContent());
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
        // When restored is true the player keeps its previous state, so no video is cued and no
        // end listener is attached.
        if (!restored) {
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            player.cueVideo(info.getYoutube());
            player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener(){

                @Override
                public void onAdStarted() {
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason) {
                }

                @Override
                public void onLoaded(String videoId) {
                }

                @Override
                public void onLoading() {
                }

                @Override
                public void onVideoEnded() {
                    // The index moves on even when nothing plays next. Autoplay advances only on
                    // page 4, with autoplay set and a next entry present. With three videoSongs,
                    // ending at index 2 gives 3, which fails index < 3, so playback stops.
                    index = index + 1;
                    if(CommonAPI.currentPage == 4 && CommonAPI.autoplay && index < CommonAPI.videoSongs.size()) {
                        loadSong();
                        // loadVideo starts playback at once, unlike the cueVideo used for the
                        // first song, which waits for the user.
                        player.loadVideo(info.getYoutube());
                    }
                }

                @Override
                public void onVideoStarted() {
                }
            });
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Recoverable errors get the service's own dialog. Other errors get a long toast built
        // from the player_error string and the result's text.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String error = String.format(getString(R.string.player_error), result.toString());
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(CommonAPI.YOUTUBE_API_KEY, this);
        }
    }

    /**
     * The player view itself acts as the provider that the retry re-initializes.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }


}
