package sam.songbook.jebathottam;

/**
 * The few fields the song lists need. The Tanglish title and the uniqId are made as SongInfo makes
 * its own.
 */
public class BasicSongInfo {
    private int songId;
    private int songNo;
    private String songTitle;
    private String engTitle = null;

    public BasicSongInfo(int songId, int songNo, String songTitle) {
        this.songId = songId;
        this.songNo = songNo;
        this.songTitle = songTitle;
    }

    public int getSongId() {
        return songId;
    }

    public int getSongNo() {
        return songNo;
    }

    public String getSongTitle() {
        return songTitle;
    }

    /**
     * The title is converted on first use and cached after that.
     */
    public String getEngTitle() {
        if (engTitle == null) {
            engTitle = TanglishHelper.convert(songTitle);
        }
        return engTitle;
    }

    public String getUniqId() {
        return MD5.perform(songId + "");
    }
}
