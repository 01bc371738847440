/*
 * Callback that receives the loaded drawable or the failure message.
 */
package app.image;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener {
    boolean onResourceReady(Drawable resource);

    boolean onLoadFailed(String errorMessage);
}
