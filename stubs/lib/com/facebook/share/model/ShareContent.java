// Stand-in for the Facebook Share SDK (com.facebook.android:facebook-share): the SDK is served, but
// its ShareDialog runs only once the SDK is set up with a registered Facebook app's id and client
// token, which can't be had here, so it is not used. Only the members this app calls.
package com.facebook.share.model;

import android.net.Uri;

/** What is shared: the common part of links and photos. */
public abstract class ShareContent {
    private final Uri contentUrl;
    private final ShareHashtag shareHashtag;

    protected ShareContent(Builder<?, ?> builder) {
        this.contentUrl = builder.contentUrl;
        this.shareHashtag = builder.shareHashtag;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public abstract static class Builder<P extends ShareContent, E extends Builder<P, E>> {
        private Uri contentUrl;
        private ShareHashtag shareHashtag;

        @SuppressWarnings("unchecked")
        public E setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return (E) this;
        }

        @SuppressWarnings("unchecked")
        public E setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return (E) this;
        }

        public abstract P build();
    }
}
