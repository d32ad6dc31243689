/*
 * Picks the first screen at each launch from the "agreed" flag in the private preferences file,
 * then finishes itself so back does not return here.
 */
package media.suhov.pomodorotimer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import media.suhov.pomodorotimer.timer.TimerActivity;

/**
 * Launcher: opens the agreement until the user has agreed, the timer after that.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag reads as false, so a first run always goes to the agreement.
        boolean agreed = getSharedPreferences("PomodoroSharedPreferences", Context.MODE_PRIVATE)
                .getBoolean("agreed", false);
        startActivity(new Intent(this, agreed ? TimerActivity.class : AgreementActivity.class));
        finish();
    }
}
