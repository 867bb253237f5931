/*
 * Main screen of the songbook: one shared list view is switched by the navigation drawer between
 * five pages, namely all songs, volumes, favorites, video songs and slide downloads. Each load
 * method installs its own adapter, click handler and context-menu registration, then records its
 * page number in CommonAPI.currentPage. That number then steers the search box, the long-press
 * menu, the title and drawer check restored in onResume, and the Tanglish switch, which reloads
 * whichever page is current. onCreate prepares the database and CommonAPI before the first
 * loadAllSongs. A download first stores REWARD_TYPE, plus either CommonAPI.pos or the url field,
 * and shows a rewarded-video dialog; onRewarded reads those values back to open the browser.
 */
package sam.songbook.jebathottam;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Implements both the drawer item listener and the rewarded video listener, so drawer taps and
 * every ad callback arrive on this instance.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener {

    /**
     * Set to this activity in onCreate and so holds the most recently created instance;
     * showRewardedAd builds its dialog with it and getFacebookPageURL receives it.
     */
    public static Context ctx;
    /**
     * Holds the song adapter of the last song list shown; the volume pages use a local adapter, so
     * this field can still point at an old song list while volumes are on screen.
     */
    SongsListAdapter adapter;
    SearchView searchView;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Address that handleDownloadURL opens after a "Direct" reward. It is written by the search
     * click on page 5 and by the Download PPT/PDF menu items, each time just before the dialog
     * appears, and stays empty until one of them runs.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Open the store page of the package named in the notification
        if (getIntent().getStringExtra("notification") != null) {
            // Launching the store does not end this method: the list below is still built, so
            // returning from the store lands on All Songs.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getIntent().getStringExtra("url")));
            startActivity(intent);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar and opens and closes the drawer when it
        // is tapped.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Sets the icon to match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        try {
            // The header is not in the activity's view tree yet, so the image is looked up in it.
            ImageView imageView = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.imageView);
            imageView.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("Jebathottam.jpg")));
        } catch (IOException e) {
            // If the asset cannot be opened, the header keeps whatever image its layout gives it
            // and startup carries on.
            e.printStackTrace();
        }

        ctx = this;

        CommonAPI.userData = getPreferences(Context.MODE_PRIVATE);

        // The SQLCipher native libraries must be loaded before any encrypted database is opened,
        // so this runs before the DataAdapter is created and before init and the list loaders read
        // song data.
        SQLiteDatabase.loadLibs(this);
        CommonAPI.dbAdapter = new DataAdapter(this);
        CommonAPI.dbAdapter.createDatabase();

        CommonAPI.init(PreferenceManager.getDefaultSharedPreferences(this), getPreferences(Context.MODE_PRIVATE));
        CommonAPI.applyTheme(findViewById(R.id.layout), this);

        // The switch also lives in the drawer header, so it is looked up there, and it starts from
        // the stored isTanglish value.
        Switch tanglishSwitch = (Switch) navigationView.getHeaderView(0).findViewById(R.id.tanglishSwitch);
        tanglishSwitch.setChecked(CommonAPI.isTanglish);
        tanglishSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The search box is cleared first, because clearing it fires onQueryTextChange,
                // which fills the list with search results. Reloading the current page afterwards
                // puts that page's own list back, drawn in the newly chosen script.
                CommonAPI.updateTanglish(isChecked);
                if (MainActivity.this.searchView != null) {
                    MainActivity.this.searchView.setQuery("", false);
                    MainActivity.this.searchView.clearFocus();
                }
                if (CommonAPI.currentPage == 0) {
                    loadAllSongs();
                } else if (CommonAPI.currentPage == 1) {
                    loadAllVolumes();
                } else if (CommonAPI.currentPage == 2) {
                    loadAllFavorites();
                } else if (CommonAPI.currentPage == 4) {
                    loadAllVideoSongs();
                } else if (CommonAPI.currentPage == 5) {
                    loadAllPPTSongs();
                }
                // The drawer closes after a switch so the reloaded list is visible at once.
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                drawer.closeDrawer(GravityCompat.START);
            }
        });

        // All Songs is the starting page, and loadAllSongs also sets currentPage to 0.
        loadAllSongs();

        initAds();
    }

    /**
     * Starts the ads SDK with the app id, loads the banner at the foot of the page, registers this
     * activity for rewarded video callbacks and requests the first rewarded ad early, so one may
     * be ready by the time a download dialog appears.
     */
    public void initAds() {
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

        AdView mAdView = (AdView) findViewById(R.id.adMainPage);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedAd();
    }

    /**
     * Called at startup, after each ad closes and after each reward, so a fresh ad is requested
     * once the previous one has been used.
     */
    public void loadRewardedAd() {
        mRewardedVideoAd.loadAd(getString(R.string.ad_reward_download),
                new AdRequest.Builder().build());
    }

    /**
     * Shows the download prompt, titled with the English or the Tamil app name depending on
     * isTanglish. REWARD_TYPE and pos or url must already be set by the caller, because onRewarded
     * reads them when the video ends. Cancel just closes the dialog and leaves those values as
     * they are.
     */
    public void showRewardedAd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(getString(CommonAPI.isTanglish ? R.string.app_name_english : R.string.lang_app_name));
        builder.setMessage("Watch the \"Rewarded Video Ad\" to download.");
        builder.setPositiveButton(getString(R.string.watch_rewarded_video), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If no ad has finished loading, the tap only closes the dialog and no download
                // follows.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the ad, whether or not a reward was earned, triggers a new request so the next
        // download has an ad to show.
        loadRewardedAd();
    }

    /**
     * REWARD_TYPE is set by whoever showed the dialog. "Download" downloads entry CommonAPI.pos of
     * allSongs, the list of the Download page. "Direct" opens the prepared url. Any other value
     * earns nothing.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (CommonAPI.REWARD_TYPE.equals("Download")) {
            handleDownload(CommonAPI.pos, true);
        } else if (CommonAPI.REWARD_TYPE.equals("Direct")) {
            handleDownloadURL();
        }
        // After the reward has been acted on, the next ad is requested.
        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    /**
     * Builds the download-choice address from the base string resource, the unique id of allSongs
     * at pos, and optional flags, then hands it to the browser. For example, with isTanglish and
     * isAuto both true the address ends in "&tanglish=true&auto=true". pos is always read against
     * allSongs, whatever page is showing.
     */
    public void handleDownload(final int pos, boolean isAuto) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.choose_download_url) + CommonAPI.allSongs.get(pos).getUniqId() + (CommonAPI.isTanglish ? "&tanglish=true" : "") + (isAuto ? "&auto=true" : ""))));
    }

    /**
     * Opens the address prepared in url by the caller before the reward dialog was shown.
     */
    public void handleDownloadURL() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Keeps the SearchView in a field. Other methods check it for null because they can run before
     * the options menu has been built. The box is expanded and focused at once instead of showing
     * as an icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();

        searchView.setQueryHint("Song Number / Song Title");
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling, since
                // results already update on every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The Volumes page searches volume names; every other page searches songs, and the
                // results replace the page's list until the query is cleared.
                if (CommonAPI.currentPage == 1) {
                    loadSearchResultsForCategory(CommonAPI.searchVolume(newText));
                } else {
                    loadSearchResults(CommonAPI.searchString(newText));
                }
                return false;
            }
        });

        return true;
    }

    /**
     * Last list passed to loadSearchResults. onContextItemSelected indexes into it while the query
     * is non-empty, because the rows on screen then come from this list.
     */
    ArrayList<BasicSongInfo> searchResults = null;

    /**
     * Shows a list of matching songs. It does not change currentPage, so a tapped result behaves
     * as it would on the page the search came from: a download prompt on page 5, the video player
     * on page 4, and the song view otherwise.
     */
    public void loadSearchResults(final ArrayList<BasicSongInfo> songs) {
        ListView listView = (ListView) findViewById(R.id.songOrVolumeList);
        adapter = new SongsListAdapter(this, R.layout.song_list, songs);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        registerForContextMenu(listView);
        searchResults = songs;

        showIfNoRowFound(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CommonAPI.currentPage == 5) {
                    if (InternetConnection.checkConnection()) {
                        CommonAPI.REWARD_TYPE = "Direct";
                        // The address is built here and stored in url with REWARD_TYPE "Direct",
                        // because a search position does not index allSongs, which is the list the
                        // "Download" path in handleDownload reads. The format matches
                        // handleDownload with auto=true.
                        url = MainActivity.this.getString(R.string.choose_download_url) + songs.get(position).getUniqId() + (CommonAPI.isTanglish ? "&tanglish=true" : "") + "&auto=true";
                        showRewardedAd();
                    } else {
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle(MainActivity.this.getResources().getString(R.string.app_name))
                                .setMessage(MainActivity.this.getString(R.string.no_internet))
                                .setPositiveButton(MainActivity.this.getString(R.string.ok), null)
                                .show();
                    }
                } else if (CommonAPI.currentPage == 4) {
                    // Video songs open in the player, keyed only by song id.
                    Intent intent = new Intent(MainActivity.this, YoutubeActivity.class);
                    intent.putExtra("SongId", songs.get(position).getSongId());
                    startActivity(intent);
                } else {
                    Intent songIntent = new Intent(MainActivity.this, SongActivity.class);
                    BasicSongInfo basicSongInfo = songs.get(position);
                    songIntent.putExtra("SongId", basicSongInfo.getSongId());
                    // The index is the song's place in the list SongActivity pages through: on
                    // All Songs the song number minus one, elsewhere its place in songsToShow.
                    songIntent.putExtra("SongIndex", CommonAPI.currentPage == 0 ? basicSongInfo.getSongNo() - 1 : CommonAPI.songsToShow.indexOf(basicSongInfo));
                    // For example, song number 12 found by search on All Songs is sent with
                    // SongIndex 11.
                    startActivity(songIntent);
                }
            }
        });
    }

    /**
     * Shows matching volumes. The context menu is unregistered because volumes have no long-press
     * actions, and a tap opens VolumeActivity with the tapped volume's id.
     */
    public void loadSearchResultsForCategory(final ArrayList<Volume> volumes) {
        ListView listView = (ListView) findViewById(R.id.songOrVolumeList);
        VolumesListAdapter adapter = new VolumesListAdapter(this, R.layout.volume_list, volumes);
        listView.setAdapter(adapter);
        unregisterForContextMenu(listView);

        showIfNoRowFound(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent volumeIntent = new Intent(MainActivity.this, VolumeActivity.class);
                volumeIntent.putExtra("VolumeId", volumes.get(position).getId());
                startActivity(volumeIntent);
            }
        });
    }

    /**
     * Shows every song. A row's position is its index in allSongs, so the position itself is sent
     * as SongIndex. The page number is recorded last, after the list is in place.
     */
    public void loadAllSongs() {
        ListView listView = (ListView) findViewById(R.id.songOrVolumeList);
        adapter = new SongsListAdapter(this, R.layout.song_list, CommonAPI.allSongs);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        registerForContextMenu(listView);

        showIfNoRowFound(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent songIntent = new Intent(MainActivity.this, SongActivity.class);
                songIntent.putExtra("SongId", CommonAPI.allSongs.get(position).getSongId());
                songIntent.putExtra("SongIndex", position);
                startActivity(songIntent);
            }
        });
        CommonAPI.currentPage = 0;
    }

    /**
     * Builds the long-press menu on pages 0 and 2 only; on any other page no items are added.
     * Every item gets the list's id as its item id, so onContextItemSelected tells the items apart
     * by their titles.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (CommonAPI.currentPage == 0) {
            menu.setHeaderTitle("Song Options");
            menu.add(0, v.getId(), 0, "Slide Show");
            menu.add(0, v.getId(), 0, "Download PPT");
            menu.add(0, v.getId(), 0, "Download PDF");
            menu.add(0, v.getId(), 0, "Add to favorites");
        } else if (CommonAPI.currentPage == 2) {
            menu.setHeaderTitle("Song Options");
            menu.add(0, v.getId(), 0, "Slide Show");
            menu.add(0, v.getId(), 0, "Download PPT");
            menu.add(0, v.getId(), 0, "Download PDF");
            menu.add(0, v.getId(), 0, "Remove from Favorites");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme is reapplied on every return, so a change made in settings shows without
        // recreating the activity: the rows on screen and the empty message are drawn again too.
        CommonAPI.applyTheme(findViewById(R.id.layout), this);
        ((ListView) findViewById(R.id.songOrVolumeList)).invalidateViews();
        ((TextView) findViewById(R.id.emptyTxtView)).setTextColor(
                "Blue Gradient, Black Gradient".contains(CommonAPI.theme) ? Color.WHITE : Color.BLACK);
        // The title and the checked drawer item are restored from currentPage, so they match the
        // list that is on screen. The empty-message colour above is white on the two gradient
        // themes and black otherwise.
        Menu navMenu = ((NavigationView) findViewById(R.id.nav_view)).getMenu();

        if (CommonAPI.currentPage == 0) {
            MenuItem navAllSongs = navMenu.findItem(R.id.nav_allsongs);
            if (navAllSongs != null) {
                navAllSongs.setChecked(true);
            }
            setTitle(new SpannableString("All Songs"));

        } else if (CommonAPI.currentPage == 1) {
            MenuItem navVolumes = navMenu.findItem(R.id.nav_volumes);
            if (navVolumes != null) {
                navVolumes.setChecked(true);
            }
            setTitle(new SpannableString("Volumes"));

        } else if (CommonAPI.currentPage == 2) {
            MenuItem navFavorites = navMenu.findItem(R.id.nav_favorites);
            if (navFavorites != null) {
                navFavorites.setChecked(true);
            }
            setTitle(new SpannableString("Favorite Songs"));

        } else if (CommonAPI.currentPage == 4) {
            MenuItem navVideoSongs = navMenu.findItem(R.id.nav_video_songs);
            if (navVideoSongs != null) {
                navVideoSongs.setChecked(true);
            }
            setTitle(new SpannableString("Video Songs"));

        } else if (CommonAPI.currentPage == 5) {
            MenuItem navDownloadSlides = navMenu.findItem(R.id.nav_download_ppt);
            if (navDownloadSlides != null) {
                navDownloadSlides.setChecked(true);
            }
            setTitle(new SpannableString("Download PPT/PDF"));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info =
                (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // The position of the long-pressed row in the list as shown. Which list it indexes depends
        // on the page and on the search query: while a query is typed the rows come from
        // searchResults.
        int index = info.position;
        // Decides whether the long-pressed row came from searchResults or from the page's own
        // list.
        boolean searching = searchView.getQuery().length() > 0;
        if (item.getTitle() == "Slide Show") {
            Intent intent = new Intent(MainActivity.this, SlideshowActivity.class);
            BasicSongInfo basicSongInfo;
            if (CommonAPI.currentPage == 0) {
                // On All Songs without a query, the row position is the index in allSongs.
                basicSongInfo = (searching ? searchResults : CommonAPI.allSongs).get(index);
                // The song is loaded into CommonAPI before SlideshowActivity starts, which also
                // receives the id.
                CommonAPI.loadSong(basicSongInfo);
                intent.putExtra("SongId", basicSongInfo.getSongId());
            } else if (CommonAPI.currentPage == 2) {
                basicSongInfo = (searching ? searchResults : CommonAPI.songsToShow).get(index);
                CommonAPI.loadSong(basicSongInfo);
                intent.putExtra("SongId", basicSongInfo.getSongId());
            }
            // On a page other than 0 or 2 no song id is added to the intent.
            startActivity(intent);
        } else if (item.getTitle() == "Add to favorites") {
            // Favorites are stored by song id as text; adding the id to an empty string converts
            // it.
            CommonAPI.addToFavorites("" + (searching ? searchResults : CommonAPI.allSongs).get(index).getSongId());
            Toast.makeText(getApplicationContext(), "Added to favorites", Toast.LENGTH_SHORT).show();
        } else if (item.getTitle() == "Remove from Favorites") {
            CommonAPI.removeFavorite("" + (searching ? searchResults : CommonAPI.songsToShow).get(index).getSongId());
            // Reloading favorites removes the row from view and rebuilds songsToShow, so later
            // long-press positions match the list again.
            loadAllFavorites();
        } else if (item.getTitle() == "Download PPT") {

            BasicSongInfo basicSongInfo;
            // A non-empty query means the rows come from searchResults. Otherwise page 0 shows
            // allSongs and the other pages show songsToShow.
            if (searching) {
                basicSongInfo = searchResults.get(index);
            } else if (CommonAPI.currentPage == 0) {
                basicSongInfo = CommonAPI.allSongs.get(index);
            } else {
                basicSongInfo = CommonAPI.songsToShow.get(index);
            }

            // Slide page address for the chosen song, with optional Tanglish and auto flags. It is
            // stored in url before the dialog, so handleDownloadURL can open it once the reward is
            // earned.
            url = "https://songbookdev.example/slide/index.php?id=" + basicSongInfo.getUniqId()
                    + (CommonAPI.isTanglish ? "&tanglish=true" : "") + "&auto=true";

            // "Direct" makes onRewarded open url instead of looking up CommonAPI.pos in allSongs.
            CommonAPI.REWARD_TYPE = "Direct";

            // Connectivity is checked after url is set; when offline, only the no-internet message
            // appears and url keeps the new address.
            if (InternetConnection.checkConnection()) {
                showRewardedAd();
            } else {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(MainActivity.this.getResources().getString(R.string.app_name))
                        .setMessage(MainActivity.this.getString(R.string.no_internet))
                        .setPositiveButton(MainActivity.this.getString(R.string.ok), null)
                        .show();
            }
        } else if (item.getTitle() == "Download PDF") {
            BasicSongInfo basicSongInfo;
            if (searching) {
                basicSongInfo = searchResults.get(index);
            } else if (CommonAPI.currentPage == 0) {
                basicSongInfo = CommonAPI.allSongs.get(index);
            } else {
                basicSongInfo = CommonAPI.songsToShow.get(index);
            }

            // Same flow as Download PPT, with the PDF export address.
            url = "https://songbookdev.example/slide/export.php?type=pdf&id=" + basicSongInfo.getUniqId()
                    + (CommonAPI.isTanglish ? "&tanglish=true" : "") + "&auto=true";

            CommonAPI.REWARD_TYPE = "Direct";

            if (InternetConnection.checkConnection()) {
                showRewardedAd();
            } else {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(MainActivity.this.getResources().getString(R.string.app_name))
                        .setMessage(MainActivity.this.getString(R.string.no_internet))
                        .setPositiveButton(MainActivity.this.getString(R.string.ok), null)
                        .show();
            }
        } else {
            // Returning false lets other handlers process items this menu did not add.
            return false;
        }
        return true;
    }

    /**
     * Shows all volumes. The long-press menu is dropped, a tap opens the volume by id, and the
     * page number becomes 1.
     */
    public void loadAllVolumes() {
        ListView listView = (ListView) findViewById(R.id.songOrVolumeList);
        VolumesListAdapter adapter = new VolumesListAdapter(this, R.layout.volume_list, CommonAPI.volumes);
        listView.setAdapter(adapter);
        unregisterForContextMenu(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent volumeIntent = new Intent(MainActivity.this, VolumeActivity.class);
                volumeIntent.putExtra("VolumeId", CommonAPI.volumes.get(position).getId());
                startActivity(volumeIntent);
            }
        });
        CommonAPI.currentPage = 1;
        showIfNoRowFound(adapter);
    }

    /**
     * Favorite ids are reloaded before the songs are fetched, so ids changed by an add or remove
     * are included. songsToShow is shared with the long-press menu and with the SongIndex lookup
     * used for search results.
     */
    public void loadAllFavorites() {
        CommonAPI.loadFavoriteSongs();
        CommonAPI.songsToShow = CommonAPI.dbAdapter.getFavorites(CommonAPI.favoriteSongIds, true);
        ListView listView = (ListView) findViewById(R.id.songOrVolumeList);
        adapter = new SongsListAdapter(this, R.layout.song_list, CommonAPI.songsToShow);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);

        showIfNoRowFound(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent songIntent = new Intent(MainActivity.this, SongActivity.class);
                songIntent.putExtra("SongId", CommonAPI.songsToShow.get(position).getSongId());
                // The position is the index in songsToShow, the list SongActivity pages through
                // from this page.
                songIntent.putExtra("SongIndex", position);
                startActivity(songIntent);
            }
        });
        CommonAPI.currentPage = 2;
    }

    /**
     * Shows songs that have videos; a tap opens the video player by song id. The list is
     * registered for long-press, but onCreateContextMenu adds no items on page 4.
     */
    public void loadAllVideoSongs() {
        ListView listView = (ListView) findViewById(R.id.songOrVolumeList);
        adapter = new SongsListAdapter(this, R.layout.song_list, CommonAPI.videoSongs);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);

        showIfNoRowFound(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent songIntent = new Intent(MainActivity.this, YoutubeActivity.class);
                songIntent.putExtra("SongId", CommonAPI.videoSongs.get(position).getSongId());
                startActivity(songIntent);
            }
        });
        CommonAPI.currentPage = 4;
    }

    /**
     * The download page lists allSongs. A tap stores the row position in CommonAPI.pos with
     * REWARD_TYPE "Download", and after the reward onRewarded calls handleDownload(pos, true).
     * That method reads the same allSongs list, so for example the third row stores pos 2 and
     * downloads allSongs.get(2).
     */
    public void loadAllPPTSongs() {
        ListView listView = (ListView) findViewById(R.id.songOrVolumeList);
        adapter = new SongsListAdapter(this, R.layout.song_list, CommonAPI.allSongs);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);

        showIfNoRowFound(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (InternetConnection.checkConnection()) {
                    CommonAPI.REWARD_TYPE = "Download";
                    CommonAPI.pos = pos;
                    showRewardedAd();
                } else {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle(MainActivity.this.getResources().getString(R.string.app_name))
                            .setMessage(MainActivity.this.getString(R.string.no_internet))
                            .setPositiveButton(MainActivity.this.getString(R.string.ok), null)
                            .show();
                }
            }
        });
        CommonAPI.currentPage = 5;
    }

    /**
     * A back press first closes an open drawer. Otherwise it asks before finishing, and the dialog
     * cannot be cancelled, so only Yes or No closes it.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.this.finish();
                        }
                    }).setNegativeButton("No", null).show();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Clearing the query fires onQueryTextChange, so this is done before a page loader runs;
        // the loader then replaces the search results with the page's own list.
        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.clearFocus();
        }

        // Page items set the title and load their list. The other items start settings or an
        // outside app or page and leave currentPage unchanged, so the current list stays behind
        // the drawer.
        int id = item.getItemId();

        if (id == R.id.nav_allsongs) {
            setTitle(new SpannableString("All Songs"));
            loadAllSongs();
        } else if (id == R.id.nav_volumes) {
            setTitle(new SpannableString("Volumes"));
            loadAllVolumes();
        } else if (id == R.id.nav_favorites) {
            setTitle(new SpannableString("Favorite Songs"));
            loadAllFavorites();
        } else if (id == R.id.nav_video_songs) {
            setTitle(new SpannableString("Video Songs"));
            loadAllVideoSongs();
        } else if (id == R.id.nav_download_ppt) {
            setTitle(new SpannableString("Download PPT/PDF"));
            loadAllPPTSongs();
        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(this, UserPreferencesActivity.class);
            // A theme change made in settings shows up through onResume when this activity returns
            // to the front.
            startActivityForResult(intent, 1);
        } else if (id == R.id.nav_allapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://songbookdev.example/portfolio.php#mobile-apps"));
            startActivity(intent);
        } else if (id == R.id.nav_join_tcu) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CommonAPI.getFacebookPageURL(ctx)));
            startActivity(intent);
        } else if (id == R.id.nav_subscribe_youtube) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/c/songbookdev"));
            startActivity(intent);
        } else if (id == R.id.nav_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=sam.songbook.jebathottam"));
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Jebathotta Jeyageethangal - Android App");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Download the Jebathotta Jeyageethangal android app from the Google play store: https://play.google.com/store/apps/details?id=sam.songbook.jebathottam");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else if (id == R.id.nav_ourministry) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ministry.example/our-ministries/"));
            startActivity(intent);
        } else if (id == R.id.nav_to_cs) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://songsite.example"));
            startActivity(intent);
        } else if (id == R.id.nav_about_dev) {
            Intent intent = new Intent(this, AboutDevActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_get_songbook) {
            // If that app is installed it is launched in its own task; if not, a web link for it
            // is opened instead.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("sam.songbook.tamil");
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://songbookdev.example/9QEF"));
                startActivity(intent);
            }
        } else if (id == R.id.nav_get_tamil_bible) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("sam.bible.tamilfree");
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://songbookdev.example/kK5p"));
                startActivity(intent);
            }
        }

        // The drawer is closed for every item, including the ones that leave the app.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows the empty-list message when the adapter has no rows and hides it otherwise. The text
     * colour follows the same theme rule as onResume, so the message stays readable on gradient
     * themes.
     */
    public void showIfNoRowFound(BaseAdapter adapter) {
        TextView tv = (TextView) findViewById(R.id.emptyTxtView);
        tv.setTextColor("Blue Gradient, Black Gradient".contains(CommonAPI.theme) ?
                Color.WHITE : Color.BLACK);

        tv.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
