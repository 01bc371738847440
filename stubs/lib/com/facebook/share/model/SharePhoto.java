// Stand-in for the Facebook Share SDK (com.facebook.android:facebook-share, not served; Facebook
// can't be reached here): only the members this app calls.
package com.facebook.share.model;

import android.graphics.Bitmap;

/** One photo to share. */
public class SharePhoto {
    private final Bitmap bitmap;

    private SharePhoto(Builder builder) {
        this.bitmap = builder.bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
