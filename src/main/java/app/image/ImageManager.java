/*
 * Static entry point for image loading. It holds the app context and the default cache flag that
 * each new request builder reads. It also holds one lazily created Glide engine, which init
 * configures and which every request is sent to.
 */
package app.image;

import android.content.Context;
import android.view.WindowManager;

import com.bumptech.glide.MemoryCategory;

import app.image.glide.GlideImageEngine;
import app.image.glide.ImageEngine;

public class ImageManager {

    public static String tag;
    public static boolean cacheEnabled;
    public static Context appContext;
    private static ImageEngine imageEngine;

    /**
     * Created on the first call and reused for every later call.
     */
    public static ImageEngine getImageEngine() {
        if (imageEngine == null) {
            imageEngine = new GlideImageEngine();
        }
        return imageEngine;
    }

    public static void init(Context context, int cacheSize, MemoryCategory memoryCategory, boolean diskCacheEnabled) {
        // Kept as the fallback context for requests built without one.
        appContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayWidth = windowManager.getDefaultDisplay().getWidth();
        int displayHeight = windowManager.getDefaultDisplay().getHeight();
        getImageEngine().configure(context, cacheSize, memoryCategory, diskCacheEnabled);
    }
}
