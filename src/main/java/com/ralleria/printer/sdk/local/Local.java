/*
 * A plain holder for location, language and city id strings. Getters replace null with an empty
 * string, while toString prints the raw fields, so a null shows as null there.
 */
package com.ralleria.printer.sdk.local;

public class Local {
    private String latlng;
    private String language;
    private String cityId;

    public Local(String latlng, String language, String cityId) {
        this.latlng = latlng;
        this.language = language;
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId == null ? "" : cityId;
    }

    public String getLanguage() {
        return language == null ? "" : language;
    }

    public String getLatlng() {
        return latlng == null ? "" : latlng;
    }

    /**
     * Setters only change this object; a Local from DefaultLocalContext.load is the cached one, so
     * changes show in later loads until the cache is reset.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    @Override
    public String toString() {
        return "Local{" +
                "latlng='" + latlng + '\'' +
                ", language='" + language + '\'' +
                ", cityId='" + cityId + '\'' +
                '}';
    }
}
