/*
 * Track bean that reports the RegisterButtonClick event and declares no fields of its own to
 * serialize.
 */
package au.com.ralleria.component.track.model.user;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

public class RegisterClickTrackBean extends BaseTrackBean {

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.RegisterButtonClick;
    }
}
