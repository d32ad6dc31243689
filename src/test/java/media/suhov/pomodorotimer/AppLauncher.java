package media.suhov.pomodorotimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import media.suhov.pomodorotimer.timer.TimerService;

/**
 * Robolectric as the app's host: starts the activity that the manifest marks MAIN/LAUNCHER, follows
 * the activities it opens, and hands TimerService to the activities that bind it and the intents
 * that start it, as the system would. Run alone it prints the screen that comes up:
 * mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private static TimerService service;
    private static int startId;

    @Test
    public void printScreen() {
        System.out.println(describe(launch()));
    }

    /** Starts the launcher activity and returns the screen that stays after the ones that finish. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(TimerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TimerService.class), service.onBind(null));
        return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity of intent, then each one that a finishing activity opens. */
    public static Activity follow(Intent intent) {
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            idle();
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        return activity;
    }

    /** Opens the next activity that activity started, as the system would. */
    public static Activity next(Activity activity) {
        return follow(shadowOf(activity).getNextStartedActivity());
    }

    /** Delivers the intents sent to TimerService and runs the main thread's due work. */
    public static void idle() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedService();
            if (intent != null) {
                service.onStartCommand(intent, 0, ++startId);
            }
        } while (intent != null);
    }

    public static TimerService service() {
        return service;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity's name and the texts of its visible views, one a line. */
    public static String describe(Activity activity) {
        List<String> lines = new ArrayList<>();
        lines.add("Activity: " + activity.getClass().getName());
        collectTexts(activity.getWindow().getDecorView(), lines);
        return String.join("\n", lines);
    }

    private static void collectTexts(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }
}
