/*
 * Payload for a strip notice being shown, with the same two fields as the click bean, the notice
 * id and url, but reported under SensorTrackEvent.StripNoticeExposure.
 */
package au.com.ralleria.component.track.model.source;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class StripNoticeExposureTrackBean extends BaseTrackBean {
    @Expose public String notice_id;
    @Expose public String url;

    public StripNoticeExposureTrackBean(String noticeId, String url) {
        this.notice_id = noticeId;
        this.url = url;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.StripNoticeExposure;
    }
}
