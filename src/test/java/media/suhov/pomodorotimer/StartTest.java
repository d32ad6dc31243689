/*
 * Checks the splash routing both ways. With no stored flag the launch ends on the agreement; after
 * writing agreed as true it ends on the timer.
 */
package media.suhov.pomodorotimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import media.suhov.pomodorotimer.timer.TimerActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunOpensTheAgreementAndAnAgreedUserTheTimer() {
        assertTrue(AppLauncher.launch() instanceof AgreementActivity);

        // commit writes synchronously, so the next launch already reads true.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("PomodoroSharedPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed", true).commit();
        Activity timer = AppLauncher.launch();
        assertTrue(timer instanceof TimerActivity);
        // A fresh timer shows the default 25-minute interval.
        assertEquals("25:00", ((TextView) timer.findViewById(R.id.countdownTextView)).getText().toString());
    }
}
