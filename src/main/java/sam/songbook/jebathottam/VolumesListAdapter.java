/*
 * Fills one row per Volume with its title and subtitle. The language comes from
 * CommonAPI.isTanglish and the text colour from CommonAPI.theme. Rows come from the layout
 * resource passed to the constructor, which must contain volumeTitle and volumeNumber views.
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

class VolumesListAdapter extends ArrayAdapter {
    private Context context;
    private int id;
    private ArrayList<Volume> items;

    public VolumesListAdapter(Context context, int textViewResourceId ,
                              ArrayList<Volume> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        id = textViewResourceId;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row is reused as it is. Only when there is no view to reuse is a new row
        // inflated from the layout id.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(id, null);
        }

        TextView volumeTitleText = (TextView) v.findViewById(R.id.volumeTitle);
        TextView volumeNumberText = (TextView) v.findViewById(R.id.volumeNumber);

        // A null entry skips all text and colour setting, so the row is returned exactly as it was
        // inflated or recycled.
        if(items.get(position) != null )
        {
            Volume volume = items.get(position);
            volumeTitleText.setText(CommonAPI.isTanglish ?  volume.getEngTitle() : volume.getTitle());
            volumeNumberText.setText(CommonAPI.isTanglish ? volume.getEngSubTitle(): volume.getSubTitle());

            // This is a substring test against the literal. Both Blue Gradient and Black Gradient
            // occur in it, so those themes get white text, and a theme name not found in it gets
            // black.
            if("Blue Gradient, Black Gradient".contains(CommonAPI.theme)) {
                volumeTitleText.setTextColor(Color.WHITE);
                volumeNumberText.setTextColor(Color.WHITE);
            }
            else {
                volumeTitleText.setTextColor(Color.BLACK);
                volumeNumberText.setTextColor(Color.BLACK);
            }
        }

        return v;
    }
}
