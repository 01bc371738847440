/*
 * Helpers for copying text to the clipboard with a confirmation toast, formatting numbers to two
 * decimal places, wrapping text in a red font tag for HTML rendering, and reading package
 * information from the package manager.
 */
package com.ralleria.printer.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;

import java.text.DecimalFormat;

public class CommonUtil {
    /**
     * The pattern always shows exactly two decimals, so 5 becomes "5.00" and 3.456 becomes "3.46".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static void copyToClipboard(@Nullable Context context, @Nullable String text) {

        // Empty text returns before any clipboard or toast work, and a null context falls back to
        // the application context.
        if (TextUtils.isEmpty(text)) return;
        if (context == null) context = PrinterApp.getInstance().getApplicationContext();

        ClipData data = ClipData.newPlainText("", text);
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(data);

        ToastUtil.showToast(context, context.getString((R.string.copied)), Toast.LENGTH_SHORT);
    }

    /**
     * Java concatenation turns a null prefix into the text "null", so (null, 2.5) yields
     * "null2.50".
     */
    public static String concatDouble(@Nullable String prefix, double num) {
        return prefix + decimalFormat.format(num);
    }

    public static String concatFloat(@Nullable String prefix, float num) {
        return prefix + decimalFormat.format(num);
    }

    public static String concat(@Nullable String a, String b) {
        return a + b;
    }

    public static String highlightRed(@NonNull String text) {
        return "<font color='#FF3C34'>" + text + "</font>";
    }

    /**
     * Returns null when the package lookup fails.
     */
    public static String getVersionName(Context cxt) {
        try {
            return cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Flags 0 fetch only basic info, and whether the exception is thrown alone decides the answer.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
