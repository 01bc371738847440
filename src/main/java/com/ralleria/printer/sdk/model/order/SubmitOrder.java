/*
 * Holds the delivery details gathered for an order: phone number, address and address text,
 * postcode, unit number, distance and its text, delivery fee, and remark. Values are set one by
 * one through setters and read back through matching getters, and toString prints most of them.
 */
package com.ralleria.printer.sdk.model.order;

public class SubmitOrder {
    /**
     * address and address_text are CharSequence rather than String, so they can hold styled text.
     * toString prints whatever their own toString returns.
     */
    private CharSequence address;
    private CharSequence address_text;
    /**
     * float, so fee amounts are held in binary floating point and cents may not be stored exactly.
     */
    private float delivery_fee;
    private int distance;
    private String distance_text;
    /**
     * Starts at -1 rather than 0 until setOrder_id is called.
     */
    private int order_id = -1;
    private String phone_number;
    private String post_code;
    private String remark;
    private String unit_no;

    public CharSequence getAddress() {
        return address;
    }

    public CharSequence getAddress_text() {
        return address_text;
    }

    public float getDelivery_fee() {
        return delivery_fee;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPost_code() {
        return post_code;
    }

    public String getRemark() {
        return remark;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setAddress(CharSequence address) {
        this.address = address;
    }

    public void setAddress_text(CharSequence address_text) {
        this.address_text = address_text;
    }

    public void setDelivery_fee(float delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    /**
     * Prints phone, addresses, postcode, distance, fee, unit and remark. order_id is not included,
     * so two instances that differ only in order id print the same text.
     */
    @Override
    public String toString() {
        return "SubmitOrder{" +
                "phone_number='" + phone_number + '\'' +
                ", address_text=" + address_text +
                ", address=" + address +
                ", post_code='" + post_code + '\'' +
                ", distance=" + distance +
                ", distance_text='" + distance_text + '\'' +
                ", delivery_fee=" + delivery_fee +
                ", unit_no='" + unit_no + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
