/*
 * Adds RefreshView's refresh layout to the callbacks used while loading, reloading and paging
 * delivery or booking orders.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.order.DeliveryOrder;
import com.ralleria.printer.ui.base.BaseView;
import com.ralleria.printer.ui.base.RefreshView;

import java.util.List;

/**
 * The preparing, to-deliver and booking lists (DeliveryOrderPresenter and OrderListPresenter ↔
 * DeliveryListFragment and BookingListFragment).
 */
public interface DeliveryOrderView extends RefreshView, BaseView {

    /** An order changed: the list is loaded again. */
    void autoRefreshOrders();

    /** The periodic reload tick of the booking list. */
    void reloadOnTick();

    /** Reloads page 1; hasOperation forces the load past the throttle. */
    void reloadOrders(boolean hasOperation, boolean forOperation);

    /** The list type: 2 preparing, 3 to deliver, 4 booking. */
    int getListType();

    /**
     * Delivers one loaded page of orders together with whether more pages follow and the list's
     * total count.
     */
    void showOrders(int page, List<DeliveryOrder> orders, boolean hasMore, int count, boolean notifyCount);

    /**
     * A load failure, reported as a message rather than as orders.
     */
    void showError(String error);

    /** A message to acknowledge (a call was placed). */
    void showAnswerDialog(String msg);
}
