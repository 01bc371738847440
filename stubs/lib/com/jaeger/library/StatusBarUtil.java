// Stand-in for StatusBarUtil (com.jaeger.library, not served): only the members this app calls.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

/**
 * Status bar colouring. The app's minSdk is 21, so the window's own status bar colour is used.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Paints the activity's status bar {@code color}, darkened by a black veil of
     * {@code statusBarAlpha} (0 = the colour as given, 255 = black).
     */
    public static void setColor(Activity activity, @ColorInt int color,
                                @IntRange(from = 0, to = 255) int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha <= 0) {
            // With no veil the colour is made opaque here, while StatusBarUtil returns it with its
            // own alpha: 0x80336699 becomes 0xFF336699.
            return color | 0xFF000000;
        }
        float keep = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * keep + 0.5f);
        int green = (int) (Color.green(color) * keep + 0.5f);
        int blue = (int) (Color.blue(color) * keep + 0.5f);
        return Color.rgb(red, green, blue);
    }
}
