/*
 * Wraps the merchant account and shop-setting endpoints as thin calls on the API object returned
 * by baseServiceClient.getService(). Each method builds a Flowable for one endpoint and hands it,
 * with the caller's subscriber, to baseServiceClient.toFlowable, which subscribes and delivers the
 * outcome. Every method returns void, so results and errors reach the caller only through that
 * subscriber. Every call except loginByPwd passes baseServiceClient.isAuthenticated() as its last
 * argument, read afresh on each call. The class holds no state beyond the client it passes to
 * BaseService.
 */
package com.ralleria.printer.sdk.service.impl;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.me.AD;
import com.ralleria.printer.sdk.model.me.BookingOrderInfoBean;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.sdk.model.me.ReadyTimeResponse;
import com.ralleria.printer.sdk.model.me.ShopStatus;
import com.ralleria.printer.sdk.service.BaseService;
import com.ralleria.printer.sdk.service.BaseServiceClient;
import com.ralleria.printer.sdk.service.UserService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

public class UserServiceImp extends BaseService implements UserService {
    /**
     * The client given here is the one every method below reaches through the baseServiceClient
     * field.
     */
    public UserServiceImp(BaseServiceClient baseServiceClient) {
        super(baseServiceClient);
    }

    /**
     * Login is the one call made without the isAuthenticated() flag. The credentials and the
     * device token travel as a string map under the keys login_name, password and device_token.
     */
    @Override
    public void loginByPwd(BaseProgressSubscriber<Result<Manager>> baseProgressSubscriber, String loginName, String loginPass, int countryId, String deviceToken) {
        Map<String, String> param = new HashMap<>();
        param.put("login_name", loginName);
        param.put("password", loginPass);
        param.put("device_token", deviceToken);
        Flowable<Result<Manager>> observable = baseServiceClient.getService().loginByPwd(param);
        this.baseServiceClient.toFlowable(observable, baseProgressSubscriber);
    }

    /**
     * Reads the stored ready time. The value arrives later in the subscriber's Result, not from
     * this method.
     */
    @Override
    public void getReadyTime(BaseProgressSubscriber<Result<ReadyTimeResponse>> baseProgressSubscriber) {
        Flowable<Result<ReadyTimeResponse>> observable = baseServiceClient.getService().getReadyTime(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, baseProgressSubscriber);
    }

    /**
     * readyTime is forwarded unchanged as a string; no format check happens here, so the server
     * decides what is valid.
     */
    @Override
    public void setReadyTime(BaseProgressSubscriber<Result> baseProgressSubscriber, String readyTime) {
        Flowable<Result> observable = baseServiceClient.getService().setReadyTime(readyTime, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, baseProgressSubscriber);
    }

    /**
     * The public name says work status, but the endpoint called is changeBusinessStatus. The int
     * is sent as given, with no range check on this side.
     */
    @Override
    public void changeWorkStatus(BaseProgressSubscriber<Result> baseProgressSubscriber, int workStatus) {
        Flowable<Result> observable = baseServiceClient.getService().changeBusinessStatus(workStatus, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, baseProgressSubscriber);
    }

    /**
     * holidayStatus goes to the endpoint unchecked, just as workStatus does in changeWorkStatus.
     */
    @Override
    public void changePublicHolidayState(BaseProgressSubscriber<Result> baseProgressSubscriber, int holidayStatus) {
        Flowable<Result> observable = baseServiceClient.getService().changePublicHolidayState(holidayStatus, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, baseProgressSubscriber);
    }

    /**
     * The map is passed through as is, so the caller alone chooses its keys and values.
     */
    @Override
    public void changeAutoOpenState(BaseProgressSubscriber<Result> baseProgressSubscriber, Map<String, String> param) {
        Flowable<Result> observable = baseServiceClient.getService().changeAutoOpenState(param, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, baseProgressSubscriber);
    }

    /**
     * Only the server call is made; nothing stored on the device is cleared by this method.
     */
    @Override
    public void logout(BaseProgressSubscriber<Result> baseProgressSubscriber) {
        Flowable<Result> observable = baseServiceClient.getService().managerLogout(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, baseProgressSubscriber);
    }

    /**
     * The only method here whose response is typed with the Results wrapper rather than Result.
     */
    @Override
    public void getAds(BaseProgressSubscriber<Results<AD>> subscriber) {
        Flowable<Results<AD>> observable = baseServiceClient.getService().getAds(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getBookingOrdersSettingInfo(BaseProgressSubscriber<Result<BookingOrderInfoBean>> subscriber) {
        Flowable<Result<BookingOrderInfoBean>> result = baseServiceClient.getService().getBookingOrdersSettingInfo(baseServiceClient.isAuthenticated());
        baseServiceClient.toFlowable(result, subscriber);
    }

    /**
     * The password fields come in the caller's map, and the response is typed as a Manager rather
     * than a bare Result.
     */
    @Override
    public void modifyPassword(BaseProgressSubscriber<Result<Manager>> subscriber, Map<String, String> param) {
        Flowable<Result<Manager>> observable = this.baseServiceClient.getService().modifyPassword(param, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    /**
     * billWidth is sent to the server as is, and the response data is typed as a raw byte array.
     */
    @Override
    public void getPrintTest(BaseProgressSubscriber<Result<byte[]>> subscriber, int billWidth) {
        Flowable<Result<byte[]>> observable = this.baseServiceClient.getService().getPrintTest(billWidth, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getShopStatus(BaseProgressSubscriber<Result<ShopStatus>> subscriber) {
        Flowable<Result<ShopStatus>> observable = baseServiceClient.getService().getShopStatus(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    /**
     * Like changeAutoOpenState, this forwards the caller's map without adding or checking any
     * keys.
     */
    @Override
    public void shopLog(BaseProgressSubscriber<Result> subscriber, Map<String, String> param) {
        Flowable<Result> observable = baseServiceClient.getService().shopLog(param, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getShopInfo(BaseProgressSubscriber<Result<Manager>> subscriber) {
        Flowable<Result<Manager>> observable = baseServiceClient.getService().getShopInfo(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    /**
     * Flattens six fields of the bean into separate endpoint arguments. A null bookingOrderInfo
     * throws NullPointerException before any request is built.
     */
    @Override
    public void updateBookingOrdersSetting(BaseProgressSubscriber<Result> subscriber, BookingOrderInfoBean bookingOrderInfo) {
        Flowable<Result> observable = baseServiceClient.getService().updateBookingOrdersSetting(
                bookingOrderInfo.isReservation(),
                bookingOrderInfo.isAllow_in_idle_time(),
                bookingOrderInfo.getReservation_min_days(),
                bookingOrderInfo.getReservation_max_days(),
                bookingOrderInfo.getRemind_time(),
                bookingOrderInfo.getSound_not_in_business(),
                baseServiceClient.isAuthenticated()
        );
        this.baseServiceClient.toFlowable(observable, subscriber);
    }
}
