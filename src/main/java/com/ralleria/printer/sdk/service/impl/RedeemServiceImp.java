/*
 * Implements RedeemService by forwarding each call to the HTTP service from baseServiceClient.
 * Every method builds a Flowable for one request and passes it the method's arguments plus the
 * client's isAuthenticated() value. It then hands that Flowable and the caller's subscriber to
 * baseServiceClient.toFlowable. No state is kept here beyond the client given to the constructor,
 * so results reach callers only through their subscriber.
 */
package com.ralleria.printer.sdk.service.impl;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.redeem.CheckQRBean;
import com.ralleria.printer.sdk.model.redeem.RedeemBean;
import com.ralleria.printer.sdk.model.redeem.RedeemCouponBean;
import com.ralleria.printer.sdk.model.redeem.RedeemOrderBean;
import com.ralleria.printer.sdk.service.BaseService;
import com.ralleria.printer.sdk.service.BaseServiceClient;
import com.ralleria.printer.sdk.service.RedeemService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

/**
 * Coupon scanning and redeeming, and the redeem history.
 */
public class RedeemServiceImp extends BaseService implements RedeemService {
    public RedeemServiceImp(BaseServiceClient baseServiceClient) {
        super(baseServiceClient);
    }

    @Override
    public void checkScanContent(BaseProgressSubscriber<Result<CheckQRBean>> subscriber, String content) {
        // isAuthenticated() is read at each call rather than stored, so every request carries the
        // client's state at the moment it is made.
        Flowable<Result<CheckQRBean>> observable = baseServiceClient.getService().checkScanContent(content, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getRedeemOrder(BaseProgressSubscriber<Result<RedeemOrderBean>> subscriber, String startDate, String startKey, int limit) {
        // The arguments go through unchanged. The service method it calls is getRedeemsOrder, not
        // getRedeemOrder.
        Flowable<Result<RedeemOrderBean>> observable = baseServiceClient.getService().getRedeemsOrder(startDate, startKey, limit, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getCouponDataById(BaseProgressSubscriber<Result<RedeemCouponBean>> subscriber, long dataId) {
        Flowable<Result<RedeemCouponBean>> observable = baseServiceClient.getService().getCouponDataById(dataId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void redeem(BaseProgressSubscriber<Result<RedeemBean>> subscriber, HashMap<String, Object> map) {
        // The map is sent as given: this class neither checks nor copies it, so its keys and
        // values are whatever the caller put in.
        Flowable<Result<RedeemBean>> observable = baseServiceClient.getService().redeem(map, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }
}
