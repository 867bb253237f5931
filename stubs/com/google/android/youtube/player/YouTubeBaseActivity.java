// Stand-in for the YouTube Android Player API, written for this project so that its
// code runs under Robolectric; it plays nothing.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
