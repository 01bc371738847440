/*
 * Persists location, language, city id and server time in the private SharedPreferences file named
 * "local". load builds a Local from the first three and caches it in a static field shared by all
 * instances. Every setter except setServerTime clears that cache, as clean does, so the next load
 * rereads storage. Writes use commit, so each setter blocks until the value is written.
 */
package com.ralleria.printer.sdk.local;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultLocalContext implements LocalContext {
    public final static String LATLNG = "header_lat_lng";
    public final static String LANGUAGE = "header_language";
    public final static String CITYID = "header_city_id";
    public final static String SERVERTIME = "server_time";
    private static Local mLocal;
    private Context context;

    public DefaultLocalContext(Context context) {
        this.context = context;

    }

    @Override
    public void clean() {
        SharedPreferences sFs = context.getSharedPreferences("local", Context.MODE_PRIVATE);
        SharedPreferences.Editor sFe = sFs.edit();
        // Only the location key is removed; language, city id and server time survive clean.
        sFe.remove(LATLNG);
        sFe.commit();
        mLocal = null;
    }

    @Override
    public String getServerTime() {
        SharedPreferences sFs = context.getSharedPreferences("local", Context.MODE_PRIVATE);
        return sFs.getString(SERVERTIME, "");
    }

    @Override
    public Local load() {
        if (mLocal != null) {
            return mLocal;
        }
        SharedPreferences sFs = context.getSharedPreferences("local", Context.MODE_PRIVATE);
        String latlng = sFs.getString(LATLNG, "");
        // Missing values default to empty strings, except language, which defaults to "en".
        String language = sFs.getString(LANGUAGE, "en");
        String cid = sFs.getString(CITYID, "");
        mLocal = new Local(latlng, language, cid);
        return mLocal;
    }

    @Override
    public void setCityId(String citId) {
        // Both "0" and "-1" are stored as an empty string, so load then reports no city; a null id
        // throws NullPointerException here.
        if (citId.equals("0") || citId.equals("-1")) {
            citId = "";
        }
        SharedPreferences sFs = context.getSharedPreferences("local", Context.MODE_PRIVATE);
        SharedPreferences.Editor sFe = sFs.edit();
        sFe.putString(CITYID, citId);
        sFe.commit();
        mLocal = null;
    }

    @Override
    public void setLanguage(String language) {
        SharedPreferences sFs = context.getSharedPreferences("local", Context.MODE_PRIVATE);
        SharedPreferences.Editor sFe = sFs.edit();
        sFe.putString(LANGUAGE, language);
        sFe.commit();
        mLocal = null;
    }

    @Override
    public void setLatlng(String latlng) {
        SharedPreferences sFs = context.getSharedPreferences("local", Context.MODE_PRIVATE);
        SharedPreferences.Editor sFe = sFs.edit();
        sFe.putString(LATLNG, latlng);
        sFe.commit();
        mLocal = null;
    }

    @Override
    public void setServerTime(String serverTime) {
        SharedPreferences sFs = context.getSharedPreferences("local", Context.MODE_PRIVATE);
        SharedPreferences.Editor sFe = sFs.edit();
        sFe.putString(SERVERTIME, serverTime);
        // The cached Local is left alone because it does not hold server time.
        sFe.commit();
    }

}
