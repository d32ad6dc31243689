/*
 * Drives a pomodoro screen that alternates work and break countdowns, while TimerService runs the
 * countdown itself; the activity binds to the service and drives it through start and stop
 * intents. Settings come from the default SharedPreferences and reload on every change, and the
 * day's count of finished work sessions is kept there too, reset once a new calendar day starts.
 * The service's tick and finish callbacks feed onTimerTick and onTimerFinish, which redraw the
 * dial and, on finish, record the work session in the timers table and move to a break or back to
 * work. Between ticks a 100 ms UI runnable moves the dial on from saveTimerState, which also holds
 * the remaining time that a paused run resumes from.
 */
package media.suhov.pomodorotimer.timer;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import media.suhov.pomodorotimer.R;
import media.suhov.pomodorotimer.data.TimerDatabaseHelper;
import media.suhov.pomodorotimer.menu.MenuActivity;
import media.suhov.pomodorotimer.util.AdManager;
import media.suhov.pomodorotimer.util.Util;

public class TimerActivity extends AppCompatActivity implements
    SharedPreferences.OnSharedPreferenceChangeListener,
    BottomSheetOptionsFragment.OnCategorySelectedListener, TimerService.TimerListener {

  private static final String TAG = "TimerActivity";

  // Timer Service
  private TimerService mTimerService;
  /**
   * True from onServiceConnected until onServiceDisconnected or onDestroy; onDestroy unbinds only
   * while it is set, so unbindService is not called twice.
   */
  private boolean isBound = false;

  // Timer State
  private long saveTimerState;
  /**
   * Length of the current mode in milliseconds and the denominator of the dial angle, built from
   * the seconds-valued settings: 25 minutes gives 1500 * 1000 = 1500000.
   */
  private int currentTimerDuration;
  /**
   * Wall-clock time of the last UI interpolation step, so each step subtracts only the time since
   * the previous one.
   */
  private long lastUpdateTime;
  private final Handler uiHandler = new Handler();
  /**
   * Null until the first startUIUpdater call, replaced on each later call, and removed from
   * uiHandler whenever the service is stopped.
   */
  private Runnable uiUpdater;
  /**
   * Set only by a manual pause in start; onResume uses it to decide whether the reset link shows
   * beside the play button.
   */
  private boolean isTimerPaused = false;
  /**
   * Set when a run starts or is found running on bind, and cleared by stopTimerService and
   * onTimerFinish; onTimerFinish ignores calls while it is false, and the ticking player only
   * starts while it is true.
   */
  private boolean isTimerRunning = false;

  // Timer Modes Constants
  private static final int WORK_TIMER = 0;
  private static final int BREAK_TIMER = 1;
  private static final int LONG_BREAK_TIMER = 2;
  /**
   * Saved across recreation in onSaveInstanceState; the mode picks both the duration and which
   * buttons are shown.
   */
  private int currentTimerMode = WORK_TIMER;

  // Base Configuration
  private int defaultInterval;
  /**
   * Like defaultInterval, the break durations are held in seconds, converted from minute-valued
   * settings and multiplied by 1000 when a mode is entered.
   */
  private int breakTimerDuration;
  private int longBreakTimerDuration;
  /**
   * Number of work sessions per long break: a break after a count divisible by it is long, and the
   * indicator row widens the gap after every such dot.
   */
  private int longBreakInterval;
  /**
   * Work sessions planned per day; reaching it in onTimerFinish ends the cycle and zeroes
   * currentCount.
   */
  private int dailyPlan;
  /**
   * Completed work sessions today, mirrored in the "timerCount" preference.
   */
  private int currentCount;
  /**
   * Governs only the start of work after a break; a break after work always starts by itself
   * through switchToBreakTimer.
   */
  private boolean autoStartTimer;
  private boolean alwaysOnDisplay;
  private boolean finishSoundOn;
  private boolean tickingSoundOn;

  // UI Elements View
  private CircularTimerView timerView;
  private CircleWithTicksView circleView;
  private TextView resetTextView;
  private ImageButton playImageButton;
  private ImageButton pauseImageButton;
  private ImageButton skipImageButton;
  private ImageView menuImageView;
  private AppCompatButton selectCategoryButton;
  private TextView selectCategoryTextView;
  private TextView timerNameTextView;

  // UI Elements Text
  private TextView countdownTextView;

  // SharedPreference
  private SharedPreferences sharedPreferences;

  // BottomSheet Category
  Map<String, Integer> categoryButtonMap;
  /**
   * Button view id of the active category, looked up in categoryButtonMap; this id, not the name,
   * is what the bottom sheet receives and reports back.
   */
  private int currentCategoryId;

  // Media
  private MediaPlayer tickingMediaPlayer;
  /**
   * Kept between calls so that a new finish sound first releases a player still playing; the
   * completion listener nulls it once playback ends.
   */
  private MediaPlayer finishMediaPlayer;

  /**
   * Shared AdManager instance; banners are shown only in break modes and hidden in work mode.
   */
  private AdManager adManager;
  private FrameLayout adContainer;

  /**
   * Registers the activity for ticks and syncs the play and pause buttons with the service once
   * binding completes, which can be after onResume. A run that the service already holds, as after
   * the activity is recreated, is taken over so that its finish is handled here.
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      TimerService.LocalBinder binder = (TimerService.LocalBinder) service;
      mTimerService = binder.getService();
      mTimerService.addListener(TimerActivity.this);
      isBound = true;

      if (mTimerService.isTimerOn()) {
        isTimerRunning = true;
        // A break, as restored after recreation, shows its skip button instead.
        if (currentTimerMode == WORK_TIMER) {
          togglePlayButtonVisibility(true);
        } else {
          skipImageButton.setVisibility(View.VISIBLE);
        }
        resetTextView.setVisibility(View.INVISIBLE);
      } else {
        togglePlayButtonVisibility(false);
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
      if (mTimerService != null) {
        mTimerService.removeListener(TimerActivity.this);
      }
      mTimerService = null;
      isBound = false;
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The permission result is not awaited; the screen is built whether or not notifications are
    // granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
          != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this,
            new String[] { android.Manifest.permission.POST_NOTIFICATIONS },
            123);
      }
    }

    setContentView(R.layout.activity_timer);
    Log.d(TAG, "TimerDebug: onCreate: Starting TimerActivity");

    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    // Settings must be loaded before the work duration below is derived from defaultInterval.
    timerSettingsFromSharedPreferences(sharedPreferences);

    playImageButton = findViewById(R.id.playImageButton);
    pauseImageButton = findViewById(R.id.pauseImageButton);
    skipImageButton = findViewById(R.id.skipImageButton);
    menuImageView = findViewById(R.id.menuImageView);
    countdownTextView = findViewById(R.id.countdownTextView);
    resetTextView = findViewById(R.id.resetTextView);
    timerView = findViewById(R.id.circularTimer);
    selectCategoryButton = findViewById(R.id.selectCategoryButton);
    selectCategoryTextView = findViewById(R.id.selectCategoryTextView);
    timerNameTextView = findViewById(R.id.timerNameTextView);
    adContainer = findViewById(R.id.adContainer);

    saveTimerState = 0;
    currentTimerDuration = defaultInterval * 1000;
    circleView = findViewById(R.id.circleWithTicksView);
    // One tick per minute: 1500000 / 60 / 1000 = 25 ticks for a 25-minute session.
    circleView.setTickCount(currentTimerDuration / 60 / 1000);

    Intent serviceIntent = new Intent(this, TimerService.class);
    // Binding is asynchronous, so mTimerService stays null until onServiceConnected, and start
    // ignores clicks until then.
    bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

    // updateTimer also sets saveTimerState to the full duration, which is the interval the first
    // start uses.
    updateTimer(currentTimerDuration);

    // Keys are the category names stored under "activeCategory"; values are the sheet's button
    // ids, which serve as category ids.
    categoryButtonMap = new HashMap<>();
    categoryButtonMap.put("Working", R.id.categoryWorkingButton);
    categoryButtonMap.put("Studying", R.id.categoryStudyingButton);
    categoryButtonMap.put("Reading", R.id.categoryReadingButton);
    categoryButtonMap.put("Other", R.id.categoryOtherButton);

    currentCategoryId = categoryButtonMap.get(getCurrentCategory());
    selectCategoryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showBottomSheetOptions();
      }
    });

    selectCategoryButton.setText(getCurrentCategory());
    selectCategoryTextView.setText(getCurrentCategory());

    // Read before updateIndicators so the filled dots match today's count.
    currentCount = sharedPreferences.getInt("timerCount", 0);

    updateIndicators();
    // Runs on a background thread and may later reset the count and redraw the dots on the UI
    // thread.
    checkAndUpdateDay();

    if (alwaysOnDisplay) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    resetTextView.setVisibility(View.INVISIBLE);

    adManager = AdManager.getInstance();
    adManager.initialize(this);

    // Recreated by the system, for example on rotation: a break goes on as a break.
    if (savedInstanceState != null && savedInstanceState.getInt("currentTimerMode") != WORK_TIMER) {
      setBreakTimerState(savedInstanceState.getInt("currentTimerMode") == LONG_BREAK_TIMER);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the mode is saved; onCreate rebuilds the break UI from it, while the dial and countdown
    // are redrawn by later onTimerTick calls.
    outState.putInt("currentTimerMode", currentTimerMode);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (isBound && mTimerService != null) {
      mTimerService.removeListener(TimerActivity.this);
      unbindService(serviceConnection);
      isBound = false;
    }
    // Only the ticking player is released here; finishMediaPlayer releases itself when its sound
    // completes.
    if (tickingMediaPlayer != null) {
      tickingMediaPlayer.release();
      tickingMediaPlayer = null;
    }
    // Stops the interpolating runnable, which would otherwise keep posting itself while the
    // service runs.
    uiHandler.removeCallbacks(uiUpdater);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Log.d(TAG, "TimerDebug: onResume: Checking timer state");

    // Buttons are rebuilt from scratch: all are hidden, then the set matching the service state
    // and mode is shown. If the service is not bound yet, isServiceOn is false and
    // onServiceConnected corrects the buttons later.
    boolean isBreakMode = (currentTimerMode == BREAK_TIMER || currentTimerMode == LONG_BREAK_TIMER);
    boolean isServiceOn = (mTimerService != null && mTimerService.isTimerOn());

    resetTextView.setVisibility(View.INVISIBLE);
    playImageButton.setVisibility(View.INVISIBLE);
    pauseImageButton.setVisibility(View.INVISIBLE);
    skipImageButton.setVisibility(View.INVISIBLE);

    if (isServiceOn) {
      isTimerPaused = false;
      if (isBreakMode) {
        skipImageButton.setVisibility(View.VISIBLE);
      } else {
        pauseImageButton.setVisibility(View.VISIBLE);
      }
    } else {
      if (!isBreakMode) {
        playImageButton.setVisibility(View.VISIBLE);
        if (isTimerPaused) {
          resetTextView.setVisibility(View.VISIBLE);
        }
      }
    }

    // Banner visibility follows the mode: shown in either break, hidden in work.
    if (adManager != null && adContainer != null) {
      if (isBreakMode) {
        adManager.showBannerAd();
      } else {
        adManager.hideBannerAd();
      }
    }

    // Checked again on each resume, so a day change while the screen was away resets the count.
    checkAndUpdateDay();
    updateIndicators();
  }

  /**
   * Starts a run only when the service is bound and idle. Remaining time from a pause, held in
   * saveTimerState, takes precedence over the given interval and is zeroed once the service is
   * started; for example, paused at 600000 ms of a 1500000 ms session, the service restarts at
   * 600000.
   */
  private void startTimer(long interval, boolean shouldAutoStart) {
    if (mTimerService == null || mTimerService.isTimerOn()) {
      Log.d(TAG, "TimerDebug: startTimer: Timer already running or service not bound.");
      return;
    }
    Log.d(TAG, "TimerDebug: startTimer: Starting timer, autoStart=" + shouldAutoStart);

    isTimerRunning = true;
    long intervalToUse = (saveTimerState > 0) ? saveTimerState : interval;
    startTimerService(intervalToUse);

    saveTimerState = 0;
    startUIUpdater();

    // Ticking plays only during work; for breaks the call stops any player left over.
    if (currentTimerMode == WORK_TIMER) {
      tickingSound(true);
    } else {
      tickingSound(false);
    }
  }

  /**
   * Toggles between starting or resuming and pausing. Pausing stops the service but keeps
   * saveTimerState, so the next press resumes from the remaining time rather than the full
   * duration.
   */
  public void start(View v) {
    Log.d(TAG, "TimerDebug: start: Start button clicked");

    if (mTimerService == null) {
      Log.d(TAG, "TimerDebug: start: Service is not bound yet");
      return;
    }

    // The full turn is only visual and runs on both start and pause.
    circleView
        .animate()
        .rotation(circleView.getRotation() + 360f)
        .setDuration(500);

    if (!mTimerService.isTimerOn()) {
      Log.d(TAG, "TimerDebug: start: Timer is not running, starting timer");

      togglePlayButtonVisibility(true);
      resetTextView.setVisibility(View.INVISIBLE);
      isTimerPaused = false;
      // While a session runs, the category is shown as a label instead of the picker button, and
      // the menu is hidden.
      selectCategoryTextView.setVisibility(View.VISIBLE);
      selectCategoryButton.setVisibility(View.INVISIBLE);
      menuImageView.setVisibility(View.INVISIBLE);

      long intervalToUse = (saveTimerState > 0) ? saveTimerState : currentTimerDuration;
      startTimer(intervalToUse, false);

    } else {
      Log.d(TAG, "TimerDebug: start: Timer is running, stopping (pausing) timer");

      stopTimerService();
      togglePlayButtonVisibility(false);
      resetTextView.setVisibility(View.VISIBLE);
      isTimerPaused = true;
    }
  }

  /**
   * Starts the service in the foreground with ACTION_START_TIMER and the interval in milliseconds
   * under the "interval" extra.
   */
  private void startTimerService(long interval) {
    Intent intent = new Intent(this, TimerService.class);
    intent.setAction(TimerService.ACTION_START_TIMER);
    intent.putExtra("interval", interval);
    ContextCompat.startForegroundService(this, intent);
  }

  /**
   * Pauses or ends a run: clears isTimerRunning, so a pending onTimerFinish is ignored, silences
   * ticking and stops the interpolating runnable. A bound, running service is stopped directly;
   * otherwise ACTION_STOP_TIMER is sent as a foreground-service intent. saveTimerState is left as
   * it is, which is what lets a pause resume.
   */
  private void stopTimerService() {
    Log.d(TAG, "TimerDebug: stopTimerService: Stopping timer service");

    isTimerRunning = false;
    tickingSound(false);

    if (mTimerService != null && mTimerService.isTimerOn()) {
      mTimerService.stopTimer();
    } else {
      Intent intent = new Intent(this, TimerService.class);
      intent.setAction(TimerService.ACTION_STOP_TIMER);
      ContextCompat.startForegroundService(this, intent);
    }
    uiHandler.removeCallbacks(uiUpdater);
  }

  @Override
  public void onTimerTick(long millisUntilFinished) {
    // The dial angle is the remaining fraction of the mode's full length: 750000 of 1500000 ms
    // gives 0.5, so 180 degrees.
    float fraction = (float) millisUntilFinished / currentTimerDuration;
    float angle = 360f * fraction;
    timerView.setAngle(angle);
    // updateTimer also stores the value in saveTimerState, the figure the UI runnable interpolates
    // from and a pause resumes from.
    updateTimer(millisUntilFinished);
    saveTimerState = millisUntilFinished;
  }

  @Override
  public void onTimerFinish() {
    Log.d(TAG, "TimerDebug: onTimerFinish: Timer finished");
    Log.d(TAG, "TimerDebug: onTimerFinish: currentTimerMode=" + currentTimerMode + ", isTimerRunning=" + isTimerRunning);

    // stopTimerService and an earlier finish both clear isTimerRunning, so a repeated or stale
    // finish callback does nothing.
    if (!isTimerRunning) {
      Log.d(TAG, "TimerDebug: onTimerFinish: Ignored duplicate call");
      return;
    }
    isTimerRunning = false;

    saveTimerState = 0;
    togglePlayButtonVisibility(false);
    timerView.setAngle(360f);
    tickingSound(false);

    if (currentTimerMode == WORK_TIMER) {
      if (finishSoundOn) {
        finishSound();
      }
      // The count is the stored preference plus one, and it is updated before switchToBreakTimer
      // chooses the break type from it.
      increaseTimerCount();

      // Records the configured work length in whole minutes, at least 1: 1500 seconds gives 25,
      // and 30 seconds gives 1.
      int minutesDone = Math.max(1, defaultInterval / 60);
      saveSuccessfulTimer(this, getCurrentCategory(), minutesDone);

      // Reaching the plan skips the break; the block below then resets the day's cycle.
      if (currentCount < dailyPlan) {
        switchToBreakTimer();
      }
    } else if (currentTimerMode == BREAK_TIMER || currentTimerMode == LONG_BREAK_TIMER) {
      switchToWorkTimer();
    }

    // Checked after either branch: once the count reaches the plan, the toast shows, the count is
    // zeroed, the dial returns to a fresh work state and the service is stopped.
    if (currentCount >= dailyPlan) {
      Toast.makeText(this, "WELL DONE! " + dailyPlan + " / " + dailyPlan, Toast.LENGTH_LONG).show();
      resetTimerCount();
      resetTimer(null);
      updateIndicators();
      stopTimerService();
    }
  }

  /**
   * Discards a paused or running work session; setDefaultTimerState then sets saveTimerState back
   * to the full work length through updateTimer.
   */
  public void resetTimer(View v) {
    Log.d(TAG, "TimerDebug: resetTimer: Reset button clicked");

    stopTimerService();
    saveTimerState = 0;
    resetTextView.setVisibility(View.INVISIBLE);
    timerView.setAngle(360f);
    setDefaultTimerState();
  }

  /**
   * Ends a break early; switchToWorkTimer may start the next work session by itself when
   * auto_start is on.
   */
  public void skipBreak(View v) {
    Log.d(TAG, "TimerDebug: skipBreak: Skip button clicked");

    stopTimerService();
    saveTimerState = 0;
    timerView.setAngle(360f);
    switchToWorkTimer();
  }

  /**
   * Formats milliseconds as zero-padded MM:SS and drops partial seconds: 65999 ms gives 65 s,
   * shown as 01:05. Minutes are not wrapped into hours, so 100 minutes shows as 100:00.
   */
  private void updateTimer(long milliseconds) {
    saveTimerState = milliseconds;
    int time = (int) milliseconds / 1000;
    int minutes = time / 60;
    int seconds = time - minutes * 60;
    String minutesStringValue;
    if (minutes < 10) {
      minutesStringValue = "0" + minutes;
    } else {
      minutesStringValue = String.valueOf(minutes);
    }
    String secondsStringValue;
    if (seconds < 10) {
      secondsStringValue = "0" + seconds;
    } else {
      secondsStringValue = String.valueOf(seconds);
    }
    countdownTextView.setText(minutesStringValue + ":" + secondsStringValue);
  }

  /**
   * The numeric settings are stored as strings and parsed here; a non-numeric value makes
   * Integer.parseInt throw NumberFormatException. Minute values become seconds, so the default
   * "25" gives 1500.
   */
  private void timerSettingsFromSharedPreferences(SharedPreferences sharedPreferences) {
    defaultInterval = Integer.parseInt(sharedPreferences.getString(
        "default_interval", "25")) * 60;
    breakTimerDuration = Integer.parseInt(sharedPreferences.getString(
        "break_timer_duration", "5")) * 60;
    longBreakTimerDuration = Integer.parseInt(sharedPreferences.getString(
        "long_break_timer_duration", "15")) * 60;
    longBreakInterval = Integer.parseInt(sharedPreferences.getString("long_break_interval", "4"));
    dailyPlan = Integer.parseInt(sharedPreferences.getString("daily_plan", "8"));

    autoStartTimer = sharedPreferences.getBoolean("auto_start", false);
    alwaysOnDisplay = sharedPreferences.getBoolean("always_on_display", true);
    finishSoundOn = sharedPreferences.getBoolean("finish_sound_on", true);
    tickingSoundOn = sharedPreferences.getBoolean("ticking_sound_on", false);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Reloads every setting on any key change, including this activity's own activeCategory and
    // timerCount writes. currentTimerDuration is not recomputed here, so a new length takes effect
    // from the next mode switch.
    timerSettingsFromSharedPreferences(sharedPreferences);
  }

  /**
   * Swaps only play and pause; skip, reset and the category views are left to the callers.
   */
  private void togglePlayButtonVisibility(boolean isTimerRunning) {
    if (isTimerRunning) {
      playImageButton.setVisibility(View.INVISIBLE);
      pauseImageButton.setVisibility(View.VISIBLE);
    } else {
      playImageButton.setVisibility(View.VISIBLE);
      pauseImageButton.setVisibility(View.INVISIBLE);
    }
  }

  private void switchToBreakTimer() {
    Log.d(TAG, "TimerDebug: switchToBreakTimer");

    stopTimerService();

    // The break is long when the day's count is a multiple of longBreakInterval: with an interval
    // of 4, counts 4 and 8 give a long break, and counts 1 to 3 a short one.
    boolean isLongBreak = (currentCount < dailyPlan && (currentCount % longBreakInterval == 0));
    setBreakTimerState(isLongBreak);

    tickingSound(false);
    updateIndicators();

    // The break starts by itself 500 ms later whatever the auto_start setting, unless the plan was
    // met in the meantime; startTimer still refuses if the service is unbound or running.
    new Handler().postDelayed(() -> {
      if (currentCount < dailyPlan) {
        startTimer(currentTimerDuration, true);
      } else {
        stopTimerService();
      }
    }, 500);
  }

  private void switchToWorkTimer() {
    Log.d(TAG, "TimerDebug: switchToWorkTimer: CALLED");
    Log.d(TAG, "TimerDebug: switchToWorkTimer, currentTimerDuration: " + currentTimerDuration);

    stopTimerService();

    setDefaultTimerState();

    // Work restarts by itself only with auto_start on and the plan not yet met; otherwise the
    // screen waits at the full work time with play shown.
    if (currentCount < dailyPlan && autoStartTimer) {
      Log.d(TAG, "TimerDebug: startTimer called from autoStart");

      togglePlayButtonVisibility(true);
      menuImageView.setVisibility(View.INVISIBLE);
      selectCategoryTextView.setVisibility(View.VISIBLE);
      selectCategoryButton.setVisibility(View.INVISIBLE);

      startTimer(currentTimerDuration, true);
    }
  }

  private void showBottomSheetOptions() {
    BottomSheetOptionsFragment bottomSheetFragment = new BottomSheetOptionsFragment();
    bottomSheetFragment.setOnCategorySelectedListener(this);
    // The sheet receives the active category's button id so that it can mark the current choice.
    bottomSheetFragment.setCurrentCategoryId(currentCategoryId);
    bottomSheetFragment.show(getSupportFragmentManager(), "BottomSheetOptionsFragment");
  }

  @Override
  public void onCategorySelected(int newCategoryId) {
    // Compares the reported id with each category's button id; an id that matches none changes
    // nothing in storage.
    if (newCategoryId == categoryButtonMap.get("Working")) {
      selectCategoryButton.setText("Working");
      selectCategoryTextView.setText("Working");
      setCategory("Working");
    }
    if (newCategoryId == categoryButtonMap.get("Studying")) {
      selectCategoryButton.setText("Studying");
      selectCategoryTextView.setText("Studying");
      setCategory("Studying");
    }
    if (newCategoryId == categoryButtonMap.get("Reading")) {
      selectCategoryButton.setText("Reading");
      selectCategoryTextView.setText("Reading");
      setCategory("Reading");
    }
    if (newCategoryId == categoryButtonMap.get("Other")) {
      selectCategoryButton.setText("Other");
      selectCategoryTextView.setText("Other");
      setCategory("Other");
    }

    // updateUI
    BottomSheetOptionsFragment bottomSheetFragment = (BottomSheetOptionsFragment) getSupportFragmentManager()
        .findFragmentByTag("BottomSheetOptionsFragment");
    Log.d("bottomSheetFragment", "bottomSheetFragment: " + bottomSheetFragment);
    // Reads back the stored category, which apply has already updated in memory, to refresh
    // currentCategoryId and any open sheet.
    int newCurrentCategoryId = categoryButtonMap.get(getCurrentCategory());
    currentCategoryId = newCurrentCategoryId;
    if (bottomSheetFragment != null) {
      bottomSheetFragment.updateCategoryState(newCategoryId, newCurrentCategoryId);
    }
  }

  /**
   * Falls back to "Working" when no category has been stored yet.
   */
  public String getCurrentCategory() {
    return sharedPreferences.getString("activeCategory", "Working");

  }

  public void setCategory(String category) {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString("activeCategory", category);
    editor.apply();
  }

  private void updateIndicators() {
    LinearLayout layout = findViewById(R.id.indicatorLayout);
    layout.removeAllViews();

    // One dot per planned session; the row is cleared and rebuilt on every call.
    int numberOfIndicators = Integer.parseInt(
        sharedPreferences.getString("daily_plan", "8"));
    int sizeInDp = 8;
    int sizeInPx = (int) Util.dpToPx(sizeInDp, getApplicationContext());

    for (int i = 0; i < numberOfIndicators; i++) {
      ImageView indicator = new ImageView(this);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          sizeInPx, sizeInPx);
      int marginStandard = getResources().getDimensionPixelSize(R.dimen.indicator_margin);
      int marginLongBreak = getResources().getDimensionPixelSize(R.dimen.indicator_margin_long_break);
      // A wider right margin follows every longBreakInterval-th dot except the last: with 8
      // planned and an interval of 4, only the gap after the fourth dot (i = 3) is wider.
      if (i < (numberOfIndicators - 1) && ((i + 1) % longBreakInterval == 0)) {
        layoutParams.setMargins(marginStandard, 0, marginLongBreak, 
            0);
      } else {
        layoutParams.setMargins(marginStandard, 0, marginStandard, 
            0);
      }
      indicator.setLayoutParams(layoutParams);
      // The first currentCount dots are filled; a count above the plan fills them all.
      if (i < currentCount) {
        indicator.setImageResource(R.drawable.indicator_selected);
      } else {
        indicator.setImageResource(R.drawable.indicator_unselected);
      }
      layout.addView(indicator);
    }
  }

  private void checkAndUpdateDay() {
    // Runs off the main thread and hands any reset back to it. Today's midnight is compared with
    // the stored last_saved_day; a missing value reads as 0, so the first launch resets. Because
    // the reset stores the current time, later checks on the same day find midnight not after it.
    new Thread(() -> {
      Calendar lastSavedDay = Calendar.getInstance();
      lastSavedDay.setTimeInMillis(sharedPreferences.getLong("last_saved_day", 0));

      Calendar currentDay = Calendar.getInstance();
      currentDay.set(Calendar.HOUR_OF_DAY, 0);
      currentDay.set(Calendar.MINUTE, 0);
      currentDay.set(Calendar.SECOND, 0);
      currentDay.set(Calendar.MILLISECOND, 0);

      if (currentDay.after(lastSavedDay)) {
        runOnUiThread(() -> {
          resetDailyCount();
          updateIndicators();
        });
      }
    }).start();
  }

  /**
   * Zeroes the count and stores the reset time, which makes checkAndUpdateDay reset only once per
   * day.
   */
  private void resetDailyCount() {
    currentCount = 0;
    updateIndicators();

    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putLong("last_saved_day", System.currentTimeMillis());
    editor.putInt("timerCount", currentCount);
    editor.apply();
  }

  private void increaseTimerCount() {
    // Builds on the stored count rather than the field, so it stays in step with the preference.
    currentCount = sharedPreferences.getInt("timerCount", 0) + 1;

    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt("timerCount", currentCount);
    editor.apply();
  }

  /**
   * Unlike resetDailyCount, it leaves last_saved_day alone, so finishing the plan does not move
   * the next daily reset.
   */
  private void resetTimerCount() {
    currentCount = 0;

    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt("timerCount", currentCount);
    editor.apply();
  }

  /**
   * Opens MenuActivity on top of this screen; when the user comes back, onResume rebuilds the
   * buttons.
   */
  public void showMenu(View view) {
    Intent intent = new Intent(this, MenuActivity.class);
    startActivity(intent);
  }

  /**
   * Both starting and stopping are skipped while ticking sound is off. A player is only created
   * when none exists, so repeated starts do not stack; it is created off the main thread and
   * started on it, unless the run was stopped meanwhile.
   */
  private void tickingSound(boolean on) {
    if (!tickingSoundOn) {
      return;
    }
    if (on) {
      new Thread(() -> {
        if (tickingMediaPlayer == null) {
          tickingMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ticking_kitchen_timer);
          if (tickingMediaPlayer != null) {
            tickingMediaPlayer.setLooping(true);
            runOnUiThread(() -> {
              if (tickingMediaPlayer != null && isTimerRunning) {
                tickingMediaPlayer.start();
              } else {
                tickingSound(false);
              }
            });
          }
        }
      }).start();
    } else {
      if (tickingMediaPlayer != null) {
        // stop, reset and release free the player in turn, and nulling the field lets the next
        // start create a fresh one.
        tickingMediaPlayer.stop();
        tickingMediaPlayer.reset();
        tickingMediaPlayer.release();
        tickingMediaPlayer = null;
      }
    }
  }

  /**
   * Releases a player left from an earlier finish before creating a new one, so two finish sounds
   * do not overlap.
   */
  private void finishSound() {
    if (finishMediaPlayer != null) {
      finishMediaPlayer.stop();
      finishMediaPlayer.reset();
      finishMediaPlayer.release();
      finishMediaPlayer = null;
    }
    finishMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.achive_sound);
    // The player releases itself on completion; onDestroy does not touch this one.
    finishMediaPlayer.setOnCompletionListener((mp) -> {
      Log.d(TAG, "TimerDebug: finishSound: onCompletion called!");

      mp.reset();
      mp.release();
      finishMediaPlayer = null;
    });
    finishMediaPlayer.start();
  }

  /**
   * Inserts one row into the timers table on a background thread, with a timestamp, the category
   * name and the minutes. An insert failure is only printed, and the database is closed either
   * way.
   */
  public void saveSuccessfulTimer(Context context, String categoryName, int durationMinutes) {
    new Thread(() -> {
      TimerDatabaseHelper dbHelper = new TimerDatabaseHelper(context);
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      try {
        ContentValues values = new ContentValues();
        values.put("date", getCurrentDate());
        values.put("category_name", categoryName);
        values.put("duration_minutes", durationMinutes);

        db.insertOrThrow("timers", null, values);
      } catch (SQLException e) {
        e.printStackTrace();
      } finally {
        db.close();
      }
    }).start();
  }

  /**
   * Local time as yyyy-MM-dd HH:mm:ss, with a new formatter on each call; SimpleDateFormat is not
   * thread-safe, and this runs on the insert thread.
   */
  private String getCurrentDate() {
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    return sdf.format(new Date());
  }

  private void simulateNextDay() {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_MONTH, -1);

    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putLong("last_saved_day", calendar.getTimeInMillis());
    editor.apply();
  }

  private void doneTimersLog() {
    TimerDatabaseHelper dbHelper = new TimerDatabaseHelper(this);
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    Cursor cursor = db.query("timers", null, null, null, null, null, null);
    List<String> itemIds = new ArrayList<>();

    while (cursor.moveToNext()) {
      long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
      String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
      String category = cursor.getString(cursor.getColumnIndexOrThrow("category_name"));

      itemIds.add("ID: " + id + ", Date: " + date + ", Category: " + category);
    }
    cursor.close();
  }

  public void hideSystemUI() {
    View decorView = getWindow().getDecorView();
    decorView.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
  }

  /**
   * Puts the screen into an idle work session with the full duration, one tick per minute, play
   * shown, the category picker and menu available and the banner hidden. It leaves the service
   * alone, and its callers stop the service first.
   */
  private void setDefaultTimerState() {
    currentTimerMode = WORK_TIMER;
    currentTimerDuration = defaultInterval * 1000;
    updateTimer(currentTimerDuration);
    timerNameTextView.setText("Pomodoro");
    circleView.setTickCount(defaultInterval / 60);

    playImageButton.setVisibility(View.VISIBLE);
    pauseImageButton.setVisibility(View.INVISIBLE);
    skipImageButton.setVisibility(View.INVISIBLE);

    selectCategoryTextView.setVisibility(View.INVISIBLE);
    selectCategoryButton.setVisibility(View.VISIBLE);
    menuImageView.setVisibility(View.VISIBLE);
  
    AdManager.getInstance().hideBannerAd();
  }

  /**
   * Prepares a break without starting it: 300 seconds gives 300000 ms and 5 ticks. Only skip is
   * shown, and the category picker and menu stay hidden until work resumes; onCreate also uses it
   * to restore a break after recreation.
   */
  private void setBreakTimerState(boolean isLongBreak) {
    int duration = isLongBreak ? longBreakTimerDuration : breakTimerDuration;
    currentTimerMode = isLongBreak ? LONG_BREAK_TIMER : BREAK_TIMER;
    currentTimerDuration = duration * 1000;
    updateTimer(currentTimerDuration);
    timerNameTextView.setText(isLongBreak ? "Long Break" : "Break");
    circleView.setTickCount(currentTimerDuration / 60 / 1000);
    timerView.setAngle(360f);

    playImageButton.setVisibility(View.INVISIBLE);
    pauseImageButton.setVisibility(View.INVISIBLE);
    skipImageButton.setVisibility(View.VISIBLE);

    selectCategoryTextView.setVisibility(View.INVISIBLE);
    selectCategoryButton.setVisibility(View.INVISIBLE);
    menuImageView.setVisibility(View.INVISIBLE);

    AdManager.getInstance().loadBannerAd(this, adContainer);
    AdManager.getInstance().showBannerAd();
  }

  /**
   * Moves the dial on between service ticks: every 100 ms it subtracts the wall time since the
   * previous step from saveTimerState, clamps the result at 0 and redraws. For example, 150 ms
   * after a tick of 600000, the dial shows 599850 ms. It stops rescheduling once the service is no
   * longer on.
   */
  private void startUIUpdater() {
    lastUpdateTime = System.currentTimeMillis();
    uiUpdater = new Runnable() {
      @Override
      public void run() {
        if (mTimerService != null && mTimerService.isTimerOn()) {
          long now = System.currentTimeMillis();
          long delta = now - lastUpdateTime;
          lastUpdateTime = now;
          saveTimerState -= delta;
          if (saveTimerState < 0) {
            saveTimerState = 0;
          }
          float fraction = (float) saveTimerState / currentTimerDuration;
          float angle = 360f * fraction;
          timerView.setAngle(angle);
          uiHandler.postDelayed(this, 100);
        }
      }
    };
    uiHandler.post(uiUpdater);
  }

  public static final boolean DEBUG_ON = false;

}
