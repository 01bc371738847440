// Stand-in for CountdownView (cn.iwgang.countdownview, not served): only the members this app calls.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A text view that counts down to zero once a second, showing the time left as "mm:ss"
 * ("h:mm:ss" from one hour up), and tells its {@link OnCountdownEndListener} when it reaches 0.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private OnCountdownEndListener onCountdownEndListener;
    /** SystemClock.elapsedRealtime() at which the countdown reaches zero. */
    private long endTime;
    private boolean running;

    /**
     * The attributes the library reads from attrs, such as which time units to show, are ignored
     * in this stub, and the view is a TextView, whereas the library's CountdownView is a View that
     * draws its own text.
     */
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            show(0);
        }
    }

    /** Starts (or restarts) counting down from {@code millis}; a non-positive value does nothing. */
    public void start(long millis) {
        stop();
        if (millis <= 0) {
            return;
        }
        endTime = SystemClock.elapsedRealtime() + millis;
        running = true;
        show(millis);
        handler.postDelayed(tick, delayToNextSecond(millis));
    }

    /** Stops counting; the shown time stays and the end listener is not called. */
    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    private void onTick() {
        if (!running) {
            return;
        }
        long remain = endTime - SystemClock.elapsedRealtime();
        if (remain <= 0) {
            stop();
            show(0);
            if (onCountdownEndListener != null) {
                onCountdownEndListener.onEnd(this);
            }
            return;
        }
        show(remain);
        handler.postDelayed(tick, delayToNextSecond(remain));
    }

    private static long delayToNextSecond(long remain) {
        long part = remain % 1000;
        return part == 0 ? 1000 : part;
    }

    private void show(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        if (hours > 0) {
            setText(String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs));
        } else {
            setText(String.format(Locale.US, "%02d:%02d", minutes, secs));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
