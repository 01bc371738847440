/*
 * Maps the app's language keys "en", "cn" and "ja" to locales and applies the saved language to
 * configurations and contexts. applyLocale and wrapContext read the language from the app settings
 * on each call. saveLanguage writes the key to both preferences and settings. getLocale and
 * checkLanguage turn any other key into English.
 */
package com.ralleria.printer.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;

import java.util.HashMap;
import java.util.Locale;

public class LanguageUtil {
    static private HashMap<String, Locale> localeMap = new HashMap<String, Locale>(3) {
        {
            put("en", Locale.ENGLISH);
            put("cn", Locale.SIMPLIFIED_CHINESE);
            put("ja", Locale.JAPANESE);
        }
    };

    public static Configuration applyLocale(Configuration configuration) {

        if (configuration == null) {
            return configuration;
        }

        Locale loc = getLocale(PrinterApp.getInstance().getSettings().load().getLanguage());

        // setLocale exists from API 17; older releases only have the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(loc);
        } else {
            configuration.locale = loc;
        }
        return configuration;
    }

    public static Context wrapContext(Context context) {

        // Below API 24 the context comes back unchanged, with no locale applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return createLocaleContext(context, PrinterApp.getInstance().getSettings().load().getLanguage());

        return context;
    }

    public static void saveLanguage(Context context, String key) {
        PrefUtil.putString2(context, context.getString(R.string.key_lang), key);
        PrinterApp.getInstance().getSettings().setLanguage(key);
    }

    public static Locale getLocale(String key) {
        if (isSupported(key)) {
            return localeMap.get(key);
        }
        return Locale.ENGLISH;
    }

    /**
     * Returns the key rather than a locale, so "fr" gives "en" and "ja" stays "ja".
     */
    public static String checkLanguage(String language) {
        if (isSupported(language)) {
            return language;
        }

        return "en";
    }

    private static boolean isSupported(String language) {
        return localeMap.containsKey(language);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context, String language) {
        Locale locale = getLocale(language);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // The single-item LocaleList keeps other locales out of the list used for resource lookup
        // in the new context.
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }
}
