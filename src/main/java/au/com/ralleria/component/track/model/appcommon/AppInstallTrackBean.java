/*
 * Describes the install event: getSensorTrackEvent ties the bean to SensorTrackEvent.Install, and
 * the public exposed DownloadChannel field carries its only property.
 */
package au.com.ralleria.component.track.model.appcommon;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 应用安装事件
 */
public class AppInstallTrackBean extends BaseTrackBean {

    @Expose
    public String DownloadChannel;//下载渠道

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.Install;
    }

}
