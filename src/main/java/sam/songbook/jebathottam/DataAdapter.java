/*
 * Opens the song database, fills it from a bundled SQL script the first time, and turns query rows
 * into BasicSongInfo, SongInfo and Volume objects. createDatabase must run before any getter,
 * because every getter queries the db field it sets. CommonAPI.init reads all songs, volumes and
 * video songs from here; later screens ask for one song, a volume's songs or the favourites.
 */
package sam.songbook.jebathottam;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

/**
 * Reads the songs and volumes from the app's SQLCipher database, which createDatabase fills once
 * from the SQL script shipped in the assets.
 */
public class DataAdapter {
    private static final String DB_NAME = "songs.db";
    private static final String DB_SCRIPT = "songs.sql";
    private static final String DB_PASSWORD = "songbook";
    private static final String SONG_COLUMNS = "SELECT id, song_no, title FROM songs";

    private final Context context;
    private SQLiteDatabase db;

    public DataAdapter(Context context) {
        this.context = context;
    }

    /**
     * Opens the database and, on its first opening, runs the shipped script into it.
     */
    public void createDatabase() {
        db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DB_NAME), DB_PASSWORD, null);
        // A new database reports version 0, and setVersion(1) below marks the script as run, so a
        // second start skips it and the songs are not inserted twice.
        if (db.getVersion() == 0) {
            try (InputStream in = context.getAssets().open(DB_SCRIPT)) {
                // Each statement ends with ";" at the end of a line.
                Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*(\\n|$)");
                while (statements.hasNext()) {
                    db.execSQL(statements.next());
                }
            } catch (IOException e) {
                // A script that cannot be read stops start-up here; the version stays 0, so the
                // next call runs the script again.
                throw new IllegalStateException("Cannot read " + DB_SCRIPT, e);
            }
            db.setVersion(1);
        }
    }

    public ArrayList<BasicSongInfo> getAllSongs() {
        return loadSongs(SONG_COLUMNS + " ORDER BY song_no", null);
    }

    public ArrayList<BasicSongInfo> getVideoSongs() {
        // Songs whose youtube value is null or empty are left out.
        return loadSongs(SONG_COLUMNS + " WHERE youtube IS NOT NULL AND youtube <> '' ORDER BY song_no", null);
    }

    public ArrayList<BasicSongInfo> loadSongsForVolume(int volumeId) {
        return loadSongs(SONG_COLUMNS + " WHERE volume = ? ORDER BY song_no", new String[]{"" + volumeId});
    }

    /**
     * The favourite songs, by song number when sortBySongNo, else in the database's order.
     */
    public ArrayList<BasicSongInfo> getFavorites(ArrayList<String> favoriteSongIds, boolean sortBySongNo) {
        // One ? per id, e.g. two favourites give "?,?", so the ids are bound as arguments rather
        // than pasted into the SQL.
        String placeholders = TextUtils.join(",", Collections.nCopies(favoriteSongIds.size(), "?"));
        return loadSongs(SONG_COLUMNS + " WHERE id IN (" + placeholders + ")" + (sortBySongNo ? " ORDER BY song_no" : ""),
                favoriteSongIds.toArray(new String[0]));
    }

    public ArrayList<Volume> getVolumes() {
        ArrayList<Volume> volumes = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT id, title, subtitle, eng_title, eng_subtitle FROM volumes ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                volumes.add(new Volume(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        return volumes;
    }

    /**
     * The song's full record, or null when no song has that id.
     */
    public SongInfo getSong(int songId) {
        try (Cursor cursor = db.rawQuery("SELECT id, title, content, scale, beat, tempo, youtube, volume, chords FROM songs WHERE id = ?",
                new String[]{"" + songId})) {
            // No row means the id is unknown, and CommonAPI.loadSong then returns null too.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns go to the constructor in the order of the SELECT above; a NULL text column
            // arrives as null, as DataTest checks for the scale.
            return new SongInfo(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), false);
        }
    }

    /**
     * Reads columns 0, 1 and 2 as id, song number and title, so each query passed in must start
     * with SONG_COLUMNS; args fill the ? marks in order, or are null when there are none.
     */
    private ArrayList<BasicSongInfo> loadSongs(String sql, String[] args) {
        ArrayList<BasicSongInfo> songs = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                songs.add(new BasicSongInfo(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
            }
        }
        return songs;
    }
}
