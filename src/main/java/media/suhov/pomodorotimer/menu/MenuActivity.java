/*
 * Wires the menu screen: the close icon finishes the activity, and each of three text entries
 * starts its own screen through open, which sets a click listener on the view with that id. The
 * menu stays open beneath whatever it opens, so closing that screen comes back here.
 */
package media.suhov.pomodorotimer.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import media.suhov.pomodorotimer.AboutActivity;
import media.suhov.pomodorotimer.R;
import media.suhov.pomodorotimer.settings.SettingsActivity;
import media.suhov.pomodorotimer.statistics.StatisticsActivity;

/**
 * Opened from the timer; each entry opens its screen and close returns to the timer below.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        findViewById(R.id.closeImageView).setOnClickListener(v -> finish());
        open(R.id.settingsTextView, SettingsActivity.class);
        open(R.id.statisticTextView, StatisticsActivity.class);
        open(R.id.aboutTextView, AboutActivity.class);
    }

    /**
     * The id must exist in activity_menu; otherwise findViewById returns null and setting the
     * listener throws.
     */
    private void open(int viewId, Class<?> activity) {
        View view = findViewById(viewId);
        view.setOnClickListener(v -> startActivity(new Intent(this, activity)));
    }
}
