/*
 * Holds the Android context and the sensor provider shared by concrete track clients. It answers
 * getSensorProvider from the stored field and leaves getContext for subclasses to define.
 */
package au.com.ralleria.component.track.service.base;

import android.content.Context;

import au.com.ralleria.component.track.sensor.SensorProvider;

/**
 * 跟踪第三方埋点接口实现
 */
public abstract class AbstractBaseTrackClient implements BaseTrackClient {

    /**
     * Sensor Data Provider
     */
    protected SensorProvider sensorProvider;

    protected Context context;

    /**
     * 构造器
     *
     * @param sensorProvider 传感器提供者
     */
    public AbstractBaseTrackClient(Context context, SensorProvider sensorProvider) {
        this.context = context;
        this.sensorProvider = sensorProvider;
    }

    /**
     * Returns exactly what the constructor received, including null.
     */
    @Override
    public SensorProvider getSensorProvider() {
        return sensorProvider;
    }
}
