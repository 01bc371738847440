/*
 * Shows centered toasts through the ToastUtils library helper, doing nothing at all when the text
 * is empty or the context is null.
 */
package com.ralleria.printer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import common.res.library.utils.ToastUtils;

public class ToastUtil {
    public static void showShortToast(Context context, String res) {
        if (!TextUtils.isEmpty(res) && context != null) {

            ToastUtils toastUtils = ToastUtils.with(context);

            toastUtils.setGravity(Gravity.CENTER,0,0);
            toastUtils.showShort(res);
        }

    }

    public static void showLongToast(Context context, String res) {
        if (!TextUtils.isEmpty(res) && context != null) {
            ToastUtils toastUtils = ToastUtils.with(context);
            toastUtils.setGravity(Gravity.CENTER,0,0);
            toastUtils.showLong(res);

        }
    }

    public static void showToast(Context context, String res, int duration) {
        if (!TextUtils.isEmpty(res) && context != null) {
            // Only a duration of exactly 6 gives a short toast; every other value, including 0,
            // which is the platform's Toast.LENGTH_SHORT, gives a long one.
            if (duration == 6) {
                showShortToast(context, res);
            } else {
                showLongToast(context, res);
            }
        }
    }
}
