// Stand-in for the maker's in-house signing SDK (com.ralleria.util, not served): only the members
// this app calls. The real keys are hidden in that SDK and are not used here: the key and secret
// come from the system properties pixel.appKey / pixel.appSecret (set by the build for tests and
// read by the stand-in backend too), else "local-app-key" / "local-app-secret".
package com.ralleria.util;

import java.util.List;

import okio.ByteString;

public class PixelUtil {

    public PixelUtil() {
    }

    public String getAppKey() {
        return property("pixel.appKey", "local-app-key");
    }

    public String getAppSecret() {
        return property("pixel.appSecret", "local-app-secret");
    }

    /** Lower-case hex SHA-256 of the strings joined in the given order. */
    public String createSign(List<String> values) {
        StringBuilder joined = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (value != null) {
                    joined.append(value);
                }
            }
        }
        return ByteString.encodeUtf8(joined.toString()).sha256().hex();
    }

    /** Same digest as {@link #createSign(List)}: both sign the same request header. */
    public String sign(List<String> values) {
        return createSign(values);
    }

    private static String property(String name, String fallback) {
        String value = System.getProperty(name);
        return value == null || value.isEmpty() ? fallback : value;
    }
}
