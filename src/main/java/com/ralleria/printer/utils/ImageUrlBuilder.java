/*
 * Builds image-service URLs that ask for a resized copy of an original image: the original URL is
 * form-encoded and placed after a fixed width segment, with 240 for thumbnails and 562 for small
 * images.
 */
package com.ralleria.printer.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ImageUrlBuilder {
    private static final String RESIZE_URL_FORMAT = "https://images.example/image/resize/width=%s/%s";

    /**
     * Null or empty input is returned unchanged. URLEncoder form-encodes the whole URL, so "a/b c"
     * becomes "a%2Fb+c"; if encoding throws, the original URL is returned.
     */
    private static String buildResizedUrl(String originalUrl, String width) {
        if (TextUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }
        try {
            return String.format(RESIZE_URL_FORMAT, width, URLEncoder.encode(originalUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return originalUrl;
    }

    public static String buildThumbnailUrl(String originalUrl) {
        return buildResizedUrl(originalUrl, "240");
    }

    public static String buildSmallImageUrl(String originalUrl) {
        return buildResizedUrl(originalUrl, "562");
    }
}
