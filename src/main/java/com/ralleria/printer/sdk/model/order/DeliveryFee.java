/*
 * Delivery fee with a getter and setter, plus distance as a public field read directly.
 */
package com.ralleria.printer.sdk.model.order;

public class DeliveryFee {
    private float delivery_fee;
    public int distance;

    public float getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(float delivery_fee) {
        this.delivery_fee = delivery_fee;
    }
}
