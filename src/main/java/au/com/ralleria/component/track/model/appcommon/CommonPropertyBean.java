/*
 * Carries the app language, city id and base area id shared across events rather than one event,
 * which is why getSensorTrackEvent returns null.
 */
package au.com.ralleria.component.track.model.appcommon;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 公共属性
 */

public class CommonPropertyBean extends BaseTrackBean {

    /** 公共属性不对应具体事件 */
    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return null;
    }

    /**
     * Only app_language has a getter and setter; city_id and base_area_id can be filled only
     * through the three-argument constructor.
     */
    @Expose private String app_language;
    @Expose private String city_id;
    @Expose private String base_area_id;

    public CommonPropertyBean(String app_language, String city_id, String base_area_id) {
        this.app_language = app_language;
        this.city_id = city_id;
        this.base_area_id = base_area_id;
    }

    public String getApp_language() {
        return app_language;
    }

    public void setApp_language(String app_language) {
        this.app_language = app_language;
    }

    /**
     * Leaves all three properties null.
     */
    public CommonPropertyBean() {
    }
}
