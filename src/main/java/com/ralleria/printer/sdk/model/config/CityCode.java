/*
 * Gson bean that maps the JSON key city_codes onto a public list of Country entries, which can
 * also be reached through a getter and setter.
 */
package com.ralleria.printer.sdk.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityCode {

    @SerializedName("city_codes")
    public List<Country> cityCodes;

    public List<Country> getCityCodes() {
        return cityCodes;
    }

    public void setCityCodes(List<Country> cityCodes) {
        this.cityCodes = cityCodes;
    }

    @Override
    public String toString() {
        return "CityCode{" +
                "cityCodes=" + cityCodes +
                '}';
    }
}
