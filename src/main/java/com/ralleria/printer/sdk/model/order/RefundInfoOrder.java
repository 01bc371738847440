/*
 * Groups the items of an order for a refund with the reasons available to choose from and the
 * user's contact details, which use OrderDetail's ContactInfo type.
 */
package com.ralleria.printer.sdk.model.order;

import java.util.ArrayList;
import java.util.List;

public class RefundInfoOrder {
    /**
     * items starts as an empty list, but reason has no initializer and is null until it is set.
     */
    private List<Item> items = new ArrayList<>();
    private List<RefundReason> reason;
    public OrderDetail.ContactInfo user_contact_info;

    public List<Item> getItems() {
        return items;
    }

    public List<RefundReason> getReason() {
        return reason;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setReason(List<RefundReason> reason) {
        this.reason = reason;
    }
}
