/*
 * Drives the Pomodoro timer screen end to end under Robolectric. Each test launches the activity
 * through AppLauncher, clicks views by id and advances the main looper clock second by second. It
 * then checks the visible texts, the default shared preferences, the rows in the timers table and
 * the state of the timer service. Most tests call shortTimers first, so a work run and a break
 * last one minute and a long break two. Helpers that depend on other threads poll: launch waits
 * until last_saved_day exists, and storedSessions waits until enough rows appear.
 */
package media.suhov.pomodorotimer.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import media.suhov.pomodorotimer.AppLauncher;
import media.suhov.pomodorotimer.R;
import media.suhov.pomodorotimer.data.TimerDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    /**
     * Default shared preferences, rebuilt in each setUp; tests write the timer settings here and
     * read timerCount and last_saved_day back.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // The agreed flag goes to a separate named preferences file, not the default one held in
        // prefs; commit() writes synchronously, so the flag is stored before any launch.
        app.getSharedPreferences("PomodoroSharedPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed", true).commit();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The device decodes the sounds; Robolectric needs to be told their length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    @Test
    public void aWorkRunToItsEndCountsStoresAndStartsTheBreakWithTheBanner() throws Exception {
        Activity timer = launch();
        // The flags field is a bit set, so the keep-screen-on bit is tested with a mask.
        assertTrue((timer.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // An ImageButton doesn't scale its image: each must be its button's size, or it is cropped.
        for (int id : new int[] {R.id.playImageButton, R.id.pauseImageButton, R.id.skipImageButton}) {
            ImageButton button = timer.findViewById(id);
            // Layout width must equal the drawable's intrinsic width in pixels; any difference
            // fails the test.
            assertEquals(button.getLayoutParams().width, button.getDrawable().getIntrinsicWidth());
        }
        click(timer, R.id.selectCategoryButton);
        // The sheet is found by its fragment tag; requireView throws if the fragment has no view,
        // so the earlier click must already have shown it.
        click(((FragmentActivity) timer).getSupportFragmentManager()
                .findFragmentByTag("BottomSheetOptionsFragment").requireView(), R.id.categoryStudyingButton);

        click(timer, R.id.playImageButton);
        assertTrue(AppLauncher.service().isTimerOn());
        // The foreground notification is read from the Robolectric shadow of the service; the test
        // expects the timer icon.
        assertEquals(R.drawable.ic_av_timer_24,
                shadowOf(AppLauncher.service()).getLastForegroundNotification().getSmallIcon().getResId());
        assertVisible(timer, R.id.pauseImageButton, R.id.selectCategoryTextView);
        // The default work length is 25 minutes (reset later shows 25:00), so 60 seconds leaves
        // 24:00.
        runFor(Duration.ofSeconds(60));
        assertEquals("24:00", text(timer, R.id.countdownTextView));
        // 24 min 1 s more makes 25:01 in total, one second past the end, so the finish has been
        // handled by now.
        runFor(Duration.ofMinutes(24).plusSeconds(1));

        assertEquals(1, prefs.getInt("timerCount", 0));
        // Studying was picked above; the row holds the category name and the full 25 minutes.
        assertEquals(List.of("Studying 25"), storedSessions(1));
        assertEquals(1, selectedDots(timer));
        assertEquals("Break", text(timer, R.id.timerNameTextView));
        assertVisible(timer, R.id.skipImageButton);
        assertTrue(AppLauncher.service().isTimerOn());
        FrameLayout adContainer = timer.findViewById(R.id.adContainer);
        // isShown requires the first child of adContainer and all of its ancestors to be visible.
        assertTrue(adContainer.getChildAt(0).isShown());
    }

    @Test
    public void pauseKeepsTheRemainderForResumeAndResetRestoresTheFullLength() {
        Activity timer = launch();
        click(timer, R.id.playImageButton);
        runFor(Duration.ofSeconds(10));
        click(timer, R.id.pauseImageButton);
        assertVisible(timer, R.id.playImageButton, R.id.resetTextView);
        runFor(Duration.ofSeconds(30));
        // 10 s of running leaves 24:50; the 30 s spent paused must not change it.
        assertEquals("24:50", text(timer, R.id.countdownTextView));

        click(timer, R.id.playImageButton);
        runFor(Duration.ofSeconds(5));
        // Five more seconds after resuming give 24:45, so play continues from the remainder rather
        // than from 25:00.
        assertEquals("24:45", text(timer, R.id.countdownTextView));

        click(timer, R.id.pauseImageButton);
        click(timer, R.id.resetTextView);
        assertEquals("25:00", text(timer, R.id.countdownTextView));
        assertEquals(View.INVISIBLE, timer.findViewById(R.id.resetTextView).getVisibility());
        click(timer, R.id.playImageButton);
        // No time has been advanced since play, so the full length is still shown.
        assertEquals("25:00", text(timer, R.id.countdownTextView));
    }

    @Test
    public void aRunGoesOnWhenTheScreenIsRecreatedAndItsFinishIsHandled() {
        shortTimers("4");
        Activity timer = launch();
        click(timer, R.id.playImageButton);
        runFor(Duration.ofSeconds(20));
        timer = recreate(timer);
        // 20 s before the recreation plus 41 s after makes 61 s, past the one-minute run, so the
        // new screen must show the finish.
        runFor(Duration.ofSeconds(41));
        assertEquals(1, prefs.getInt("timerCount", 0));
        assertEquals("Break", text(timer, R.id.timerNameTextView));

        // The break runs 20 s before the recreation; 41 s more then ends its one minute.
        runFor(Duration.ofSeconds(20));
        timer = recreate(timer);
        assertEquals("Break", text(timer, R.id.timerNameTextView));
        assertVisible(timer, R.id.skipImageButton);
        assertEquals(View.INVISIBLE, timer.findViewById(R.id.pauseImageButton).getVisibility());
        runFor(Duration.ofSeconds(41));
        assertEquals("Pomodoro", text(timer, R.id.timerNameTextView));
        // The end of the break must neither count nor store: still one count and one row.
        assertEquals(1, prefs.getInt("timerCount", 0));
        assertEquals(1, storedSessions(1).size());
    }

    @Test
    public void aRunThatEndsWithNoScreenLeavesTheForeground() {
        shortTimers("4");
        Activity timer = launch();
        click(timer, R.id.playImageButton);
        // The activity is destroyed and not replaced, so the run ends with no screen attached.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(timer);
        runFor(Duration.ofSeconds(61));
        // The service must both leave the foreground and stop itself.
        assertTrue(shadowOf(AppLauncher.service()).isForegroundStopped());
        assertTrue(shadowOf(AppLauncher.service()).isStoppedBySelf());
    }

    @Test
    public void skipReturnsToWorkAndHidesTheBanner() {
        shortTimers("4");
        Activity timer = launch();
        finishWork(timer);
        click(timer, R.id.skipImageButton);
        assertEquals("Pomodoro", text(timer, R.id.timerNameTextView));
        assertEquals("01:00", text(timer, R.id.countdownTextView));
        assertVisible(timer, R.id.playImageButton, R.id.selectCategoryButton, R.id.menuImageView);
        FrameLayout adContainer = timer.findViewById(R.id.adContainer);
        // GONE rather than INVISIBLE: the banner gives up its space.
        assertEquals(View.GONE, adContainer.getChildAt(0).getVisibility());
        assertTrue(!AppLauncher.service().isTimerOn());
    }

    @Test
    public void withAutoStartTheWorkTimerRunsAfterABreak() {
        shortTimers("4");
        prefs.edit().putBoolean("auto_start", true).commit();
        Activity timer = launch();
        finishWork(timer);
        // 61 s covers the one-minute break; with auto_start the next work run starts with no
        // click.
        runFor(Duration.ofSeconds(61));
        assertEquals("Pomodoro", text(timer, R.id.timerNameTextView));
        assertVisible(timer, R.id.pauseImageButton);
        assertTrue(AppLauncher.service().isTimerOn());
    }

    @Test
    public void everySecondPomodoroEarnsALongBreakAndTheDailyPlanEndsWithWellDone() {
        // The daily plan is 3 and a long break comes every second run, so run 2 earns a Long Break
        // and run 3 completes the plan.
        shortTimers("3");
        Activity timer = launch();
        finishWork(timer);
        assertEquals("Break", text(timer, R.id.timerNameTextView));
        assertEquals("01:00", text(timer, R.id.countdownTextView));
        click(timer, R.id.skipImageButton);
        finishWork(timer);
        assertEquals("Long Break", text(timer, R.id.timerNameTextView));
        assertEquals("02:00", text(timer, R.id.countdownTextView));
        click(timer, R.id.skipImageButton);
        finishWork(timer);

        assertEquals("WELL DONE! 3 / 3", ShadowToast.getTextOfLatestToast());
        // The -1 default makes this fail if the key is missing, so the count must really have been
        // reset to 0.
        assertEquals(0, prefs.getInt("timerCount", -1));
        assertEquals(0, selectedDots(timer));
        assertEquals("Pomodoro", text(timer, R.id.timerNameTextView));
        assertEquals("01:00", text(timer, R.id.countdownTextView));
        assertTrue(!AppLauncher.service().isTimerOn());
        assertTrue(shadowOf(AppLauncher.service()).isForegroundStopped());
        // Three work runs give three rows; breaks add none.
        assertEquals(3, storedSessions(3).size());
    }

    @Test
    public void theChosenCategoryIsHighlightedAndKeptAcrossRestarts() {
        Activity timer = launch();
        click(timer, R.id.selectCategoryButton);
        View sheet = ((FragmentActivity) timer).getSupportFragmentManager()
                .findFragmentByTag("BottomSheetOptionsFragment").requireView();
        int yellow = timer.getColor(R.color.main_text_color_yellow);
        // Working carries the highlight colour before any choice is made.
        assertEquals(yellow, ((TextView) sheet.findViewById(R.id.categoryWorkingButton)).getCurrentTextColor());
        click(sheet, R.id.categoryReadingButton);
        assertEquals(yellow, ((TextView) sheet.findViewById(R.id.categoryReadingButton)).getCurrentTextColor());
        assertNotEquals(yellow, ((TextView) sheet.findViewById(R.id.categoryWorkingButton)).getCurrentTextColor());
        assertEquals("Reading", text(timer, R.id.selectCategoryButton));

        // A second launch must read the saved choice back.
        timer = launch();
        assertEquals("Reading", text(timer, R.id.selectCategoryButton));
        assertEquals("Reading", text(timer, R.id.selectCategoryTextView));

        // A sheet that is open while the screen is recreated comes back and still reports a choice.
        click(timer, R.id.selectCategoryButton);
        // The sheet is still open here, so the recreation has to restore it.
        timer = recreate(timer);
        sheet = ((FragmentActivity) timer).getSupportFragmentManager()
                .findFragmentByTag("BottomSheetOptionsFragment").requireView();
        assertEquals(yellow, ((TextView) sheet.findViewById(R.id.categoryReadingButton)).getCurrentTextColor());
        click(sheet, R.id.categoryOtherButton);
        assertEquals("Other", text(timer, R.id.selectCategoryButton));
    }

    @Test
    public void aNewDayClearsTheDailyCount() {
        // A count of 3 with last_saved_day a day back: the launch must treat it as a new day and
        // clear the count.
        prefs.edit().putInt("timerCount", 3)
                .putLong("last_saved_day", System.currentTimeMillis() - Duration.ofDays(1).toMillis()).commit();
        Activity timer = launch();
        assertEquals(0, prefs.getInt("timerCount", -1));
        assertEquals(0, selectedDots(timer));
        // The indicator shows 8 dots even with a count of 0.
        assertEquals(8, ((LinearLayout) timer.findViewById(R.id.indicatorLayout)).getChildCount());

        // last_saved_day is left as the previous launch stored it, so this count is expected to
        // survive and light 3 dots.
        prefs.edit().putInt("timerCount", 3).commit();
        timer = launch();
        assertEquals(3, selectedDots(timer));
    }

    private void shortTimers(String dailyPlan) {
        // Work 1 minute, break 1, long break 2, a long break every second run, and the given daily
        // plan; all values are stored as strings.
        prefs.edit().putString("default_interval", "1").putString("break_timer_duration", "1")
                .putString("long_break_timer_duration", "2").putString("long_break_interval", "2")
                .putString("daily_plan", dailyPlan).commit();
    }

    private Activity launch() {
        // The loop sleeps 50 ms, idles, then checks for last_saved_day; if the key already exists
        // it runs once, and with no attempt limit it otherwise waits until the key is written.
        Activity timer = AppLauncher.launch();
        // The day check reads the preferences on threads of its own.
        do {
            sleep(50);
            AppLauncher.idle();
        } while (!prefs.contains("last_saved_day"));
        return timer;
    }

    /** Recreates the screen as the system does on rotation, and returns the new one. */
    private static Activity recreate(Activity activity) {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        // Copies the activities resumed before the call; the new instance is the one resumed
        // afterwards that is not among them.
        List<Activity> resumed = new ArrayList<>(monitor.getActivitiesInStage(Stage.RESUMED));
        activity.recreate();
        AppLauncher.idle();
        List<Activity> recreated = new ArrayList<>(monitor.getActivitiesInStage(Stage.RESUMED));
        recreated.removeAll(resumed);
        // Throws IndexOutOfBoundsException if no new activity reached RESUMED.
        return recreated.get(0);
    }

    private void finishWork(Activity timer) {
        click(timer, R.id.playImageButton);
        // Expects shortTimers: 61 s is one second past the one-minute run.
        runFor(Duration.ofSeconds(61));
    }

    private static void click(Activity activity, int id) {
        // Searching from the decor view finds any view in the window, not only those in the
        // content layout.
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        // performClick runs the listener on this thread; an id that is not in the tree gives null
        // and a NullPointerException.
        root.findViewById(id).performClick();
        AppLauncher.idle();
    }

    private static void runFor(Duration duration) {
        // One-second steps, calling AppLauncher.idle() after each. getSeconds drops any fraction,
        // so Duration.ofMillis(1500) runs one step and anything under a second runs none.
        for (long s = 0; s < duration.getSeconds(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppLauncher.idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertVisible(Activity activity, int... ids) {
        for (int id : ids) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    private static int selectedDots(Activity timer) {
        LinearLayout dots = timer.findViewById(R.id.indicatorLayout);
        int selected = 0;
        for (int i = 0; i < dots.getChildCount(); i++) {
            android.widget.ImageView dot = (android.widget.ImageView) dots.getChildAt(i);
            // Compares the resource a dot's drawable was created from, as Robolectric records it,
            // not the pixels drawn.
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.indicator_selected) {
                selected++;
            }
        }
        return selected;
    }

    /** "category minutes" for each stored session, waiting for the writes of the timer's threads. */
    private List<String> storedSessions(int expected) {
        List<String> rows = new ArrayList<>();
        // Up to 100 attempts 20 ms apart, about two seconds; the loop stops once at least the
        // expected number of rows is read, otherwise it returns whatever the last attempt found.
        for (int attempt = 0; attempt < 100 && rows.size() < expected; attempt++) {
            sleep(20);
            // Cleared each attempt so rows from earlier reads are not counted twice.
            rows.clear();
            SQLiteDatabase db = new TimerDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
            try (Cursor cursor = db.rawQuery("SELECT category_name, duration_minutes FROM timers", null)) {
                while (cursor.moveToNext()) {
                    rows.add(cursor.getString(0) + " " + cursor.getInt(1));
                }
            }
            db.close();
        }
        return rows;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Wrapped as unchecked so the callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
