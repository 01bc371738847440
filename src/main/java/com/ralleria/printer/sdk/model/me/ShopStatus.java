/*
 * Snapshot of a shop's current state: its id, business-time text, busy, opening and
 * holiday-opening flags, and int codes for status, business, reservation and sound when not in
 * business. Only shopId carries Gson annotations, mapping the shop_id key; the other fields match
 * keys by their own names.
 */
package com.ralleria.printer.sdk.model.me;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopStatus {

    @SerializedName("shop_id")
    @Expose
    private int shopId;
    private String business_times;
    private boolean busy;
    private boolean public_holidays_opening;
    /**
     * A raw int code with no constants or range check in this class, so any value the source sends
     * is stored as it is.
     */
    private int status;
    /**
     * business and reservation are ints here, while Manager and BookingOrderInfoBean keep
     * reservation as a boolean, so a value cannot be assigned from one form to the other directly.
     */
    private int business;
    private int reservation;
    private boolean opening;
    private int sound_not_in_business;

    public int getBusiness() {
        return business;
    }

    public String getBusiness_times() {
        return business_times;
    }

    public int getReservation() {
        return reservation;
    }

    public int getShopId() {
        return shopId;
    }

    public int getSound_not_in_business() {
        return sound_not_in_business;
    }

    public int getStatus() {
        return status;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isOpening() {
        return opening;
    }

    public boolean isPublic_holidays_opening() {
        return public_holidays_opening;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public void setBusiness_times(String business_times) {
        this.business_times = business_times;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setOpening(boolean opening) {
        this.opening = opening;
    }

    public void setPublic_holidays_opening(boolean public_holidays_opening) {
        this.public_holidays_opening = public_holidays_opening;
    }

    public void setReservation(int reservation) {
        this.reservation = reservation;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSound_not_in_business(int sound_not_in_business) {
        this.sound_not_in_business = sound_not_in_business;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
