// Stand-in for the Facebook Share SDK (com.facebook.android:facebook-share): the SDK is served, but
// its ShareDialog runs only once the SDK is set up with a registered Facebook app's id and client
// token, which can't be had here, so it is not used. Only the members this app calls.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Photos to share, with an optional link. */
public class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(Builder builder) {
        super(builder);
        this.photos = Collections.unmodifiableList(new ArrayList<>(builder.photos));
    }

    public static class Builder extends ShareContent.Builder<SharePhotoContent, Builder> {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            if (photo != null) {
                photos.add(photo);
            }
            return this;
        }

        @Override
        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
