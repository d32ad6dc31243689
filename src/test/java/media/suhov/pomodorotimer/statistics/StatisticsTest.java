/*
 * Inserts rows straight into the timers table, then opens StatisticsActivity to check the four
 * totals and the chart in both units and all three ranges. Expected figures depend on today, so
 * the test first works out whether the first of the month is today or in this week.
 */
package media.suhov.pomodorotimer.statistics;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import media.suhov.pomodorotimer.R;
import media.suhov.pomodorotimer.data.TimerDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private StatisticsActivity activity;

    @Test
    public void overviewAndHistoryCountTheStoredSessionsInTheChosenUnitAndPeriod() {
        Calendar now = Calendar.getInstance();
        Calendar firstOfMonth = (Calendar) now.clone();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstOfMonth.set(Calendar.HOUR_OF_DAY, 0);
        firstOfMonth.set(Calendar.MINUTE, 0);
        // Puts the row on the first of the month just after midnight, inside the month's range.
        firstOfMonth.set(Calendar.SECOND, 1);
        Calendar lastYear = (Calendar) now.clone();
        lastYear.add(Calendar.YEAR, -1);
        // Two sessions now (40 minutes), one on the first (30) and one a year ago (45). That makes
        // 4 rows and 115 minutes in total, and 3 rows and 70 minutes this month.
        store(now, 25);
        store(now, 15);
        store(firstOfMonth, 30);
        store(lastYear, 45);
        // The first of the month is today, or at least in this week, on some days.
        boolean firstIsToday = now.get(Calendar.DAY_OF_MONTH) == 1;
        // Today's bar in the week chart sits at its distance from the locale's first weekday; a
        // Wednesday with Sunday first gives (4 - 1 + 7) % 7 = 3.
        int todayIndex = (now.get(Calendar.DAY_OF_WEEK) - now.getFirstDayOfWeek() + 7) % 7;
        // Example: on the 3rd with index 3 the week began the day before the 1st, and 3 - 3 = 0 is
        // at most 1, so the 1st counts as in the week.
        boolean firstInWeek = now.get(Calendar.DAY_OF_MONTH) - todayIndex <= 1;

        start();
        assertEquals(firstIsToday ? "3" : "2", text(R.id.todayStatCountTextView));
        assertEquals(firstInWeek ? "3" : "2", text(R.id.weekStatCountTextView));
        assertEquals("3", text(R.id.monthStatCountTextView));
        assertEquals("4", text(R.id.totalStatCountTextView));
        BarDataSet week = bars();
        assertEquals(7, week.getEntryCount());
        // Today's bar counts both of today's sessions, plus the first-of-month one when today is
        // the 1st.
        assertEquals(firstIsToday ? 3 : 2, week.getEntryForIndex(todayIndex).getY(), 0);

        select(R.id.overviewSpinner, 1);
        assertEquals(firstIsToday ? "70" : "40", text(R.id.todayStatCountTextView));
        assertEquals("70", text(R.id.monthStatCountTextView));
        assertEquals("115", text(R.id.totalStatCountTextView));

        select(R.id.historySpinner, 1);
        BarDataSet month = bars();
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), month.getEntryCount());
        // Bar 0 is the 1st and holds 30 minutes, or all 70 when today is the 1st; today's bar sits
        // at day of month minus one.
        assertEquals(firstIsToday ? 70 : 30, month.getEntryForIndex(0).getY(), 0);
        assertEquals(firstIsToday ? 70 : 40, month.getEntryForIndex(now.get(Calendar.DAY_OF_MONTH) - 1).getY(), 0);

        select(R.id.historySpinner, 2);
        BarDataSet year = bars();
        assertEquals(12, year.getEntryCount());
        float sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += year.getEntryForIndex(i).getY();
        }
        // The year chart starts in January, so this month's bar is at index MONTH; last year's 45
        // minutes fall outside it, leaving a sum of 70.
        assertEquals(70, year.getEntryForIndex(now.get(Calendar.MONTH)).getY(), 0);
        assertEquals(70, sum, 0);
    }

    @Test
    public void anEmptyTableShowsZeros() {
        start();
        for (int id : new int[]{R.id.todayStatCountTextView, R.id.weekStatCountTextView,
                R.id.monthStatCountTextView, R.id.totalStatCountTextView}) {
            assertEquals("0", text(id));
        }
        assertEquals(0, bars().getEntryForIndex(0).getY(), 0);

        activity.findViewById(R.id.closeImageView).performClick();
        assertEquals(true, activity.isFinishing());
    }

    private static void store(Calendar date, int minutes) {
        // Opens its own helper per row, so the table exists before the activity starts.
        SQLiteDatabase db = new TimerDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date.getTime()));
        values.put("category_name", "Working");
        values.put("duration_minutes", minutes);
        db.insertOrThrow("timers", null, values);
        db.close();
    }

    private void start() {
        activity = Robolectric.setupActivity(StatisticsActivity.class);
    }

    private void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Idling the main looper delivers the selection to the listener, which refreshes the
        // views.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private BarDataSet bars() {
        return ((BarChart) activity.findViewById(R.id.statisticsBarChart)).getData().getDataSetByIndex(0);
    }
}
