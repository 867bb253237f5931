/*
 * Shows the app's settings screen and keeps its summaries and app-wide settings in step with the
 * stored values. The activity only hosts SettingsFragment. The fragment inflates the preferences
 * from R.xml.settings, looks each one up by key and registers itself as their change listener.
 * Summaries for the two font sliders and the theme list are filled once at creation and again
 * after every change. After each change it also calls CommonAPI.refreshSettings() so other screens
 * read the new values. The listener is removed when the fragment is destroyed.
 */
package sam.songbook.jebathottam;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

public class UserPreferencesActivity extends AppCompatActivity {
    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = UserPreferencesActivity.this;
        // Using replace rather than add means that a fragment restored after re-creation is
        // swapped out instead of a second copy being stacked on top of it.
        getFragmentManager().beginTransaction().replace(android.R.id.content,
                new SettingsFragment())
                .commit();
    }

    public static class SettingsFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        private CheckBoxPreference _autoplayPref, _rotateScreenPref, _preventScreenLockPref, _darkThemeForRemoteSlidePref;
        private SliderPreference _songFontSlider, _presentationFontSlider;
        private ListPreference _themePreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The preferences must be inflated before the findPreference calls below. Each key
            // looked up must exist in that XML, or the lookup gives null and the registration
            // lines throw.
            addPreferencesFromResource(R.xml.settings);

            _songFontSlider = (SliderPreference) findPreference("prefFontSize");
            _presentationFontSlider = (SliderPreference) findPreference("prefPresentationFontSize");
            _themePreference        = (ListPreference)   findPreference("prefAppTheme");
            _rotateScreenPref       = (CheckBoxPreference)findPreference("prefEnterSlideOnRotate");
            _preventScreenLockPref  = (CheckBoxPreference)findPreference("prefScreenLock");
            _darkThemeForRemoteSlidePref  = (CheckBoxPreference)findPreference("prefDarkThemeForRemoteSlide");
            _autoplayPref           = (CheckBoxPreference)findPreference("prefAutoPlay");

            _songFontSlider.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            _presentationFontSlider.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            _themePreference.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            _rotateScreenPref.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            _preventScreenLockPref.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            _darkThemeForRemoteSlidePref.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            _autoplayPref.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            // The summary reads the stored value and falls back to CommonAPI's default when none
            // is stored, so a stored 18 shows as "Font size: 18". The theme summary shows "Black
            // Gradient" when no theme has been chosen.
            int songFontSize = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("prefFontSize", CommonAPI.DEF_SONG_FONT_SIZE);
            _songFontSlider.setSummary("Font size: " +songFontSize);


            int presentationFontSize = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("prefPresentationFontSize", CommonAPI.DEF_PRESENTATION_FONT_SIZE);
            _presentationFontSlider.setSummary("Font size: " +presentationFontSize);

            String theme = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("prefAppTheme", "Black Gradient");
            _themePreference.setSummary(theme);
        }
        @Override
        public void onDestroy() {
            // One call removes the listener, as all seven preferences share one instance.
            _themePreference.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key){
            // The key argument is ignored. Any change, a checkbox included, rebuilds all three
            // summaries from the stored values, so they cannot drift from what was saved.
            int fontSize = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("prefFontSize", CommonAPI.DEF_SONG_FONT_SIZE);
            _songFontSlider.setSummary("Font size: " +fontSize);

            int presentationFontSize = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("prefPresentationFontSize", CommonAPI.DEF_PRESENTATION_FONT_SIZE);
            _presentationFontSlider.setSummary("Font size: " +presentationFontSize);

            String theme = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("prefAppTheme", "Black Gradient");
            _themePreference.setSummary(theme);

            // This runs after the summaries on every change, so settings held in CommonAPI are
            // reloaded even for keys that have no summary here.
            CommonAPI.refreshSettings();
        }
    }
}
