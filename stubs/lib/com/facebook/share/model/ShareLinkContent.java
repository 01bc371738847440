// Stand-in for the Facebook Share SDK (com.facebook.android:facebook-share): the SDK is served, but
// its ShareDialog runs only once the SDK is set up with a registered Facebook app's id and client
// token, which can't be had here, so it is not used. Only the members this app calls.
package com.facebook.share.model;

/** A link with a quote. */
public class ShareLinkContent extends ShareContent {
    private final String quote;

    private ShareLinkContent(Builder builder) {
        super(builder);
        this.quote = builder.quote;
    }

    public static class Builder extends ShareContent.Builder<ShareLinkContent, Builder> {
        private String quote;

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        @Override
        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
