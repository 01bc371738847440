/*
 * Pairs an integer id with reason text, and both are set only through the two-argument constructor
 * because the class has no no-arg constructor.
 */
package com.ralleria.printer.sdk.model.order;

public class RefundReason {
    public int id;
    public String reason;

    public RefundReason(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }
}
