/*
 * Plain bean for booking-order settings. It holds a reservation flag and an idle-time flag, a
 * reminder time with its list of integer options, and the minimum and maximum reservation days
 * stored as strings with their string option lists. It also has tip texts, a city scheduling
 * setting and a sound setting. Every field is private, with a getter and a setter, and there is no
 * other logic.
 */
package com.ralleria.printer.sdk.model.me;

import java.util.List;

public class BookingOrderInfoBean {

    /**
     * A primitive boolean, so it reads as false until set; its paired tips string stays null until
     * set.
     */
    private boolean allow_in_idle_time;
    private String allow_in_idle_time_tips;
    /**
     * An int here, while Manager keeps a boolean with the same name and Configs an int. None of
     * these beans converts values between them.
     */
    private int city_scheduled_order_setting;
    /**
     * The selected reminder as a primitive int, 0 until set. The options list holds boxed
     * Integers, so compare an option with this value by unboxing or with equals, not with ==
     * between Integer objects.
     */
    private int remind_time;
    /**
     * Setters store the list reference as given, so later changes to that list show through the
     * getter.
     */
    private List<Integer> remind_time_options;
    private String remind_time_tips;
    /**
     * A primitive flag, so a missing value reads as false rather than as unknown.
     */
    private boolean reservation;
    /**
     * Kept as a String like its options list, so callers must parse it before doing arithmetic;
     * parsing a null or non-numeric value throws.
     */
    private String reservation_max_days;
    private List<String> reservation_max_days_options;
    private String reservation_max_days_tips;
    /**
     * Uses the same string form as the maximum. This bean does not enforce that the minimum is at
     * most the maximum.
     */
    private String reservation_min_days;
    private List<String> reservation_min_days_options;
    private String reservation_min_days_tips;
    /**
     * An int rather than a boolean, so it can carry more than two states; ShopStatus has a field
     * with the same name and type.
     */
    private int sound_not_in_business;

    public String getAllow_in_idle_time_tips() {
        return allow_in_idle_time_tips;
    }

    public int getCity_scheduled_order_setting() {
        return city_scheduled_order_setting;
    }

    public int getRemind_time() {
        return remind_time;
    }

    public List<Integer> getRemind_time_options() {
        return remind_time_options;
    }

    public String getRemind_time_tips() {
        return remind_time_tips;
    }

    public String getReservation_max_days() {
        return reservation_max_days;
    }

    public List<String> getReservation_max_days_options() {
        return reservation_max_days_options;
    }

    public String getReservation_max_days_tips() {
        return reservation_max_days_tips;
    }

    public String getReservation_min_days() {
        return reservation_min_days;
    }

    public List<String> getReservation_min_days_options() {
        return reservation_min_days_options;
    }

    public String getReservation_min_days_tips() {
        return reservation_min_days_tips;
    }

    public int getSound_not_in_business() {
        return sound_not_in_business;
    }

    public boolean isAllow_in_idle_time() {
        return allow_in_idle_time;
    }

    public boolean isReservation() {
        return reservation;
    }

    public void setAllow_in_idle_time(boolean allow_in_idle_time) {
        this.allow_in_idle_time = allow_in_idle_time;
    }

    public void setAllow_in_idle_time_tips(String allow_in_idle_time_tips) {
        this.allow_in_idle_time_tips = allow_in_idle_time_tips;
    }

    public void setCity_scheduled_order_setting(int city_scheduled_order_setting) {
        this.city_scheduled_order_setting = city_scheduled_order_setting;
    }

    public void setRemind_time(int remind_time) {
        this.remind_time = remind_time;
    }

    public void setRemind_time_options(List<Integer> remind_time_options) {
        this.remind_time_options = remind_time_options;
    }

    public void setRemind_time_tips(String remind_time_tips) {
        this.remind_time_tips = remind_time_tips;
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }

    public void setReservation_max_days(String reservation_max_days) {
        this.reservation_max_days = reservation_max_days;
    }

    public void setReservation_max_days_options(List<String> reservation_max_days_options) {
        this.reservation_max_days_options = reservation_max_days_options;
    }

    public void setReservation_max_days_tips(String reservation_max_days_tips) {
        this.reservation_max_days_tips = reservation_max_days_tips;
    }

    public void setReservation_min_days(String reservation_min_days) {
        this.reservation_min_days = reservation_min_days;
    }

    public void setReservation_min_days_options(List<String> reservation_min_days_options) {
        this.reservation_min_days_options = reservation_min_days_options;
    }

    public void setReservation_min_days_tips(String reservation_min_days_tips) {
        this.reservation_min_days_tips = reservation_min_days_tips;
    }

    public void setSound_not_in_business(int sound_not_in_business) {
        this.sound_not_in_business = sound_not_in_business;
    }
}
