package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.ui.base.BaseView;

/**
 * The order detail screen (OrderActionPresenter2 ↔ OrderDetailActivity).
 */
public interface OrderActionView extends BaseView {

    /** The order as loaded (or reloaded after an action). */
    void showOrderAction(OrderDetail orderDetail);

    /** The order could not be loaded: the message is shown and the screen closes. */
    void showOrderActionMessage(String message);

    /** A message to acknowledge (the presenter also reports a placed call through it). */
    void showOrderActionError(String message);
}
