/*
 * Runs as a foreground service and drives a repeating task on the main thread's Handler. Each
 * start command shows the ongoing notification, then restarts the five-second loop that posts
 * TickEvent and PollTickEvent on the app's EventBus. onDestroy removes the pending task, which
 * ends the loop.
 */
package com.ralleria.printer.control;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.ui.me.adapter.LanguageConfigUtil;
import com.ralleria.printer.utils.EventBus;

/**
 * Foreground service that keeps the app working while MainActivity lives: every five seconds it
 * posts the tick events that the order lists refresh on.
 */
public class WorkServer extends Service {

    private static final long TICK_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The task posts itself again after each run, so it repeats until its callbacks are removed.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            EventBus.getInstance().post(new EventBus.TickEvent());
            EventBus.getInstance().post(new EventBus.PollTickEvent());
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification text is chosen for the current app language.
        Notification notification = new NotificationCompat.Builder(this, "100")
                .setSmallIcon(R.drawable.ic_small_icon_foreground)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(LanguageConfigUtil.getRunningTextFor(PrinterApp.getLanguage(this)))
                .build();
        // The foreground notification keeps the service running while the app is in the
        // background.
        startForeground(1, notification);
        // Removing any pending tick first keeps a second start command from running two loops at
        // once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this the handler would keep posting ticks after the service is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients only start and stop the service.
        return null;
    }
}
