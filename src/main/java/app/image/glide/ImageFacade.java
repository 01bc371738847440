/*
 * Convenience entry point. Each init overload fills in one more default, and all of them reach
 * ImageManager.init. createRequestBuilder starts a new request.
 */
package app.image.glide;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;

import app.image.ImageManager;
import app.image.ImageRequest;

public class ImageFacade {
    /**
     * Measured in megabytes and read at init time, so changing it before init(context) changes the
     * cache size.
     */
    public static int defaultCacheSize = 250;

    public static void init(Context context) {
        // init(context) gives a 250 MB internal disk cache with NORMAL memory use.
        initWithCacheSize(context, defaultCacheSize);
    }

    public static void initWithCacheSize(Context context, int size) {
        initWithMemoryCategory(context, size, MemoryCategory.NORMAL);
    }

    public static void initWithMemoryCategory(Context context, int size, MemoryCategory memoryCategory) {
        initWithOptions(context, size, memoryCategory, true);
    }

    public static void initWithOptions(Context context, int size, MemoryCategory memoryCategory, boolean diskCache) {
        ImageManager.init(context, size, memoryCategory, diskCache);
    }

    public static ImageRequest.Builder createRequestBuilder(Context context){
        return new ImageRequest.Builder(context);
    }
}
