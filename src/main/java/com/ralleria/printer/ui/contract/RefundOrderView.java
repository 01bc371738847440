package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.order.RefundOrder;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The cancelled-orders list, fed page by page by RefundOrderPresenter.
 */
public interface RefundOrderView extends BaseView {

    /** One page of cancelled orders; count is the total the server reports. */
    void showRefundOrders(int page, List<RefundOrder> orders, boolean hasNext, int count);

    /** The load failed with this message. */
    void showLoadError(String message);
}
