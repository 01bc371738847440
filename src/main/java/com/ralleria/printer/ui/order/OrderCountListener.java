/*
 * A tab that reads its own count from the combined order counts.
 */
package com.ralleria.printer.ui.order;

import androidx.annotation.NonNull;

import com.ralleria.printer.sdk.model.order.OrderCountBean;

/**
 * A tab of the order home that takes its own count from the counts of all lists (for its title).
 */
public interface OrderCountListener {

    /**
     * Implementers read their own field, such as getCancel_order_count.
     */
    void onOrderCountChanged(@NonNull OrderCountBean orderCountBean);
}
