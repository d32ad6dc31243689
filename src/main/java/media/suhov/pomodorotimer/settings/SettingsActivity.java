/*
 * onCreate only sets the layout, so SettingsFragment reaches the screen through activity_settings.
 * The fragment fills itself from R.xml.preferences.
 */
package media.suhov.pomodorotimer.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import media.suhov.pomodorotimer.R;

/**
 * Shows R.xml.preferences. The values land in the default shared preferences, where TimerActivity
 * reads them.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Passing rootKey through lets a nested preference screen open at its own root.
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }
}
