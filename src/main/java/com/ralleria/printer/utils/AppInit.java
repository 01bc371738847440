/*
 * Chooses the app's language and applies it to a context's resources. applyLanguage takes the key
 * stored in preferences first, then the language from the loaded settings, then one matched from
 * the system's first locale. It saves that choice through LanguageUtil and sets the matching
 * locale on the resource configuration. The singleton has no fields of its own, and the
 * key-to-locale map is static.
 */
package com.ralleria.printer.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;

import java.util.HashMap;
import java.util.Locale;

public class AppInit {

    static private AppInit instance;

    public static AppInit getInstance() {
        if (instance == null) {
            synchronized (AppInit.class) {
                if (instance == null) {
                    instance = new AppInit();
                }
            }
        }
        return instance;
    }

    /**
     * 应用内语言切换
     */
    static private HashMap<String, Locale> localeMap = new HashMap<String, Locale>(3) {
        {
            put("en", Locale.ENGLISH);
            put("cn", Locale.SIMPLIFIED_CHINESE);
            put("ja", Locale.JAPANESE);
        }
    };

    private static boolean isSupportedLanguage(String language) {
        return localeMap.containsKey(language);
    }

    /**
     * Returns a supported key unchanged. Otherwise it finds the key whose locale shares the system
     * locale's language code, so a system locale of ja_JP gives "ja", and it falls back to "en"
     * when nothing matches or no locale is listed.
     */
    private static String resolveLanguage(String language) {

        if (isSupportedLanguage(language)) return language;
        if (ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).size() > 0) {
            Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
            for (String key : localeMap.keySet()) {
                if (TextUtils.equals(localeMap.get(key).getLanguage(), locale.getLanguage())) return key;
            }
        }

        return "en";
    }

    public void applyLanguage(Context context) {

        String pref = PrefUtil.getString2(context, context.getString(R.string.key_lang));
        // 如果没有保存过，优先使用配置中的语言，否则跟随系统语言
        String configLanguage = PrinterApp.getInstance().getSettings().load().getLanguage();
        // resolveLanguage gets an empty string here, which is never a key, so it always matches on
        // the system locale.
        String lang = TextUtils.isEmpty(pref) ? (TextUtils.isEmpty(configLanguage) ? resolveLanguage("") : configLanguage) : pref;

        LanguageUtil.saveLanguage(context, lang);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(LanguageUtil.getLocale(lang));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
