/*
 * Turns color strings into color ints or tint lists and tints drawables with them. Empty or
 * unparseable input gives 0, which is transparent black, instead of an exception.
 */
package com.ralleria.printer.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

public class ColorUtil {

    public static ColorStateList toColorStateList(String color) {
        return ColorStateList.valueOf(parseColor(color));
    }

    @ColorInt
    public static int parseColor(String color) {

        if (TextUtils.isEmpty(color)) return 0;
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Prepends "#", so it takes hex digits written without it, such as "FF3C34".
     */
    public static int parseHexColor(String color) {

        if (TextUtils.isEmpty(color)) return 0;

        try {
            return Color.parseColor("#" + color);
        } catch (Exception e) {
        }

        return 0;
    }

    public static Drawable tintDrawable(Drawable drawable, String color) {

        // Callers should use the returned wrapped drawable, which is the one carrying the tint.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrapDrawable, toColorStateList(color));

        return wrapDrawable;
    }
}
