/*
 * Storage contract for location, language, city id and server time, with load returning the first
 * three together.
 */
package com.ralleria.printer.sdk.local;

public interface LocalContext {
    Local load();
    void clean();
    String getServerTime();
    void setCityId(String cityId);
    void setLanguage(String language);
    void setLatlng(String latlng);
    void setServerTime(String serverTime);
}
