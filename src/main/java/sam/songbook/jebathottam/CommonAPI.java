package sam.songbook.jebathottam;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The state every screen shares: the lists read from the database, the page shown, the search,
 * the favourites and the settings.
 */
public class CommonAPI {
    public static final int DEF_SONG_FONT_SIZE = 20;
    public static final int DEF_PRESENTATION_FONT_SIZE = 40;
    /** A placeholder for the owner's YouTube Data API key. */
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    private static final String FACEBOOK_PAGE_URL = "https://songbookdev.example/facebook";

    public static SharedPreferences settings;
    public static SharedPreferences userData;
    public static DataAdapter dbAdapter;

    public static int currentPage = 0;
    public static int pos = 0;
    public static String REWARD_TYPE = "";
    public static boolean isNumberSearch = false;
    public static int songNo = 0;

    public static ArrayList<BasicSongInfo> allSongs;
    public static ArrayList<BasicSongInfo> songsToShow;
    public static ArrayList<BasicSongInfo> videoSongs;
    public static HashMap<Integer, BasicSongInfo> videosMap = new HashMap<>();
    public static ArrayList<Volume> volumes;
    public static HashMap<Integer, Volume> volumesMap = new HashMap<>();
    public static ArrayList<String> favoriteSongIds = new ArrayList<>();
    /** What the slideshow screens show: "stanzas", an ArrayList of String. */
    public static HashMap<String, Object> slideShow = new HashMap<>();

    public static boolean isTanglish;
    public static String theme;
    public static int songsFontSize;
    public static int presentationFontSize;
    public static boolean rotateScreenToSlide;
    public static boolean preventScreenLock;
    public static boolean darkThemeForRemoteSlide;
    public static boolean autoplay;

    public static void init(SharedPreferences settings, SharedPreferences userData) {
        CommonAPI.settings = settings;
        CommonAPI.userData = userData;
        isTanglish = userData.getBoolean("isTanglish", false);
        isNumberSearch = false;
        refreshSettings();

        allSongs = dbAdapter.getAllSongs();
        volumes = dbAdapter.getVolumes();
        volumesMap.clear();
        for (Volume volume : volumes) {
            volumesMap.put(volume.getId(), volume);
        }
        videoSongs = dbAdapter.getVideoSongs();
        videosMap.clear();
        for (BasicSongInfo song : videoSongs) {
            videosMap.put(song.getSongId(), song);
        }
        loadFavoriteSongs();
    }

    /**
     * Reads the stored settings; the defaults are those of res/xml/settings.xml.
     */
    public static void refreshSettings() {
        theme = settings.getString("prefAppTheme", "Black Gradient");
        songsFontSize = settings.getInt("prefFontSize", DEF_SONG_FONT_SIZE);
        presentationFontSize = settings.getInt("prefPresentationFontSize", DEF_PRESENTATION_FONT_SIZE);
        rotateScreenToSlide = settings.getBoolean("prefEnterSlideOnRotate", false);
        preventScreenLock = settings.getBoolean("prefScreenLock", false);
        darkThemeForRemoteSlide = settings.getBoolean("prefDarkThemeForRemoteSlide", true);
        autoplay = settings.getBoolean("prefAutoPlay", true);
    }

    /**
     * Gives the view the chosen theme's background: dark for the two gradients, light otherwise.
     */
    public static void applyTheme(View view, Context context) {
        int color = theme.equals("Blue Gradient") ? R.color.theme_blue
                : theme.equals("Black Gradient") ? R.color.theme_black : R.color.theme_light;
        view.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    public static void updateTanglish(boolean tanglish) {
        isTanglish = tanglish;
        userData.edit().putBoolean("isTanglish", tanglish).apply();
    }

    /**
     * Loads the song's full record and puts its stanzas (split at blank lines, in the chosen
     * script) in slideShow. Gives null, and leaves slideShow as it was, when the record is missing.
     */
    public static SongInfo loadSong(BasicSongInfo basicSongInfo) {
        SongInfo song = dbAdapter.getSong(basicSongInfo.getSongId());
        if (song == null) {
            return null;
        }
        String content = isTanglish ? song.getEngContent() : song.getContent();
        slideShow.put("stanzas", new ArrayList<>(Arrays.asList(content.trim().split("\\n\\s*\\n"))));
        return song;
    }

    /**
     * Searches the list the current page shows: a number finds the song with that number, other
     * text the songs whose Tamil or Tanglish title contains it, ignoring case. An empty text gives
     * the whole list.
     */
    public static ArrayList<BasicSongInfo> searchString(String text) {
        ArrayList<BasicSongInfo> list = currentPage == 2 ? songsToShow : currentPage == 4 ? videoSongs : allSongs;
        String query = text.trim().toLowerCase();
        isNumberSearch = TextUtils.isDigitsOnly(query) && !query.isEmpty();
        if (query.isEmpty()) {
            return list;
        }
        if (isNumberSearch) {
            songNo = Integer.parseInt(query);
        }
        ArrayList<BasicSongInfo> found = new ArrayList<>();
        for (BasicSongInfo song : list) {
            if (isNumberSearch ? song.getSongNo() == songNo
                    : song.getSongTitle().toLowerCase().contains(query) || song.getEngTitle().toLowerCase().contains(query)) {
                found.add(song);
            }
        }
        return found;
    }

    /**
     * The volumes whose title or subtitle, in Tamil or Tanglish, contains the text, ignoring case.
     */
    public static ArrayList<Volume> searchVolume(String text) {
        String query = text.trim().toLowerCase();
        ArrayList<Volume> found = new ArrayList<>();
        for (Volume volume : volumes) {
            if ((volume.getTitle() + "\n" + volume.getSubTitle() + "\n" + volume.getEngTitle() + "\n"
                    + volume.getEngSubTitle()).toLowerCase().contains(query)) {
                found.add(volume);
            }
        }
        return found;
    }

    public static void loadFavoriteSongs() {
        String stored = userData.getString("favorites", "");
        favoriteSongIds = stored.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(stored.split(",")));
    }

    public static void addToFavorites(String songId) {
        loadFavoriteSongs();
        if (!favoriteSongIds.contains(songId)) {
            favoriteSongIds.add(songId);
            saveFavorites();
        }
    }

    public static void removeFavorite(String songId) {
        loadFavoriteSongs();
        favoriteSongIds.remove(songId);
        saveFavorites();
    }

    private static void saveFavorites() {
        userData.edit().putString("favorites", TextUtils.join(",", favoriteSongIds)).apply();
    }

    /**
     * The Facebook app's link to the page when that app is installed, else the page's web URL.
     */
    public static String getFacebookPageURL(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return "fb://facewebmodal/f?href=" + FACEBOOK_PAGE_URL;
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_PAGE_URL;
        }
    }
}
