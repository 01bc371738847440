/*
 * Holds one shop-menu click event: the shop's type, id and name plus the id and name of the menu
 * category tapped, all as @Expose strings for Gson. It is filled either through the five-argument
 * constructor or through the empty constructor and setters. getSensorTrackEvent always reports
 * ShopMenuClick, whatever the fields contain.
 */
package au.com.ralleria.component.track.model.shop;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class ShopMenuClickTrackBean extends BaseTrackBean{
    @Expose
    private String shop_type;   //店铺类型
    @Expose
    private String shop_id;     //店铺id
    @Expose
    private String shop_name;   //店铺名称
    @Expose
    private String type_id;     //菜单类目id
    @Expose
    private String type_name;   //菜单类目名称

    public ShopMenuClickTrackBean() {
    }

    /**
     * Fixed event kind; the field values never change it.
     */
    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ShopMenuClick;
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
     * All arguments are Strings, so their order (shop_type, shop_id, shop_name, type_id,
     * type_name) is the only guard against mixing them up.
     */
    public ShopMenuClickTrackBean(String shop_type, String shop_id, String shop_name, String type_id, String type_name) {
        this.shop_type = shop_type;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.type_id = type_id;
        this.type_name = type_name;
    }
}
