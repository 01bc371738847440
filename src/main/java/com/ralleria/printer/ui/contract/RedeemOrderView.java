/*
 * One date's redeem history, delivered a page at a time, along with messages and a reload when the
 * date changes.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.redeem.RedeemOrderBean;
import com.ralleria.printer.ui.base.BaseView;

/**
 * The redeem history of one date.
 */
public interface RedeemOrderView extends BaseView {

    /** One page of the history; null after a failed request. */
    void showRedeemOrder(Result<RedeemOrderBean> result);

    /**
     * A message text to show. A failed page arrives separately, as null in showRedeemOrder.
     */
    void showRedeemOrderMessage(String message);

    /** Loads the history again from the first page for the given date (the date picker's choice). */
    void reloadForDate(String date);
}
