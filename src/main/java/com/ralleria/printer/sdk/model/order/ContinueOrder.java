/*
 * Holds delivery details for continuing an order: address text, remark and unit number, location,
 * shop name and phone, the delivery fee and the distance. Gson fills the fields from snake_case
 * keys, with one field renamed, and the getters read them back unchanged.
 */
package com.ralleria.printer.sdk.model.order;

import com.google.gson.annotations.SerializedName;

public class ContinueOrder {
    /**
     * address_remark : 台湾马来西亚台湾马来西亚台湾马来西亚台湾马来西亚台湾马来西亚台湾马来西亚台湾马来西亚
     * address_text : 台湾市号东北
     * delivery_fee : 5.5
     * distance : 159
     * unit_no : 不知道
     */

    private String address_remark;
    /**
     * Gson binds this field to the JSON key address, not address_text, for both reading and
     * writing. Renaming the Java field therefore leaves the wire name unchanged.
     */
    @SerializedName("address")
    private String address_text;
    /**
     * The fee is a float and the distance a whole int (5.5 and 159 in the sample). This class does
     * no rounding or unit conversion.
     */
    private float delivery_fee;
    private int distance;
    private String location;
    private String phone_number;
    private String shop_name;
    private String unit_no;

    public String getAddress_remark() {
        return address_remark;
    }

    public String getAddress_text() {
        return address_text;
    }

    public float getDelivery_fee() {
        return delivery_fee;
    }

    public int getDistance() {
        return distance;
    }

    public String getLocation() {
        return location;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setAddress_remark(String address_remark) {
        this.address_remark = address_remark;
    }

    public void setAddress_text(String address_text) {
        this.address_text = address_text;
    }

    public void setDelivery_fee(float delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }
}
