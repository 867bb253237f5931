/*
 * Fills each list row with a numbered song title. It reuses the recycled row view when one is
 * passed in, and otherwise inflates the layout resource given to the constructor. CommonAPI flags
 * choose the title language, the number shown and the text color.
 */
package sam.songbook.jebathottam;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class SongsListAdapter extends ArrayAdapter {

    private Context mContext;
    private int id;
    private ArrayList<BasicSongInfo> items;

    public SongsListAdapter(Context context, int textViewResourceId, ArrayList<BasicSongInfo> list) {
        super(context, textViewResourceId, list);
        mContext = context;
        id = textViewResourceId;
        items = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = convertView;
        if (mView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mView = vi.inflate(id, null);
        }
        TextView titleText = (TextView) mView.findViewById(R.id.songTitle);
        if (items.get(position) != null) {
            BasicSongInfo song = items.get(position);
            // With isNumberSearch set, every row shows the same CommonAPI.songNo. Otherwise it
            // shows the 1-based position, so position 0 reads "1. " followed by the title.
            titleText.setText((CommonAPI.isNumberSearch ? "" + CommonAPI.songNo : position + 1) + ". " + ((CommonAPI.isTanglish) ? song.getEngTitle() : song.getSongTitle()));
            if ("Blue Gradient, Black Gradient".contains(CommonAPI.theme)) {
                titleText.setTextColor(Color.WHITE);
            } else {
                titleText.setTextColor(Color.BLACK);
            }
        }
        return mView;
    }
}
