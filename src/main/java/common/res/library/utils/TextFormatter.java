/*
 * Chooses between the plain string and an HTML rendering, based on two characters.
 */
package common.res.library.utils;

import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

/**
 * Turns a server display text into what a TextView shows.
 */
public class TextFormatter {

    /**
     * null gives ""; a text with HTML markup or entities ('<' or '&') is rendered as HTML; any
     * other text is shown as it is, line breaks included.
     */
    public static CharSequence format(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Any '<' or '&' goes through HTML parsing, even in plain text such as "2 < 3". Plain text
        // skips it so that its newlines survive.
        if (text.indexOf('<') < 0 && text.indexOf('&') < 0) {
            return text;
        }
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
