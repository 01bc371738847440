/*
 * Static helpers of the image engine: a dp radius is turned into pixels, a request is checked for
 * a placeholder, URLs pass through and any Drawable becomes a Bitmap.
 */
package app.image.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.image.ImageRequest;

/**
 * Small helpers of the image engine.
 */
public class ImageUtils {

    /**
     * The value is a corner radius in dp (the engine feeds it to RoundedCorners):
     * returns it in pixels of the current screen, or 0 for values of 0 or below.
     */
    public static int resolveCornerRadius(int radiusDp) {
        if (radiusDp <= 0) {
            return 0;
        }
        // System display metrics are read, so no Context is needed; for example 8 dp at density
        // 2.75 gives round(22.0) = 22 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The max keeps any positive radius at least 1 px after rounding.
        return Math.max(1, Math.round(radiusDp * density));
    }

    public static boolean hasLoadingResId(ImageRequest imageRequest) {
        // A placeholder counts only for a non-null request with a positive resource id, since 0 is
        // never a valid resource.
        return imageRequest != null && imageRequest.getLoadingResId() > 0;
    }

    /**
     * URLs and paths are loaded as given; null stays null.
     */
    public static String resolveUrl(String url) {
        return url;
    }

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable is drawn onto a new bitmap of its
     * intrinsic size (1x1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // The drawable's own bitmap is returned, so recycling the result also breaks the
            // drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth returns -1 for drawables with no size, such as a ColorDrawable; the
        // max turns that into 1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
