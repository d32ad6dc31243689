/*
 * Starts each test on the timer with the agreement flag already set, then drives the menu through
 * clicks. open clicks a view and follows the activity it started; settingsScreen reaches the
 * preference fragment the same way. The tests check the menu targets, the settings defaults, and
 * that a changed setting reaches the timer after a pause and resume.
 */
package media.suhov.pomodorotimer.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import media.suhov.pomodorotimer.AboutActivity;
import media.suhov.pomodorotimer.AppLauncher;
import media.suhov.pomodorotimer.R;
import media.suhov.pomodorotimer.settings.SettingsActivity;
import media.suhov.pomodorotimer.statistics.StatisticsActivity;
import media.suhov.pomodorotimer.timer.TimerActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private Activity timer;

    @Before
    public void startTimer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PomodoroSharedPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed", true).commit();
        timer = AppLauncher.launch();
    }

    @Test
    public void theMenuOpensSettingsStatisticsAndAboutAndClosesToTheTimer() {
        Activity menu = open(timer, R.id.menuImageView);
        assertTrue(menu instanceof MenuActivity);
        assertTrue(open(menu, R.id.settingsTextView) instanceof SettingsActivity);
        assertTrue(open(menu, R.id.statisticTextView) instanceof StatisticsActivity);
        Activity about = open(menu, R.id.aboutTextView);
        assertTrue(about instanceof AboutActivity);
        // Ties the About screen to the version string it shows; a new app version means changing
        // this assert.
        assertEquals("Version 1.1.4", ((TextView) about.findViewById(R.id.AboutVersionTextView)).getText().toString());

        // About's close starts a timer as well as finishing, whereas the menu's close only
        // finishes.
        assertTrue(open(about, R.id.closeImageView) instanceof TimerActivity);
        assertTrue(about.isFinishing());
        menu.findViewById(R.id.closeImageView).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void theSettingsScreenStartsFromTheTimersDefaults() {
        PreferenceFragmentCompat screen = settingsScreen();
        // Each pair holds a preference key and the value it has before anything is chosen,
        // matching the timer's defaults.
        String[][] lists = {{"default_interval", "25"}, {"break_timer_duration", "5"},
                {"long_break_timer_duration", "15"}, {"long_break_interval", "4"}, {"daily_plan", "8"}};
        for (String[] list : lists) {
            assertEquals(list[1], ((ListPreference) screen.findPreference(list[0])).getValue());
        }
        assertFalse(((TwoStatePreference) screen.findPreference("auto_start")).isChecked());
        assertTrue(((TwoStatePreference) screen.findPreference("always_on_display")).isChecked());
        assertTrue(((TwoStatePreference) screen.findPreference("finish_sound_on")).isChecked());
        assertFalse(((TwoStatePreference) screen.findPreference("ticking_sound_on")).isChecked());
    }

    @Test
    public void aSettingChangedOnTheSettingsScreenIsWhatTheTimerUses() {
        PreferenceFragmentCompat screen = settingsScreen();
        // choose calls the change listener first, as the list's dialog would, so any side effect
        // of the change still runs.
        choose(screen, "default_interval", "30 minutes");
        choose(screen, "daily_plan", "4 pomodoros");

        // Pause then resume makes the timer reread its settings, so the daily plan of 4 shows as 4
        // indicators.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(timer);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(timer);
        assertEquals(4, ((LinearLayout) timer.findViewById(R.id.indicatorLayout)).getChildCount());
        // Play, pause and reset: the reset countdown shows the new 30-minute interval instead of
        // 25.
        timer.findViewById(R.id.playImageButton).performClick();
        AppLauncher.idle();
        timer.findViewById(R.id.pauseImageButton).performClick();
        timer.findViewById(R.id.resetTextView).performClick();
        assertEquals("30:00", ((TextView) timer.findViewById(R.id.countdownTextView)).getText().toString());
    }

    /** Picks the entry with that title, as the list's dialog does. */
    private static void choose(PreferenceFragmentCompat screen, String key, String title) {
        ListPreference list = screen.findPreference(key);
        // Takes the value at the same index as the visible title; a title missing from the entries
        // gives index -1 and throws.
        String value = list.getEntryValues()[Arrays.asList(list.getEntries()).indexOf(title)].toString();
        // The value is stored only if the listener accepts it.
        if (list.callChangeListener(value)) {
            list.setValue(value);
        }
        // The summary must show the chosen title, which checks that the value was stored.
        assertEquals(title, list.getSummary().toString());
    }

    private PreferenceFragmentCompat settingsScreen() {
        FragmentActivity settings = (FragmentActivity) open(open(timer, R.id.menuImageView), R.id.settingsTextView);
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("settings");
    }

    /**
     * Clicks the view and follows whatever activity the click started, returning the screen that
     * stays.
     */
    private static Activity open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return AppLauncher.next(from);
    }
}
