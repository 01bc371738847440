/*
 * Holds one past order for a history list: amounts, refund and review state, payment and trade
 * status codes, creation time and serial number. Every member is a plain field with a getter and
 * setter. Nothing is derived or checked, so codes stay raw ints and the time stays text.
 */
package com.ralleria.printer.sdk.model.order;

public class HistoryOrder {

    /**
     * Money values are floats, so sums of many order_fee or order_refund_amount values can pick up
     * small rounding errors. Comparing them for exact equality is unreliable.
     */
    private float order_fee;
    /**
     * order_id is a numeric id and sn a separate string serial; nothing here links or checks the
     * two.
     */
    private int order_id;
    private String order_items_text;
    private float order_refund_amount;
    private int order_refund_type;
    private float order_review_score;
    /**
     * order_has_review and order_can_review are independent flags, both false when unset. Nothing
     * here stops both from being true.
     */
    private boolean order_has_review;
    private boolean order_can_review;
    /**
     * order_status, order_refund_type, trade_pay_type and trade_status are raw codes with no
     * mapping in this class.
     */
    private int order_status;
    private int trade_pay_type;
    private int trade_status;
    private String order_create_time;
    private String sn;

    public String getOrder_create_time() {
        return order_create_time;
    }

    public float getOrder_fee() {
        return order_fee;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_items_text() {
        return order_items_text;
    }

    public float getOrder_refund_amount() {
        return order_refund_amount;
    }

    public int getOrder_refund_type() {
        return order_refund_type;
    }

    public float getOrder_review_score() {
        return order_review_score;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getSn() {
        return sn;
    }

    public int getTrade_pay_type() {
        return trade_pay_type;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public boolean isOrder_can_review() {
        return order_can_review;
    }

    public boolean isOrder_has_review() {
        return order_has_review;
    }

    public void setOrder_can_review(boolean order_can_review) {
        this.order_can_review = order_can_review;
    }

    public void setOrder_create_time(String order_create_time) {
        this.order_create_time = order_create_time;
    }

    public void setOrder_fee(float order_fee) {
        this.order_fee = order_fee;
    }

    public void setOrder_has_review(boolean order_has_review) {
        this.order_has_review = order_has_review;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_items_text(String order_items_text) {
        this.order_items_text = order_items_text;
    }

    public void setOrder_refund_amount(float order_refund_amount) {
        this.order_refund_amount = order_refund_amount;
    }

    public void setOrder_refund_type(int order_refund_type) {
        this.order_refund_type = order_refund_type;
    }

    public void setOrder_review_score(float order_review_score) {
        this.order_review_score = order_review_score;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTrade_pay_type(int trade_pay_type) {
        this.trade_pay_type = trade_pay_type;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }
}
