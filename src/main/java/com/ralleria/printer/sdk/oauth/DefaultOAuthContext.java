/*
 * Persists an OAuthToken in the private "oauth" SharedPreferences file and caches the last loaded
 * token in memory. store writes the fields and drops the cache, so the next load rebuilds the
 * cache from the file; clean deletes both. The expiry is saved as an absolute time in
 * milliseconds, so a loaded token's getExpiresIn holds that timestamp rather than the server's
 * lifetime.
 */
package com.ralleria.printer.sdk.oauth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 基于 SharedPreferences 存储 token
 */
public class DefaultOAuthContext implements OAuthContext {

    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String EXPIRED_AT = "expired_at";
    /**
     * Cache filled by load; null means the next load reads the preferences again.
     */
    OAuthToken mOAuthToken;
    private Context context;

    public DefaultOAuthContext(Context context) {
        this.context = context;
    }

    @Override
    public void clean() {
        SharedPreferences pref = context.getSharedPreferences("oauth", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(ACCESS_TOKEN);
        editor.remove(REFRESH_TOKEN);
        editor.remove(EXPIRED_AT);
        editor.commit();
        mOAuthToken = null;
    }

    @Override
    public OAuthToken load() {
        if (mOAuthToken != null) {
            return mOAuthToken;
        }
        SharedPreferences pref = context.getSharedPreferences("oauth", Context.MODE_PRIVATE);
        String accessToken = pref.getString(ACCESS_TOKEN, "");
        String refreshToken = pref.getString(REFRESH_TOKEN, "");
        Long expiresAt = pref.getLong(EXPIRED_AT, 0);
        // Returns null when either token is empty or the expiry is 0, which are the defaults for
        // absent keys above.
        if ("".equals(accessToken) || "".equals(refreshToken) || 0 == expiresAt) {
            return null;
        }
        mOAuthToken = new OAuthToken(accessToken, expiresAt, refreshToken);
        return mOAuthToken;
    }

    @Override
    public void store(OAuthToken token) {
        if (token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences("oauth", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(ACCESS_TOKEN, token.getAccessToken());
        // A null refresh token leaves the previously saved one in place.
        if (token.getRefreshToken() != null) {
            editor.putString(REFRESH_TOKEN, token.getRefreshToken());
        }
        if (token.getExpiresIn() != null) {
            // Seconds become an absolute deadline: expiresIn 7200 stored at time T gives T +
            // 7,200,000 ms.
            editor.putLong(EXPIRED_AT, System.currentTimeMillis() + token.getExpiresIn() * 1000);
        }
        editor.commit();
        mOAuthToken = null;
    }
}
