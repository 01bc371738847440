/*
 * Covers config, scan-URL check, update info and device-token upload. Each call returns void and
 * reports through the BaseProgressSubscriber passed first, and checkScanUrl and uploadDeviceToken
 * answer with a bare Result that has no typed payload.
 */
package com.ralleria.printer.sdk.service;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.sdk.model.config.UpdateConfig;

public interface ConfigService {

    /**
     * 获取config
     */
    void getConfigs(BaseProgressSubscriber<Result<Configs>> effectObserver);

    /**
     * 校验扫码结果,验证其他url是否合法
     */
    void checkScanUrl(BaseProgressSubscriber<Result> effectObserver, String url);

    /**
     * 获取app最新版本
     */
    void getUpdateInfo(BaseProgressSubscriber<Result<UpdateConfig>> effectObserver);


    /**
     * 绑定DeviceToken
     */
    void uploadDeviceToken(BaseProgressSubscriber<Result> effectObserver, String token);
}
