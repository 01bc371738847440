/*
 * Converts dp to pixels, rounding by adding 0.5 before truncating, so 10 dp at density 2.75 gives
 * 28. A null context uses the application.
 */
package com.ralleria.printer.utils;

import android.content.Context;

import com.ralleria.printer.PrinterApp;

public class DensityUtil {
    public static int dpToPx(Context context, float dp) {
        final float scale = (context != null ? context : PrinterApp.getInstance())
                .getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
