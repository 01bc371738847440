/*
 * Static helpers that do not depend on each other: one hashes text, the other deletes a key from
 * the shared preferences file.
 */
package com.ralleria.printer.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;

import okio.ByteString;

/**
 * Password encoding for the login and password-change requests, and removal of entries from the
 * app's preferences ("printer_sharedprefs", the file PrefUtil uses).
 */
public class CacheUtils {

    /**
     * Must match the file name PrefUtil writes to, or clearCache removes nothing.
     */
    private static final String PREFS = "printer_sharedprefs";

    /**
     * The lower-case hex MD5 of the text, the form the server keeps passwords in. Empty (or null)
     * stays "", so callers can still tell that nothing was typed.
     */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // The text is encoded as UTF-8 and hashed with MD5, giving 32 lower-case hex characters.
        return ByteString.encodeUtf8(text).md5().hex();
    }

    /**
     * Removes the entry stored under key from the app's preferences; an empty key does nothing.
     */
    public static void clearCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // apply saves in the background, so a read straight after sees the removal in memory even
        // before it is on disk.
        PrinterApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
