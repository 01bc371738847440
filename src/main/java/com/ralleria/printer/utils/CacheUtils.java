package com.ralleria.printer.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password encoding for the login and password-change requests, and removal of entries from the
 * app's preferences ("printer_sharedprefs", the file PrefUtil uses).
 */
public class CacheUtils {

    private static final String PREFS = "printer_sharedprefs";

    /**
     * The lower-case hex MD5 of the text, the form the server keeps passwords in. Empty (or null)
     * stays "", so callers can still tell that nothing was typed.
     */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java platform has MD5
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removes the entry stored under key from the app's preferences; an empty key does nothing.
     */
    public static void clearCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PrinterApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
