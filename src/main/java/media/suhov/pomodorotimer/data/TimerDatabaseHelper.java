package media.suhov.pomodorotimer.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The finished work sessions: one row in "timers" for each, with its date
 * ("yyyy-MM-dd HH:mm:ss"), category and length in minutes.
 */
public class TimerDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "pomodoro_timer.db";
    private static final int DATABASE_VERSION = 1;

    public TimerDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS timers ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "date TEXT NOT NULL, "
                + "category_name TEXT NOT NULL, "
                + "duration_minutes INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far: nothing to migrate.
    }
}
