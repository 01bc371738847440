package com.ralleria.printer.sdk.service;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.redeem.CheckQRBean;
import com.ralleria.printer.sdk.model.redeem.RedeemBean;
import com.ralleria.printer.sdk.model.redeem.RedeemCouponBean;
import com.ralleria.printer.sdk.model.redeem.RedeemOrderBean;

import java.util.HashMap;

/**
 * redeem takes a HashMap<String, Object>, so keys and value types are not checked at compile time.
 * getCouponDataById takes a long id, while getRedeemOrder takes two strings and an int
 * limit.
 */
public interface RedeemService {

    /**
     * 验证扫码二维码，
     */
    void checkScanContent(BaseProgressSubscriber<Result<CheckQRBean>> subscriber, String content);

    /**
     * 获取兑换订单详情
     */
    void getRedeemOrder(BaseProgressSubscriber<Result<RedeemOrderBean>> subscriber, String startDate, String startKey, int limit);

    /**
     *  id查询订单
     */
    void getCouponDataById(BaseProgressSubscriber<Result<RedeemCouponBean>> subscriber, long dataId);

    /**
     * 确认兑换订单，
     */
    void redeem(BaseProgressSubscriber<Result<RedeemBean>> subscriber, HashMap<String, Object> map);
}
