/*
 * App configuration read through Gson. The keys refresh_interval, country_abbr and
 * allow_auto_accept_order map onto fields with other names, and the remaining fields match keys by
 * their own names.
 */
package com.ralleria.printer.sdk.model.config;

import com.google.gson.annotations.SerializedName;

public class Configs {
    /**
     * Stays 10 when the JSON has no refresh_interval key, because Gson keeps values set by the
     * no-argument constructor for keys that are absent.
     */
    @SerializedName("refresh_interval")
    public int order_refresh_interval = 10;
    public String city_ranges;
    public String consumer_hotline;
    @SerializedName("country_abbr")
    public String country;
    public String currency_symbol_abbr = "";
    public String languege = "en";
    public String zopim_account_key;
    public String wx_share_id;
    @SerializedName("allow_auto_accept_order")
    public boolean autoAccept = false;
    /**
     * Private, unlike the fields around it, so outside code reaches it only through the getter and
     * setter.
     */
    private int city_scheduled_order_setting;
    public int bookingOrderRemindTime;

    public int getCity_scheduled_order_setting() {
        return city_scheduled_order_setting;
    }

    public void setBookingOrderRemindTime(int bookingOrderRemindTime) {
        this.bookingOrderRemindTime = bookingOrderRemindTime;
    }

    public void setCity_scheduled_order_setting(int city_scheduled_order_setting) {
        this.city_scheduled_order_setting = city_scheduled_order_setting;
    }
}
