package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.order.RefundInfoOrder;
import com.ralleria.printer.ui.base.BaseView;

/**
 * A refund screen (whole order or some items), driven by OrderActionPresenter.
 */
public interface RefundInfoView extends BaseView {

    /** The order's refundable items and the refund reasons to offer. */
    void showRefundInfo(RefundInfoOrder refundInfo);

    /** A message for the merchant to read in the contact dialog (also a placed call's answer). */
    void showRefundInfoError(String message);

    /** The cancel or refund went through. */
    void showRefundSuccess();

    /** The reason text to send with the cancel or refund. */
    String getRefundReason();

    /** A failure message; the screen closes once it is read. */
    void showRefundInfoMessage(String message);
}
