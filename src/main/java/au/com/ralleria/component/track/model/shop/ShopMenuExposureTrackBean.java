/*
 * Carries a shop-menu exposure event with the same five string fields as the click variant and
 * differs only in reporting ShopMenuExposure from getSensorTrackEvent. Values come in through the
 * positional constructor or the setters. Under default naming, Gson writes each @Expose field
 * under its own snake_case name.
 */
package au.com.ralleria.component.track.model.shop;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class ShopMenuExposureTrackBean extends BaseTrackBean {

    /**
     * Fields match ShopMenuClickTrackBean's in name and order; keeping them identical gives both
     * events the same keys.
     */
    @Expose
    private String shop_type;
    @Expose
    private String shop_id;
    @Expose
    private String shop_name;
    @Expose
    private String type_id;
    @Expose
    private String type_name;

    public ShopMenuExposureTrackBean() {
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ShopMenuExposure;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Stores the five strings as passed, nulls included.
     */
    public ShopMenuExposureTrackBean(String shop_type, String shop_id, String shop_name, String type_id, String type_name) {
        this.shop_type = shop_type;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.type_id = type_id;
        this.type_name = type_name;
    }
}
