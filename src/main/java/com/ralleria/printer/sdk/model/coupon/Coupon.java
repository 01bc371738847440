package com.ralleria.printer.sdk.model.coupon;

/**
 * Description: 优惠券
 */

public class Coupon {
}
