// Stand-in for the Facebook Share SDK (com.facebook.android:facebook-share): the SDK is served, but
// its ShareDialog runs only once the SDK is set up with a registered Facebook app's id and client
// token, which can't be had here, so it is not used. Only the members this app calls.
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
