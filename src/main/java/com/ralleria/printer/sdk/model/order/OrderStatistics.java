/*
 * Holds counts of orders waiting at different steps, the number of completed orders, and a
 * work-state integer, with a getter and setter for each one and a toString that prints all five
 * values.
 */
package com.ralleria.printer.sdk.model.order;

/**
 * 订单统计
 */
public class OrderStatistics {
    /**
     * Primitive ints, so a field that is never set reads as 0.
     */
    private int completed;
    private int wait_accept;
    private int wait_arrive;
    private int wait_pickup;
    private int work_state;

    public int getCompleted() {
        return completed;
    }

    public int getWait_accept() {
        return wait_accept;
    }

    public int getWait_arrive() {
        return wait_arrive;
    }

    public int getWait_pickup() {
        return wait_pickup;
    }

    public int getWork_state() {
        return work_state;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setWait_accept(int wait_accept) {
        this.wait_accept = wait_accept;
    }

    public void setWait_arrive(int wait_arrive) {
        this.wait_arrive = wait_arrive;
    }

    public void setWait_pickup(int wait_pickup) {
        this.wait_pickup = wait_pickup;
    }

    public void setWork_state(int work_state) {
        this.work_state = work_state;
    }

    /**
     * Prints the fields in a different order from the one they are declared in, starting with
     * work_state.
     */
    @Override
    public String toString() {
        return "OrderStatistics{" +
                "work_state=" + work_state +
                ", wait_accept=" + wait_accept +
                ", wait_pickup=" + wait_pickup +
                ", wait_arrive=" + wait_arrive +
                ", completed=" + completed +
                '}';
    }
}
