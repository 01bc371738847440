/*
 * Holds the launch image's numeric id, url and position name for a launch-click event. It is
 * filled through the three-argument constructor or the setters and exposed to Gson through
 * @Expose, and getSensorTrackEvent always returns LaunchClick.
 */
package au.com.ralleria.component.track.model.source;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 用户激活点击（知道是启动图还是运营活动图）
 */
public class LaunchClickTrackBean extends BaseTrackBean{
    /**
     * An int, unlike the String ids in the shop and banner beans; it reads 0 when unset.
     */
    @Expose
    private int launch_id;      //启动图id
    @Expose
    private String launch_url;  //启动图url
    @Expose
    private String launch_name; //启动图位置

    public LaunchClickTrackBean() {
    }

    public int getLaunch_id() {
        return launch_id;
    }

    public String getLaunch_name() {
        return launch_name;
    }

    public String getLaunch_url() {
        return launch_url;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.LaunchClick;
    }

    public void setLaunch_id(int launch_id) {
        this.launch_id = launch_id;
    }

    public void setLaunch_name(String launch_name) {
        this.launch_name = launch_name;
    }

    public void setLaunch_url(String launch_url) {
        this.launch_url = launch_url;
    }

    /**
     * The order is id, url, name; the two Strings can be swapped without a compile error.
     */
    public LaunchClickTrackBean(int launch_id, String launch_url, String launch_name) {
        this.launch_id = launch_id;
        this.launch_url = launch_url;
        this.launch_name = launch_name;
    }
}
