package au.com.ralleria.component.track.service;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.config.ContactTrackBean;
import au.com.ralleria.component.track.model.config.GetCodeTrackBean;

/**
 * 平台跟踪服务事件
 */
public interface ConfigService {

    /**
     * 请求下发验证码
     *
     * @param bean 请求下发验证码
     */
    void getCode(@NonNull GetCodeTrackBean bean);

    /**
     * 同意APP服务协议
     *
     * @param bean 同意APP服务协议数据
     */
    void contact(@NonNull ContactTrackBean bean);

}
