/*
 * Callbacks that the new-order list presenter drives on its screen: pages of orders with their
 * counts, the auto-accept state, messages and the end of a refresh. The screen answers only one
 * question back, its list type.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.ui.base.BaseView;
import com.ralleria.printer.ui.base.RefreshView;

import java.util.List;

/**
 * The new-order list (NewOrderPresenter ↔ NewOrderListFragment).
 */
public interface OrderDetailView extends RefreshView, BaseView {

    /** No auto-accept: shows the header with the auto-accept switch. */
    void showAutoAcceptHeader();

    /** A message with a title in a bottom sheet, or (empty title) the content in a dialog. */
    void showOrderDetailPair(String title, String content);

    /** A load is already running: only ends the pull-to-refresh animation. */
    void finishRefreshAnimation();

    /**
     * Ends the list's refresh state. It sits beside finishRefreshAnimation and
     * showOrderDetailNote, and the presenter chooses which of them to call.
     */
    void stopOrderDetailRefresh();

    /** Auto-accept is on: clears the list and shows the note with the count of orders not ready. */
    void showOrderDetailNote(String count);

    /** A booking order was accepted: reminds that it will be announced before it is due. */
    void showReceivingOrderTip();

    /** Sets the new-order count of the tab title and tells the home tab. */
    void updateOrderCount(int count);

    /** Reloads page 1; hasOperation forces the load past the throttle. */
    void reloadOrders(boolean hasOperation, boolean forOperation);

    /** The list type: 1 for new orders. */
    int getListType();

    /**
     * One page of orders. page is the page they belong to, and hasMore says whether a further page
     * exists. count and notifyCount carry an order count and a flag about it.
     */
    void showOrders(int page, List<OrderDetail> orders, boolean hasMore, int count, boolean notifyCount);

    /**
     * An error text from the presenter, kept apart from the acknowledgement dialog of
     * showAnswerDialog.
     */
    void showError(String error);

    /** A message to acknowledge (a call was placed). */
    void showAnswerDialog(String msg);
}
