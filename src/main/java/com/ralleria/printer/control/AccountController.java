/*
 * Tracks the activities the app has open, in the order they were added, and uses that list to
 * close them all when a session ends. A logout clears the saved token and manager info, stops
 * WorkServer, finishes every activity and opens SplashActivity in a fresh task. kickOff and
 * onLogout take the same path, and exit only finishes the activities.
 */
package com.ralleria.printer.control;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities and ends the session: logout, kick-off and exit.
 */
public class AccountController {

    private static final AccountController instance = new AccountController();

    /**
     * A plain ArrayList with no locking; the order of adding is what getCurrentActivity reads.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AccountController getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice leaves one entry, so one removeActivity is enough to drop
        // it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity opened last that is still open, or null.
     */
    public Activity getCurrentActivity() {
        // For example, with [MainActivity, a detail screen] open the detail screen is returned.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The server accepted the logout: clear the session and start again at the launch screen,
     * which goes on to login.
     */
    public void onLogout() {
        Context context = PrinterApp.getInstance();
        // The token is cleared first, so isLoggedIn turns false and pending endSession tasks in
        // PrinterApp do not log out a second time.
        PrinterApp.getInstance().getTokenStore().clean();
        PrefUtil.putObject(context, "manager_info", null);
        // Stopping the service ends its five-second tick loop.
        context.stopService(new Intent(context, WorkServer.class));
        finishAll();
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // removes any screen still left in the old task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The session was ended from outside (the token is no longer valid, or a kick-off link).
     */
    public void kickOff() {
        onLogout();
    }

    public void exit() {
        finishAll();
    }

    public void release() {
        activities.clear();
    }

    public static boolean isWorkServerRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; newer Android versions list only the
        // app's own services, which is enough to find WorkServer.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WorkServer.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void finishAll() {
        // A copy is walked, so a removeActivity called while an activity finishes cannot change
        // the list being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // finish only requests the close, so the list is cleared here rather than waiting for each
        // activity to remove itself.
        activities.clear();
    }
}
