/*
 * Holds one song's details. Tanglish forms of the title and content are made with
 * TanglishHelper.convert and cached. The content form is made in the constructor, and the title
 * form is made on first request. uniqId is derived from the numeric id and can be replaced with
 * setUniqId.
 */
package sam.songbook.jebathottam;

public class SongInfo {
    private int id;
    private String title;
    private String content;
    /**
     * A null value means not yet converted, and the getters fill these in on first use.
     */
    private String engTitle = null;
    private String engContent = null;
    private String scale;
    private String beat;
    private String tempo;
    private String youtube;
    private int volume;
    private String chords;
    private boolean isEnglish;
    private String uniqId;

    public SongInfo(int id, String title, String content, String scale, String beat, String tempo, String youtube, int volume, String chords, boolean isEnglish) {
        this.id = id;
        this.title = title;
        this.content = content;
        // The content is converted here rather than on demand, so getEngContent usually returns
        // this stored value.
        this.engContent = TanglishHelper.convert(content);
        this.scale = scale;
        this.beat = beat;
        this.tempo = tempo;
        this.youtube = youtube;
        this.volume = volume;
        this.chords = chords;
        this.isEnglish = isEnglish;
        // Made from the id's decimal text, so id 42 becomes MD5.perform("42").
        this.uniqId = MD5.perform(this.id + "");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEngTitle() {
        // The converted title is cached after the first call. If convert returns null, it is
        // recomputed on every call.
        if (engTitle == null) {
            engTitle = TanglishHelper.convert(title);
        }
        return engTitle;
    }

    public String getContent() {
        return content;
    }

    public String getEngContent() {
        if (engContent == null) {
            engContent = TanglishHelper.convert(content);
        }
        return engContent;
    }

    public String getScale() {
        return scale;
    }

    public String getBeat() {
        return beat;
    }

    public String getTempo() {
        return tempo;
    }

    public String getYoutube() {
        return youtube;
    }

    public int getVolume() {
        return volume;
    }

    public String getChords() {
        return chords;
    }

    public String getUniqId() {
        return uniqId;
    }

    public void setUniqId(String uniqId) {
        this.uniqId = uniqId;
    }
}
