/*
 * Payload for closing a strip notice, holding only the notice id passed to the constructor and
 * reported under SensorTrackEvent.StripNoticeClose; unlike the click and exposure beans it carries
 * no url.
 */
package au.com.ralleria.component.track.model.source;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class StripNoticeCloseTrackBean extends BaseTrackBean {
    @Expose public String notice_id;

    public StripNoticeCloseTrackBean(String noticeId) {
        this.notice_id = noticeId;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.StripNoticeClose;
    }
}
