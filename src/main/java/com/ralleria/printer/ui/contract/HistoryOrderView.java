/*
 * A single callback, so the view must cope with an empty list when no order matches the search.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.order.HistoryOrder;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The history order search: shows the orders found (zero or one).
 */
public interface HistoryOrderView extends BaseView {

    void showHistoryOrders(List<HistoryOrder> historyOrders);
}
