package au.com.ralleria.component.track.model.base;

import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import java.io.Serializable;

/**
 * Serializable, so every subclass field must be serializable too. Each subclass returns one fixed
 * event type.
 */
public abstract class BaseTrackBean implements Serializable {

    /** 每个 track bean 对应的 sensor 事件 */
    public abstract SensorTrackEvent getSensorTrackEvent();

}
