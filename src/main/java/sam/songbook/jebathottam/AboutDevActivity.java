/*
 * Shows the about_dev string in a padded TextView that fills the whole activity, built in code, so
 * no layout resource is involved.
 */
package sam.songbook.jebathottam;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * About the developer: a few lines from strings.
 */
public class AboutDevActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView about = new TextView(this);
        about.setPadding(32, 32, 32, 32);
        about.setText(R.string.about_dev);
        setContentView(about);
    }
}
