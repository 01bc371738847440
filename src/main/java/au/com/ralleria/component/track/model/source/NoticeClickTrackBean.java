/*
 * Carries a notification-click event: the notice's id, name and url plus the push job id and
 * channel, all marked @Expose for Gson. getSensorTrackEvent is fixed to NoticeClick. The
 * three-argument constructor covers only the notice fields, so job_id and notice_channel must come
 * from their setters.
 */
package au.com.ralleria.component.track.model.source;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class NoticeClickTrackBean extends BaseTrackBean{

    @Expose
    private int notice_id;      //通知点击id
    @Expose
    private String notice_url;  //通知点击url
    @Expose
    private String notice_name; //通知名称
    /**
     * Stays null unless setJob_id is called, because the constructor does not assign it; the same
     * holds for notice_channel.
     */
    @Expose
    private String job_id;      //推送任务id
    @Expose
    private String notice_channel;//推送渠道

    public NoticeClickTrackBean() {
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
        return SensorTrackEvent.NoticeClick;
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
     * The parameter order is id, name, url, while the fields are declared as id, url, name;
     * passing the url second would store it as the name.
     */
    public NoticeClickTrackBean(int notice_id, String notice_name, String notice_url) {
        this.notice_id = notice_id;
        this.notice_name = notice_name;
        this.notice_url = notice_url;
    }
}
