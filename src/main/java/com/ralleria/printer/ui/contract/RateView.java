/*
 * Review screen contract. The presenter fills in the tag choices, reads the rating inputs back
 * from here to submit them, and reports when the review is accepted.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.order.RateInfo;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The order review screen. ReviewOrderPresenter sends the values it reads here, in this order, as
 * the review's order id, star rating, chosen tag ids and comment.
 */
public interface RateView extends BaseView {

    /** The review tags offered for a good rating (4 stars or more) and for a lower one. */
    void showRateInfos(List<RateInfo> goodLabels, List<RateInfo> badLabels);

    /** The review was accepted. */
    void submitRate();

    /** The id of the order under review. */
    int getReviewOrderId();

    /** The star rating, 1 to 5. */
    int getStarRating();

    /** The chosen tag ids, comma separated. */
    String getSelectedTagIds();

    /**
     * The free-text comment, read last and sent as the review's comment.
     */
    String getRateComment();
}
