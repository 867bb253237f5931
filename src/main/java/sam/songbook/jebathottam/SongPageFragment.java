package sam.songbook.jebathottam;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one song per page. The song is picked by the page number from the list that CommonAPI
 * currently selects.
 */
public class SongPageFragment
        extends Fragment {
    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";
    // The fragment's page number, which is set to the argument value for ARG_PAGE.
    private int mPageNumber;
    ViewGroup rootView;
    TextView songTitle;
    TextView songBody;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static SongPageFragment create(int pageNumber) {
        SongPageFragment fragment = new SongPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public SongPageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments set by create() are required. A fragment built only through the empty
        // constructor has no Bundle here.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout containing a song title and body text.
        rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_song_page, container, false);
        // Look up the title and body views.
        songTitle = (TextView) rootView.findViewById(android.R.id.text1);
        songBody = (TextView) rootView.findViewById(R.id.txtSlide);
        setFontSettings(rootView, songTitle, songBody);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on resume so that changes to the theme, font size or Tanglish setting made
        // while away show up without rebuilding the view.
        setFontSettings(rootView, songTitle, songBody);
    }

    public void setFontSettings(ViewGroup rootView, TextView songTitle, TextView songBody) {
        // Pages 0 and 5 index into allSongs and any other page into the filtered songsToShow.
        // mPageNumber must be within the size of whichever list is chosen.
        ArrayList<BasicSongInfo> songsToShow = (CommonAPI.currentPage == 0 || CommonAPI.currentPage == 5) ? CommonAPI.allSongs : CommonAPI.songsToShow;
        BasicSongInfo item = songsToShow.get(mPageNumber);
        String title = CommonAPI.isTanglish ? item.getEngTitle() : item.getSongTitle();
        // For example, song number 12 shows as "12. " followed by the title in the chosen script.
        songTitle.setText(item.getSongNo() + ". " + title);
        final SongInfo song = CommonAPI.loadSong(item);
        songBody.setText(song == null ? "" : CommonAPI.isTanglish ? song.getEngContent() : song.getContent());
        setChordAndBeat(rootView, song);
        // This is a substring test on the literal, so it is true for either full theme name and
        // also for any part of it.
        if ("Blue Gradient, Black Gradient".contains(CommonAPI.theme)) {
            songTitle.setTextColor(Color.WHITE);
            songBody.setTextColor(Color.WHITE);
        } else {
            songTitle.setTextColor(Color.BLACK);
            songBody.setTextColor(Color.BLACK);
        }
        // This applies only to the body. The title keeps its layout size.
        songBody.setTextSize(CommonAPI.songsFontSize);
    }

    public void setChordAndBeat(ViewGroup rootView, SongInfo songInfo) {
        TextView chordView = (TextView) rootView.findViewById(R.id.txtChord);
        TextView beatView = (TextView) rootView.findViewById(R.id.txtBeat);
        // Colours are set before the null check so that the chord and beat views match the theme
        // even when there is no song info.
        if ("Blue Gradient, Black Gradient".contains(CommonAPI.theme)) {
            chordView.setTextColor(Color.WHITE);
            beatView.setTextColor(Color.WHITE);
        } else {
            chordView.setTextColor(Color.BLACK);
            beatView.setTextColor(Color.BLACK);
        }
        if (songInfo == null) {
            return;
        }
        // Missing values show as " - ". For a scale "C" the text becomes "C    ".
        chordView.setText((songInfo.getScale() != null ? songInfo.getScale() : " - ") + "    ");
        beatView.setText("B : " + (songInfo.getBeat() != null ? songInfo.getBeat() : " - ") + "    T : " + (songInfo.getTempo() != null ? songInfo.getTempo() : " - "));
        // The extra-info container is only ever made visible here, after song info is present.
        rootView.findViewById(R.id.extraInfoCont).setVisibility(View.VISIBLE);
    }

    /**
     * Returns the page number represented by this fragment object.
     */
    public int getPageNumber() {
        return mPageNumber;
    }
}
