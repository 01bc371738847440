package au.com.ralleria.component.track.service.base;

import android.content.Context;

import au.com.ralleria.component.track.sensor.SensorProvider;

/**
 * 跟踪第三方埋点接口
 */
public interface BaseTrackClient {

    /**
     * Android 手机端设备获取接口
     *
     * @return Android Context
     */
    Context getContext();

    /**
     * Android 手机端设备通用属性获取接口
     *
     * @return Sensor Data Provider
     */
    SensorProvider getSensorProvider();

}
