/*
 * Records that a launch image was shown, with the same id, url and position name as the
 * launch-click bean, and reports LaunchShow from getSensorTrackEvent. Fields are set by the
 * constructor or the setters and serialized by Gson through @Expose.
 */
package au.com.ralleria.component.track.model.source;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 启动图展示（知道是启动图还是运营活动图）
 */
public class LaunchShowTrackBean extends BaseTrackBean{
    @Expose
    private int launch_id;      //启动图id
    @Expose
    private String launch_url;  //启动图url
    /**
     * Any string is accepted; unlike the banner beans' area field, no constant group is declared
     * for it.
     */
    @Expose
    private String launch_name; //启动图位置（开屏幕，运营活动）

    public LaunchShowTrackBean() {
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
        return SensorTrackEvent.LaunchShow;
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
     * Same argument order as LaunchClickTrackBean's constructor.
     */
    public LaunchShowTrackBean(int launch_id, String launch_url, String launch_name) {
        this.launch_id = launch_id;
        this.launch_url = launch_url;
        this.launch_name = launch_name;
    }
}
