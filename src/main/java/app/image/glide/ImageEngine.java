/*
 * Image back end: configure sets the caches, load runs one ImageRequest, and canHandle reports
 * support for a string.
 */
package app.image.glide;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;

import app.image.ImageRequest;

public interface ImageEngine {
    void configure(Context context, int cacheSize, MemoryCategory memoryCategory, boolean diskCacheEnabled);

    boolean canHandle(String str);

    void load(ImageRequest imageRequest);
}
