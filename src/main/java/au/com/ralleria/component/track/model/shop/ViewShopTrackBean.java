/*
 * Describes a shop-view event: the shop's identity, its rating and sales count, and three
 * promotion flags. The object is a plain holder: the constructor or setters write values, and
 * getters and Gson read them through the @Expose fields. getSensorTrackEvent always yields
 * ViewShop, and no field is derived from another.
 */
package au.com.ralleria.component.track.model.shop;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class ViewShopTrackBean extends BaseTrackBean{
    @Expose
    private String shop_type;   //店铺类型
    @Expose
    private String shop_id;     //店铺id
    @Expose
    private String shop_name;   //店铺名称
    /**
     * Stored as given with no range check. Rating and sales default to 0.0f and 0 when unset, the
     * same as a genuine zero.
     */
    @Expose
    private float shop_rating;  //评分
    @Expose
    private int sold_volume;    //销量
    /**
     * The three flags are independent, and each defaults to false, so an unset flag reports that
     * no such offer exists.
     */
    @Expose
    private boolean has_coupon; //是否有满减优惠
    @Expose
    private boolean has_off;    //是否有满件优惠
    @Expose
    private boolean has_discount;//是否有折扣

    public ViewShopTrackBean() {
    }


    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ViewShop;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public float getShop_rating() {
        return shop_rating;
    }

    public String getShop_type() {
        return shop_type;
    }

    public int getSold_volume() {
        return sold_volume;
    }

    public boolean isHas_coupon() {
        return has_coupon;
    }

    public boolean isHas_discount() {
        return has_discount;
    }

    public boolean isHas_off() {
        return has_off;
    }

    public void setHas_coupon(boolean has_coupon) {
        this.has_coupon = has_coupon;
    }

    public void setHas_discount(boolean has_discount) {
        this.has_discount = has_discount;
    }

    public void setHas_off(boolean has_off) {
        this.has_off = has_off;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_rating(float shop_rating) {
        this.shop_rating = shop_rating;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setSold_volume(int sold_volume) {
        this.sold_volume = sold_volume;
    }

    /**
     * The booleans arrive in the order has_coupon, has_off, has_discount, which differs from the
     * alphabetical order of the getters and setters. Swapping two of them compiles without error
     * and reports the wrong offer.
     */
    public ViewShopTrackBean(String shop_type, String shop_id, String shop_name, float shop_rating, int sold_volume, boolean has_coupon, boolean has_off, boolean has_discount) {
        this.shop_type = shop_type;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.shop_rating = shop_rating;
        this.sold_volume = sold_volume;
        this.has_coupon = has_coupon;
        this.has_off = has_off;
        this.has_discount = has_discount;
    }
}
