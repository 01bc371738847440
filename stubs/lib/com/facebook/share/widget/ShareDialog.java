// Stand-in for the Facebook Share SDK (com.facebook.android:facebook-share): the SDK is served, but
// its ShareDialog runs only once the SDK is set up with a registered Facebook app's id and client
// token, which can't be had here, so it is not used. Only the members this app calls.
// With no registered Facebook app no share can be shown: show() reports that the same way the
// app's own failure path does (a "share failed" toast, taken from the host app's string
// "share_failed" when it has one).
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private static final String TAG = "ShareDialog";

    /**
     * Only AUTOMATIC exists in this stub, while the SDK's ShareDialog.Mode also offers NATIVE, WEB
     * and FEED.
     */
    public enum Mode {
        AUTOMATIC
    }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareContent content, Mode mode) {
        Log.w(TAG, "No registered Facebook app: cannot share " + (content == null ? null : content.getContentUrl()));
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int id = activity.getResources().getIdentifier("share_failed", "string", activity.getPackageName());
        String message = id != 0 ? activity.getString(id) : "Sharing to Facebook is not available";
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
