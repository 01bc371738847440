/*
 * Coupon choice for a purchase, followed by the redeem result.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.redeem.RedeemBean;
import com.ralleria.printer.sdk.model.redeem.RedeemCouponBean;
import com.ralleria.printer.ui.base.BaseView;

/**
 * Choosing the coupons of a purchase to redeem.
 */
public interface RedeemView extends BaseView {

    /**
     * The purchase's coupons to choose from.
     */
    void showRedeemCoupon(RedeemCouponBean couponBean);

    /**
     * A message text to show the user.
     */
    void showRedeemMessage(String message);

    /** The redeem answer, success or failure, shown on the result page. */
    void showRedeemInfo(RedeemBean redeemBean);
}
