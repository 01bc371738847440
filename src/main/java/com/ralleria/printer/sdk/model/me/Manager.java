/*
 * Serializable session and shop profile for a logged-in manager. It holds tokens and their expiry,
 * the login name, the shop's id, name, description and image, the city, business-hour texts, a
 * help link, a UDesk object and a list of menu entries. Gson annotations map snake_case JSON keys
 * onto camelCase fields, and fields without @SerializedName match keys by their own names. @Expose
 * matters only when Gson is built to exclude unexposed fields; in that case refreshToken,
 * readyTime, contactCustomerAnonymously and every unannotated field would be skipped.
 */
package com.ralleria.printer.sdk.model.me;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Manager implements Serializable {

    /**
     * Starts as the literal noRefresh and keeps it when the JSON has no refresh_token key, because
     * Gson leaves constructor-set values alone for absent keys.
     */
    @SerializedName("refresh_token")
    private String refreshToken = "noRefresh";
    /**
     * A boxed Integer, so it is null when the key is missing, and unboxing it to int without a
     * check throws.
     */
    @SerializedName("expired_in")
    @Expose
    private Integer expiredIn;
    @Expose
    @SerializedName("token")
    private String token;
    @SerializedName("login_name")
    @Expose
    private String loginName;
    @Expose
    @SerializedName("shop_desc")
    private String shopDesc;
    @Expose
    @SerializedName("shop_id")
    private Integer shopId;
    @Expose
    @SerializedName("shop_name")
    private String shopName;
    @Expose
    @SerializedName("shop_image")
    private String shopImage;
    private String today_business_time_text;
    private String today_business_time_title;
    private String help_url;
    private String tomorrow_business_time_text;
    /**
     * city_name and contact_num are public and have no accessors, unlike the private fields around
     * them, so they are read and written directly.
     */
    public String city_name;
    public String contact_num;
    /**
     * Because Manager is Serializable, this nested object is written with it, which works because
     * UDesk is Serializable as well.
     */
    private UDesk udesk;
    @Expose
    @SerializedName("city_id")
    private Integer cityId;
    private boolean reservation;
    private String uid;
    @SerializedName("ready_time")
    private String readyTime;
    @Expose
    @SerializedName("dinner_in")
    private int dineIn;
    /**
     * Each entry is a Menu with name, url and value strings; the list reference is stored and
     * returned as it is.
     */
    private List<Menu> menu_list;
    /**
     * A boolean here, while BookingOrderInfoBean and Configs keep an int with this name, so values
     * from those beans need converting before they are passed to setCity_scheduled_order_setting.
     */
    private boolean city_scheduled_order_setting;
    @SerializedName("contact_customer_anonymously")
    private boolean contactCustomerAnonymously;

    /**
     * Returns the boxed id, which is null when city_id was absent; assigning it directly to an int
     * throws on null, and the same holds for getShopId.
     */
    public Integer getCityId() {
        return cityId;
    }

    public int getDineIn() {
        return dineIn;
    }

    public Integer getExpiredIn() {
        return expiredIn;
    }

    public String getHelp_url() {
        return help_url;
    }

    public String getLoginName() {
        return loginName;
    }

    public List<Menu> getMenu_list() {
        return menu_list;
    }

    public String getReadyTime() {
        return readyTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getShopName() {
        return shopName;
    }

    public String getToday_business_time_text() {
        return today_business_time_text;
    }

    public String getToday_business_time_title() {
        return today_business_time_title;
    }

    public String getToken() {
        return token;
    }

    public String getTomorrow_business_time_text() {
        return tomorrow_business_time_text;
    }

    public UDesk getUdesk() {
        return udesk;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCity_scheduled_order_setting() {
        return city_scheduled_order_setting;
    }

    public boolean isContactCustomerAnonymously() {
        return contactCustomerAnonymously;
    }

    public boolean isDineIn() {
        // Only the value 1 counts as dine-in: 0, 2 or any other number gives false, while
        // getDineIn returns the raw int from dinner_in.
        return dineIn == 1;
    }

    public boolean isReservation() {
        return reservation;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCity_scheduled_order_setting(boolean city_scheduled_order_setting) {
        this.city_scheduled_order_setting = city_scheduled_order_setting;
    }

    public void setContactCustomerAnonymously(boolean contactCustomerAnonymously) {
        this.contactCustomerAnonymously = contactCustomerAnonymously;
    }

    public void setDineIn(int dineIn) {
        this.dineIn = dineIn;
    }

    public void setExpiredIn(Integer expiredIn) {
        this.expiredIn = expiredIn;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMenu_list(List<Menu> menu_list) {
        this.menu_list = menu_list;
    }

    public void setReadyTime(String readyTime) {
        this.readyTime = readyTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setToday_business_time_text(String today_business_time_text) {
        this.today_business_time_text = today_business_time_text;
    }

    public void setToday_business_time_title(String today_business_time_title) {
        this.today_business_time_title = today_business_time_title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTomorrow_business_time_text(String tomorrow_business_time_text) {
        this.tomorrow_business_time_text = tomorrow_business_time_text;
    }

    public void setUdesk(UDesk udesk) {
        this.udesk = udesk;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Static, so instances need no enclosing Manager, and Serializable, so menu_list is written
     * along with its Manager.
     */
    public static class Menu implements Serializable {
        private String name;
        private String url;
        private String value;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
