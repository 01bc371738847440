/*
 * Payload for a strip-notice click event: the notice id, as a String, and the url, both public and
 * set once in the constructor, reported under SensorTrackEvent.StripNoticeClick.
 */
package au.com.ralleria.component.track.model.source;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class StripNoticeClickTrackBean extends BaseTrackBean {
    @Expose public String notice_id;
    @Expose public String url;

    public StripNoticeClickTrackBean(String noticeId, String url) {
        this.notice_id = noticeId;
        this.url = url;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.StripNoticeClick;
    }
}
