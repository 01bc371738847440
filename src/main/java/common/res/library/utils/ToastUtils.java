/*
 * with() builds a new helper each time, setGravity records an optional position, and showShort or
 * showLong shows the toast.
 */
package common.res.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Small toast helper: ToastUtils.with(context).setGravity(...).showShort(text). Calls from a
 * background thread are posted to the main thread.
 */
public class ToastUtils {

    private final Context context;
    /**
     * hasGravity keeps the system's default position unless setGravity was called.
     */
    private boolean hasGravity;
    private int gravity;
    private int xOffset;
    private int yOffset;

    private ToastUtils(Context context) {
        // Uses the application context when there is one, so a pending toast does not hold the
        // calling Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ToastUtils with(Context context) {
        return new ToastUtils(context);
    }

    public ToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        this.hasGravity = true;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private void show(final String text, final int duration) {
        // Off the main thread the call is posted to the main looper and runs show again, where
        // this check passes. The gravity fields are read at that later time.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(context, text, duration);
        if (hasGravity) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
