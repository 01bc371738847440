/*
 * Bean for one invalid-order row. It is filled by deserialization inside
 * HistoryOrderResult<InvalidOrder> pages and read through getters, with no logic of its own.
 */
package com.ralleria.printer.sdk.model.order;

/**
 * A row of the invalid (cancelled/refunded) order history.
 */
public class InvalidOrder {

    private int id;
    /**
     * 90 marks the row with the order status label.
     */
    private int status;
    /**
     * Creation time as text, returned as given; nothing here parses it.
     */
    private String create_time;
    /**
     * Display text, currency included.
     */
    private String order_amount;
    /**
     * Left null when the reply has no such key, since no default is set.
     */
    private String reason;

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
