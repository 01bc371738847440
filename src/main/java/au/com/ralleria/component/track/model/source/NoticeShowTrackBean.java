/*
 * Carries the payload for a notice-show tracking event: five Gson-exposed fields, filled through
 * the three-argument constructor plus setters or through the no-argument constructor and setters
 * alone, and tagged with SensorTrackEvent.NoticeShow by getSensorTrackEvent. Unlike the
 * strip-notice beans, notice_id here is an int rather than a String.
 */
package au.com.ralleria.component.track.model.source;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 展示通知
 */
public class NoticeShowTrackBean extends BaseTrackBean {
    /**
     * Defaults to 0 when never set, so a zero id cannot be told apart from a missing one.
     */
    @Expose private int notice_id;
    @Expose private String notice_name;
    @Expose private String notice_url;
    @Expose private String notice_channel;
    @Expose private String job_id;

    /**
     * Leaves every string null and notice_id 0 until the setters are called.
     */
    public NoticeShowTrackBean() {
    }

    public String getJob_id() {
        return job_id;
    }

    public String getNotice_channel() {
        return notice_channel;
    }

    public int getNotice_id() {
        return notice_id;
    }

    public String getNotice_name() {
        return notice_name;
    }

    public String getNotice_url() {
        return notice_url;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.NoticeShow;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setNotice_channel(String notice_channel) {
        this.notice_channel = notice_channel;
    }

    public void setNotice_id(int notice_id) {
        this.notice_id = notice_id;
    }

    public void setNotice_name(String notice_name) {
        this.notice_name = notice_name;
    }

    public void setNotice_url(String notice_url) {
        this.notice_url = notice_url;
    }

    /**
     * Fills only id, name and url; notice_channel and job_id stay null unless set afterwards.
     */
    public NoticeShowTrackBean(int notice_id, String notice_name, String notice_url) {
        this.notice_id = notice_id;
        this.notice_name = notice_name;
        this.notice_url = notice_url;
    }
}
