/*
 * Shows the about screen, with a version line built from the build's version name and a close icon
 * that goes back to the timer screen.
 */
package media.suhov.pomodorotimer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import media.suhov.pomodorotimer.timer.TimerActivity;

public class AboutActivity extends AppCompatActivity {

    ImageView closeImageView;
    TextView versionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        closeImageView = findViewById(R.id.closeImageView);
        versionTextView = findViewById(R.id.AboutVersionTextView);

        // The version name (1.1.4 in this build) is passed as the format argument of the
        // app_version_format resource.
        String versionText = getString(R.string.app_version_format, BuildConfig.VERSION_NAME);
        versionTextView.setText(versionText);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this, TimerActivity.class);
                startActivity(intent);

                // Finishing after starting the timer takes this screen off the back stack, so Back
                // from the timer does not reopen it.
                finish();
            }
        });
    }
}
