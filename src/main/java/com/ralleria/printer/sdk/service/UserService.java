package com.ralleria.printer.sdk.service;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.me.AD;
import com.ralleria.printer.sdk.model.me.BookingOrderInfoBean;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.sdk.model.me.ReadyTimeResponse;
import com.ralleria.printer.sdk.model.me.ShopStatus;

import java.util.Map;

/**
 * Results arrive through the subscriber. modifyPassword, changeAutoOpenState and shopLog take
 * string maps whose keys the compiler cannot check. getPrintTest delivers a raw byte payload.
 * loginByPwd passes the country id as an int and the push device token as a string.
 */
public interface UserService {

    /**
     * 获取开店状态
     */
    void getShopStatus(BaseProgressSubscriber<Result<ShopStatus>> effectObserver);

    /**
     * 登录
     *
     * @param effectObserver 订阅
     * @param username       用户名
     * @param password       密码
     * @param countryId      国家 id
     * @param deviceToken    推送设备令牌
     */
    void loginByPwd(BaseProgressSubscriber<Result<Manager>> effectObserver, String username, String password, int countryId, String deviceToken);

    /**
     * 退出登录
     */
    void logout(BaseProgressSubscriber<Result> effectObserver);

    /**
     * 修改密码
     */
    void modifyPassword(BaseProgressSubscriber<Result<Manager>> effectObserver, Map<String, String> pwd);

    /**
     * 获取用户信息
     */
    void getShopInfo(BaseProgressSubscriber<Result<Manager>> effectObserver);

    /**
     * 开店关店
     */
    void changeWorkStatus(BaseProgressSubscriber<Result> effectObserver, int status);

    /**
     * 自动开关店
     */
    void changeAutoOpenState(BaseProgressSubscriber<Result> effectObserver, Map<String, String> params);

    /**
     * 公共假期
     */
    void changePublicHolidayState(BaseProgressSubscriber<Result> effectObserver, int status);


    /**
     * 轮播广告
     */
    void getAds(BaseProgressSubscriber<Results<AD>> effectObserver);

    /**
     * 上传调试信息
     */
    void shopLog(BaseProgressSubscriber<Result> effectObserver, Map<String, String> params);

    /**
     * 获取预计完单时间
     */
    void getReadyTime(BaseProgressSubscriber<Result<ReadyTimeResponse>> effectObserver);

    /**
     * 设置预计完单时间
     */
    void setReadyTime(BaseProgressSubscriber<Result> effectObserver, String readyTime);

    /**
     * 获取接单设置
     */
    void getBookingOrdersSettingInfo(BaseProgressSubscriber<Result<BookingOrderInfoBean>> effectObserver);

    /**
     * 接单设置
     */
    void updateBookingOrdersSetting(BaseProgressSubscriber<Result> effectObserver, BookingOrderInfoBean info);

    /**
     * 打印测试页
     */
    void getPrintTest(BaseProgressSubscriber<Result<byte[]>> effectObserver,int billWidth);

}
