// Stand-in for the Facebook Share SDK (com.facebook.android:facebook-share, not served; Facebook
// can't be reached here): only the members this app calls.
package com.facebook.share.model;

/** A hashtag attached to a share, e.g. "#EASI". */
public class ShareHashtag {
    private final String hashtag;

    private ShareHashtag(Builder builder) {
        this.hashtag = builder.hashtag;
    }

    public static class Builder {
        private String hashtag;

        public Builder setHashtag(String hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag(this);
        }
    }
}
