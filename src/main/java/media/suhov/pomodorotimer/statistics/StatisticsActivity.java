/*
 * Rereads the timers table on every spinner selection and refills every view. showStatistics works
 * out today's local midnight and the starts of the week, month and year. It counts rows from each
 * start with total, then fills the chart from totalsBy, grouped by day or by month. Stored dates
 * are compared as text, which follows time order for this fixed-width, year-first format. The
 * spinners' own first selection gives the initial fill.
 */
package media.suhov.pomodorotimer.statistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import media.suhov.pomodorotimer.R;
import media.suhov.pomodorotimer.data.TimerDatabaseHelper;
import media.suhov.pomodorotimer.databinding.ActivityStatisticsBinding;
import media.suhov.pomodorotimer.databinding.ItemSpinnerDropdownBinding;
import media.suhov.pomodorotimer.databinding.ItemSpinnerSelectedBinding;

/**
 * Reports the sessions that TimerActivity stored in "timers": today, this week, this month and in
 * total, and a bar chart of the week (a bar per day), month (per day) or year (per month). The unit
 * chosen in the overview spinner, pomodoros or minutes, applies to both.
 */
public class StatisticsActivity extends AppCompatActivity {

    // Positions in the statistics_units and history_units arrays.
    private static final int UNIT_MINUTES = 1;
    /**
     * Position 0 of history_units, the week, is the fallback in every choice below.
     */
    private static final int HISTORY_MONTH = 1;
    private static final int HISTORY_YEAR = 2;

    /**
     * Set in onCreate before any listener can fire; showStatistics fills every view through it.
     */
    private ActivityStatisticsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStatisticsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.closeImageView.setOnClickListener(v -> finish());

        // Nothing selected leaves the last figures on screen.
        AdapterView.OnItemSelectedListener refreshOnSelect = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showStatistics();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        binding.overviewSpinner.setAdapter(unitAdapter(R.array.statistics_units));
        binding.overviewSpinner.setOnItemSelectedListener(refreshOnSelect);
        binding.historySpinner.setAdapter(unitAdapter(R.array.history_units));
        binding.historySpinner.setOnItemSelectedListener(refreshOnSelect);
    }

    /**
     * Lets the closed spinner and its drop-down use different item layouts; each call inflates a
     * fresh view and ignores convertView.
     */
    private ArrayAdapter<CharSequence> unitAdapter(int arrayId) {
        return new ArrayAdapter<CharSequence>(this, R.layout.item_spinner_selected,
                getResources().getTextArray(arrayId)) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView text = ItemSpinnerSelectedBinding.inflate(getLayoutInflater(), parent, false).selectedText;
                text.setText(getItem(position));
                return text;
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView text = ItemSpinnerDropdownBinding.inflate(getLayoutInflater(), parent, false).dropdownText;
                text.setText(getItem(position));
                return text;
            }
        };
    }

    private void showStatistics() {
        // Any position other than UNIT_MINUTES counts sessions.
        boolean inMinutes = binding.overviewSpinner.getSelectedItemPosition() == UNIT_MINUTES;
        int history = binding.historySpinner.getSelectedItemPosition();

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar weekStart = (Calendar) today.clone();
        // Sets the locale's first weekday within the current week; if that lands after today it
        // moves back a week, so weekStart ends at or before today.
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
        if (weekStart.after(today)) {
            weekStart.add(Calendar.WEEK_OF_YEAR, -1);
        }
        // monthStart keeps midnight and moves to day 1; yearStart then moves that to January,
        // which gives 1 January at 00:00:00.
        Calendar monthStart = (Calendar) today.clone();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        Calendar yearStart = (Calendar) monthStart.clone();
        yearStart.set(Calendar.MONTH, Calendar.JANUARY);

        // A new helper on each refresh; the finally block closes the database even if a query
        // throws.
        TimerDatabaseHelper dbHelper = new TimerDatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            binding.todayStatCountTextView.setText(String.valueOf(total(db, format(today), inMinutes)));
            binding.weekStatCountTextView.setText(String.valueOf(total(db, format(weekStart), inMinutes)));
            binding.monthStatCountTextView.setText(String.valueOf(total(db, format(monthStart), inMinutes)));
            binding.totalStatCountTextView.setText(String.valueOf(total(db, "", inMinutes)));

            // Example: history 2 starts at yearStart and steps by MONTH for 12 bars. History 1
            // starts at monthStart with one daily bar per day of this month, so 30 bars in a
            // 30-day month. Anything else gives 7 daily bars from weekStart.
            Calendar start = history == HISTORY_YEAR ? yearStart : history == HISTORY_MONTH ? monthStart : weekStart;
            int field = history == HISTORY_YEAR ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
            int bars = history == HISTORY_YEAR ? 12
                    : history == HISTORY_MONTH ? today.getActualMaximum(Calendar.DAY_OF_MONTH) : 7;
            // Dates are stored as "yyyy-MM-dd HH:mm:ss": the first 10 characters name the day, the
            // first 7 the month.
            int keyLength = history == HISTORY_YEAR ? 7 : 10;
            // Keys are the first keyLength characters of each stored date, the same prefix the
            // loop cuts from each bar's formatted date.
            Map<String, Integer> totals = totalsBy(db, keyLength, format(start), inMinutes);

            List<BarEntry> entries = new ArrayList<>();
            Calendar bar = (Calendar) start.clone();
            for (int i = 0; i < bars; i++) {
                // A day or month with no sessions has no key and is drawn as 0.
                Integer value = totals.get(format(bar).substring(0, keyLength));
                entries.add(new BarEntry(i, value == null ? 0 : value));
                // Adding a day past the month's end rolls into the next month, so a week spanning
                // two months still gets consecutive days.
                bar.add(field, 1);
            }
            binding.statisticsBarChart.setData(new BarData(new BarDataSet(entries, "")));
            binding.statisticsBarChart.invalidate();
        } finally {
            db.close();
        }
    }

    /**
     * Uses the pattern of the stored dates, so the result compares as text against the date
     * column.
     */
    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Sessions, or their minutes, stored at or after since.
     */
    private static int total(SQLiteDatabase db, String since, boolean inMinutes) {
        try (Cursor cursor = db.rawQuery(
                "SELECT COUNT(*), COALESCE(SUM(duration_minutes), 0) FROM timers WHERE date >= ?",
                new String[]{since})) {
            // An aggregate query without GROUP BY returns one row, and COALESCE turns the sum over
            // no rows into 0, so an empty table gives 0 in both units.
            cursor.moveToFirst();
            return cursor.getInt(inMinutes ? 1 : 0);
        }
    }

    /**
     * Sessions, or their minutes, stored at or after since, by the first keyLength characters of
     * their date.
     */
    private static Map<String, Integer> totalsBy(SQLiteDatabase db, int keyLength, String since,
            boolean inMinutes) {
        Map<String, Integer> totals = new HashMap<>();
        // Each group holds at least one row, so its SUM is not null and needs no COALESCE.
        try (Cursor cursor = db.rawQuery(
                "SELECT substr(date, 1, ?) AS period, COUNT(*), SUM(duration_minutes) FROM timers "
                        + "WHERE date >= ? GROUP BY period",
                new String[]{String.valueOf(keyLength), since})) {
            while (cursor.moveToNext()) {
                // Column 1 is the count and column 2 the minute sum, one past total's indexes
                // because column 0 is the period.
                totals.put(cursor.getString(0), cursor.getInt(inMinutes ? 2 : 1));
            }
        }
        return totals;
    }
}
