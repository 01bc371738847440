/*
 * Track bean that reports the LoginButtonClick event. It declares no fields of its own for Gson to
 * serialize.
 */
package au.com.ralleria.component.track.model.user;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

public class LoginClickTrackBean extends BaseTrackBean {

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.LoginButtonClick;
    }
}
