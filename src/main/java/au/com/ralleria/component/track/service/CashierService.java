package au.com.ralleria.component.track.service;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.cashier.CashierAddCardClickTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierAddCardResultTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierEnterTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierExitTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierGooglePayMethodTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierPayChannelResultTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierPayClickTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierPayQueryClickTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierPayResultTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierVerifyCardClickTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierVerifyCardResultTrackBean;

/**
 * 收银台服务事件
 */
public interface CashierService {

    /**
     * 进入收银台
     *
     * @param cashierEnterTrackBean 进入收银台数据
     */
    void cashierEnter(@NonNull CashierEnterTrackBean cashierEnterTrackBean);

    /**
     * 关闭收银台
     *
     * @param cashierExitTrackBean 关闭收银台数据
     */
    void cashierExit(@NonNull CashierExitTrackBean cashierExitTrackBean);

    /**
     * 点击立即支付
     *
     * @param cashierPayClickTrackBean 立即支付数据
     */
    void cashierPayClick(@NonNull CashierPayClickTrackBean cashierPayClickTrackBean);

    /**
     * 点击验证
     *
     * @param cashierVerifyCardClickTrackBean 点击验证数据
     */
    void cashierVerifyCardClick(@NonNull CashierVerifyCardClickTrackBean cashierVerifyCardClickTrackBean);

    /**
     * 点击验证结果
     *
     * @param cashierVerifyCardResultTrackBean 点击验证结果数据
     */
    void cashierVerifyCardResult(@NonNull CashierVerifyCardResultTrackBean cashierVerifyCardResultTrackBean);

    /**
     * 点击添加卡
     *
     * @param cashierAddCardClickTrackBean 点击添加卡数据
     */
    void cashierAddCardClick(@NonNull CashierAddCardClickTrackBean cashierAddCardClickTrackBean);

    /**
     * 添加卡结果
     *
     * @param cashierAddCardResultTrackBean 添加卡结果数据
     */
    void cashierAddCardResult(@NonNull CashierAddCardResultTrackBean cashierAddCardResultTrackBean);

    /**
     * 收银台结果
     *
     * @param cashierPayResultTrackBean 收银台结果数据
     */
    void cashierPayResult(@NonNull CashierPayResultTrackBean cashierPayResultTrackBean);

    /**
     * 收银台支付结果
     *
     * @param cashierPayChannelResultTrackBean 收银台支付结果数据
     */
    void cashierPayChannelResult(@NonNull CashierPayChannelResultTrackBean cashierPayChannelResultTrackBean);

    /**
     * 收银台支付通道
     *
     * @param cashierGooglePayMethodTrackBean 收银台支付通道数据
     */
    void cashierGooglePayMethod(@NonNull CashierGooglePayMethodTrackBean cashierGooglePayMethodTrackBean);

    /**
     * 收银台点击状态标题
     *
     * @param cashierPayQueryClickTrackBean 收银台点击状态标题数据
     */
    void cashierPayQueryClick(@NonNull CashierPayQueryClickTrackBean cashierPayQueryClickTrackBean);

}
