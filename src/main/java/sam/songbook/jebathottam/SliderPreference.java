/*
 * A settings dialog holding a SeekBar that maps sizes 10 to 100 onto progress 0 to 90 and stores
 * the chosen size as an int.
 */
package sam.songbook.jebathottam;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * Lets the user pick a font size on a slider and stores it as an int under its key.
 */
public class SliderPreference extends DialogPreference {
    private static final int MIN_SIZE = 10;
    private static final int MAX_SIZE = 100;

    private int defaultSize = CommonAPI.DEF_SONG_FONT_SIZE;
    private SeekBar seekBar;

    public SliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A defaultValue given in the preference XML replaces the song default, so one class can
        // serve more than one size setting.
        defaultSize = a.getInt(index, defaultSize);
        return defaultSize;
    }

    @Override
    protected View onCreateDialogView() {
        seekBar = new SeekBar(getContext());
        seekBar.setMax(MAX_SIZE - MIN_SIZE);
        // Subtracting MIN_SIZE shifts the size into the bar's range: a stored 20 shows as progress
        // 10.
        seekBar.setProgress(getPersistedInt(defaultSize) - MIN_SIZE);
        return seekBar;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Only OK saves; cancelling keeps the old value. A progress of 30 is stored as 40.
        if (positiveResult) {
            persistInt(seekBar.getProgress() + MIN_SIZE);
        }
    }
}
