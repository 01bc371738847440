/*
 * Track bean for the Login event that carries one exposed value, the user id, which the
 * constructor or the setter supplies.
 */
package au.com.ralleria.component.track.model.user;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class LoginTrackBean extends BaseTrackBean {

    public LoginTrackBean(String userId) {
        this.userId = userId;
    }

    @Expose
    private String userId;

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.Login;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
