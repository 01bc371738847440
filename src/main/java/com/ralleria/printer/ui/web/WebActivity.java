/*
 * Concrete web screen that takes its URL from the launching intent. When a notice id was supplied,
 * it marks that notice read each time the activity starts. The two static starters build the
 * intent, and only startWebActivityWithNotice adds the id.
 */
package com.ralleria.printer.ui.web;

import android.content.Context;
import android.content.Intent;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;

import java.lang.ref.WeakReference;

/**
 * A simple webview default used to open url.
 *
 */
public class WebActivity extends BaseWebActivity {

    /**
     * The WeakReference handed to ProSub points at this object, which stays reachable as long as
     * the activity holds the field.
     */
    private NullObject nullObject = new NullObject();

    public static void startWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(IntentConstants.webUrlKey, url);
        context.startActivity(intent);
    }

    public static void startWebActivityWithNotice(Context context, String url, int id) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(IntentConstants.webUrlKey, url);
        intent.putExtra(IntentConstants.webIdKey, id);
        context.startActivity(intent);
    }

    @Override
    public String getUrl() {
        // Null when the activity was started without the URL extra.
        return getIntent().getStringExtra(IntentConstants.webUrlKey);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // −1 means no id, so an id of −1 passed to startWebActivityWithNotice is treated as none.
        // The request goes out on every onStart, including returns to the screen, and both its
        // result and its error are ignored.
        if (getIntent().getIntExtra(IntentConstants.webIdKey, -1) != -1) {
            PrinterApp.getInstance().getApiManager().getNoticeService().readNotice(
                    new ProSub<>(new HttpOnNextListener<Result>() {
                        @Override
                        public void onNext(Result result) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, false, new WeakReference<>(nullObject)), getIntent().getIntExtra(IntentConstants.webIdKey, -1));
        }
    }
}
