/*
 * Opens SimpleBackActivity, the host for pages selected by a SimpleBackPage, by packing the page's
 * value under "BUNDLE_KEY_PAGE" and optional arguments under "BUNDLE_KEY_ARGS" into an explicit
 * intent. The variants differ only in which extras they add and in who launches it: a plain
 * Context, an Activity expecting a result, or a Fragment expecting a result, whose own
 * onActivityResult then receives the request code.
 */
package com.ralleria.printer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralleria.printer.ui.base.SimpleBackActivity;
import com.ralleria.printer.ui.base.SimpleBackPage;

public class PageRouter {

    public static void startSimpleBack(Context context, SimpleBackPage page) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());

        context.startActivity(intent);
    }

    /**
     * The bundle is stored even when null, unlike the for-result variants, which leave the args
     * key absent for a null bundle.
     */
    public static void startSimpleBackWithArgs(Context context, SimpleBackPage page, Bundle bundle) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());

        context.startActivity(intent);
    }

    public static void startSimpleBackWithRedirect(Context context, SimpleBackPage page, Bundle bundle, String title, String menu) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());

        // Title and menu extras are written only when non-null, so the receiver sees an absent key
        // rather than a null value.
        if (title != null) intent.putExtra("BUNDLE_REDIRECT_TITLE", title);
        if (menu != null) intent.putExtra("BUNDLE_REDIRECT_MENU", menu);

        context.startActivity(intent);
    }

    public static void startSimpleBackForResult(Activity activity, final int requestCode, SimpleBackPage page, Bundle bundle) {
        Intent intent = new Intent(activity, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());

        if (bundle != null) {
            intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSimpleBackForFragmentResult(Fragment fragment, final int requestCode, SimpleBackPage page, Bundle bundle) {
        // The fragment's context builds the intent, so the fragment must be attached; getContext()
        // returns null otherwise.
        Intent intent = new Intent(fragment.getContext(), SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());

        if (bundle != null) {
            intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        }

        fragment.startActivityForResult(intent, requestCode);
    }

}
