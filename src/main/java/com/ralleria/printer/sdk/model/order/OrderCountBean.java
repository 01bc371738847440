/*
 * Carries an int result code and counts of orders in several states, each read and written through
 * a getter and setter named after the snake_case field. No annotations are used, so any mapping
 * from outside data relies on the field names matching the keys exactly.
 */
package com.ralleria.printer.sdk.model.order;

public class OrderCountBean {

    /**
     * The fields are primitive ints, so a value that is never set reads as 0, the same as a real
     * count of zero.
     */
    private int cancel_order_count;
    private int code;
    private int new_order_count;
    private int preparing_order_count;
    private int scheduled_order_list;
    private int to_be_delivered_order_count;

    public int getCancel_order_count() {
        return cancel_order_count;
    }

    public void setCancel_order_count(int cancel_order_count) {
        this.cancel_order_count = cancel_order_count;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getNew_order_count() {
        return new_order_count;
    }

    public void setNew_order_count(int new_order_count) {
        this.new_order_count = new_order_count;
    }

    public int getPreparing_order_count() {
        return preparing_order_count;
    }

    public void setPreparing_order_count(int preparing_order_count) {
        this.preparing_order_count = preparing_order_count;
    }

    /**
     * Accessor names keep the field's underscores, so a rename of a field has to be made in its
     * getter and setter as well.
     */
    public int getScheduled_order_list() {
        return scheduled_order_list;
    }

    public void setScheduled_order_list(int scheduled_order_list) {
        this.scheduled_order_list = scheduled_order_list;
    }

    public int getTo_be_delivered_order_count() {
        return to_be_delivered_order_count;
    }

    public void setTo_be_delivered_order_count(int to_be_delivered_order_count) {
        this.to_be_delivered_order_count = to_be_delivered_order_count;
    }
}
