package au.com.ralleria.component.track.service;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.user.LoginClickTrackBean;
import au.com.ralleria.component.track.model.user.LoginTrackBean;
import au.com.ralleria.component.track.model.user.RegisterClickTrackBean;
import au.com.ralleria.component.track.model.user.SelectReceiverAddressTrackBean;

/**
 * 用户服务事件
 */
public interface UserService {

    /**
     * 选择收货地址
     *
     * @param selectReceiverAddressTrackBean 选择收货地址数据
     */
    void selectReceiverAddress(@NonNull SelectReceiverAddressTrackBean selectReceiverAddressTrackBean);

    /**
     * 登录事件触发
     *
     * @param loginTrackBean 登录事件触发数据
     */
    void login(@NonNull LoginTrackBean loginTrackBean);

    /**
     * 注册
     *
     * @param registerClickTrackBean 注册请求
     */
    void registerClick(@NonNull RegisterClickTrackBean registerClickTrackBean);

    /**
     * 登录点击
     *
     * @param loginClickTrackBean 登录点击数据
     */
    void loginClick(@NonNull LoginClickTrackBean loginClickTrackBean);
}
