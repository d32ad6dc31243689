/*
 * Runs one countdown in a service that is driven by start and stop intents and can also be bound
 * in-process. onStartCommand puts the service in the foreground with a low-priority notification,
 * then either starts a CountDownTimer or tears it down. Bound clients get the instance through
 * LocalBinder and register TimerListener callbacks. Those callbacks get a tick about once per
 * second and one finish call. The isTimerOn flag guards every transition, so a repeated start or
 * stop request in the same state does nothing.
 */
package media.suhov.pomodorotimer.timer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

import media.suhov.pomodorotimer.R;

public class TimerService extends Service {
    private static final String TAG = "TimerService";
    public static final String ACTION_START_TIMER = "media.suhov.pomodorotimer.ACTION_START_TIMER";
    public static final String ACTION_STOP_TIMER = "media.suhov.pomodorotimer.ACTION_STOP_TIMER";

    /**
     * Binding hands clients this same object, so they share the listeners and isTimerOn directly,
     * with no IPC.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Listeners are called in insertion order from the CountDownTimer callbacks; addListener keeps
     * duplicates out.
     */
    private final List<TimerListener> listeners = new ArrayList<>();

    private CountDownTimer countDownTimer;
    /**
     * True from startTimer until stopTimer; every start and stop path checks it first.
     */
    private boolean isTimerOn = false;
    /**
     * Countdown length in milliseconds, read from the start intent's extra; only positive values
     * reach startTimer.
     */
    private long interval;
    private static final String CHANNEL_ID = "TIMER_CHANNEL";
    /**
     * A single fixed id, so each startForeground call replaces the same notification instead of
     * posting another one.
     */
    private static final int NOTIFICATION_ID = 12345;

    public class LocalBinder extends Binder {
        public TimerService getService() {
            return TimerService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before goForeground posts a notification on CHANNEL_ID, and
        // onCreate runs before the first onStartCommand.
        createNotificationChannel();
        Log.d(TAG, "TimerDebug: TimerService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            Log.d(TAG, "TimerDebug: onStartCommand: received action=" + action);

            // Done before the action is read, so every branch below begins from a foreground
            // service when idle.
            if (!isTimerOn) {
                goForeground();
            }

            if (ACTION_START_TIMER.equals(action)) {
                // A missing extra reads as 0 and is rejected just below; for example, 1500000
                // gives a 25-minute countdown.
                interval = intent.getLongExtra("interval", 0);
                if (interval <= 0) {
                    Log.w(TAG, "TimerDebug: Invalid interval: " + interval);
                    stopSelf();
                    return Service.START_NOT_STICKY;
                }
                // Ensure the timer is not already running before starting a new one
                if (!isTimerOn) {
                    Log.d(TAG, "TimerDebug: onStartCommand: interval=" + interval);
                    // Start the foreground service immediately
                    goForeground();
                    // Begin the timer countdown
                    startTimer();
                }
            } else if (ACTION_STOP_TIMER.equals(action)) {
                // Only stop if the timer is actually running
                if (isTimerOn) {
                    Log.d(TAG, "TimerDebug: onStartCommand: Stop timer action received");
                    stopTimer();
                } else {
                    // Idle: leave the foreground that goForeground entered above
                    stopForeground(true);
                    stopSelf();
                }
            } else {
                Log.w(TAG, "TimerDebug: Unknown or null action. Stopping service.");
                // Unknown action or no action = just stop the service
                stopSelf();
            }
        } else {
            // If intent is null (service started without intent),
            // we should stop as well
            Log.w(TAG, "TimerDebug: onStartCommand called with null intent. Stopping.");
            stopSelf();
        }

        // Returned on every path, so the system does not recreate the service with a null intent
        // after killing it.
        return Service.START_NOT_STICKY;
    }

    public void addListener(TimerListener listener) {
        // Only add the listener if it's not already in the list
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TimerListener listener) {
        listeners.remove(listener);
    }

    public boolean isTimerOn() {
        return isTimerOn;
    }

    private void startTimer() {
        // Critical check - don't start if already running
        if (!isTimerOn) {
            isTimerOn = true;
            Log.d(TAG, "TimerDebug: startTimer: Starting CountDownTimer for " + interval + " ms");

            // Ticks every 1000 ms with the milliseconds remaining; with interval 1500000,
            // listeners see about 1500 ticks counting down toward 0.
            countDownTimer = new CountDownTimer(interval, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Notify all listeners about the remaining time
                    for (TimerListener listener : listeners) {
                        listener.onTimerTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "TimerDebug: onFinish: isTimerOn=" + isTimerOn);

                    // Add an explicit check to ensure we don't process finish multiple times
                    if (!isTimerOn) {
                        Log.d(TAG, "TimerDebug: onFinish: Timer was already stopped, ignoring duplicate finish event");
                        return;
                    }

                    // Finishing leaves the foreground and stops the service through stopTimer;
                    // bound activities keep it alive.
                    stopTimer();

                    // Notify all listeners that the timer has finished
                    for (TimerListener listener : listeners) {
                        // These calls run after stopTimer, so isTimerOn() already returns false
                        // inside onTimerFinish.
                        listener.onTimerFinish();
                    }
                }
            }.start();
        }
    }

    /**
     * Package-private and idempotent: a second call returns at the guard, which lets both onFinish
     * and a stop intent call it.
     */
    void stopTimer() {
        Log.d(TAG, "TimerDebug: stopTimer: isTimerOn=" + isTimerOn);

        // Only try to stop if it's actually running
        if (!isTimerOn) {
            Log.d(TAG, "TimerDebug: stopTimer: Timer is already stopped, ignoring");
            return;
        }

        Log.d(TAG, "TimerDebug: stopTimer: Stopping timer");
        isTimerOn = false;

        if (countDownTimer != null) {
            Log.d(TAG, "TimerDebug: stopTimer: Cancelling countdown timer");
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Stop the foreground service only when explicitly stopping
        stopForeground(true);
        stopSelf();
    }

    private void goForeground() {
        Log.d(TAG, "TimerDebug: goForeground: building notification...");
        Notification notification = buildNotification("Pomodoro is running...");
        Log.d(TAG, "TimerDebug: goForeground: got notification, now calling startForeground...");

        try {
            // Failures here are only logged, so if startForeground throws, the service keeps
            // running without being in the foreground.
            startForeground(NOTIFICATION_ID, notification);
            Log.d(TAG, "TimerDebug: goForeground: startForeground succeeded.");
        } catch (Exception e) {
            Log.e(TAG, "TimerDebug: goForeground: exception while calling startForeground!", e);
        }
    }

    private Notification buildNotification(String contentText) {
        // Low priority matches the IMPORTANCE_LOW channel, so the ongoing notification makes no
        // sound.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Pomodoro Timer")
                .setContentText(contentText)
                .setSmallIcon(R.drawable.ic_av_timer_24)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    private void createNotificationChannel() {
        // NotificationChannel needs API 26; creating it again with the same id on a later onCreate
        // does not add a second channel.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Pomodoro Timer Channel",
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription("Notification channel for Pomodoro timer");
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Callbacks run on the looper thread that created the CountDownTimer, which is the main thread
     * that calls onStartCommand.
     */
    public interface TimerListener {
        void onTimerTick(long millisUntilFinished);
        void onTimerFinish();
    }
}
