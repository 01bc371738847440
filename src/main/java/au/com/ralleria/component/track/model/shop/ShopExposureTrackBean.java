/*
 * Carries one shop exposure within a block as a mutable bean whose getSensorTrackEvent returns
 * ShopExposure. Its fields and accessors are the same as ShopClickTrackBean's, so a caller
 * building both for one shop can pass identical arguments. Values come from the eight-argument
 * constructor or from setters after the no-argument one, and none is validated.
 */
package au.com.ralleria.component.track.model.shop;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 店铺-曝光
 */
public class ShopExposureTrackBean extends BaseTrackBean {

    /**
     * 键名：tab_name
     * 属性名：所属区块名称
     * 属性类型：字符串
     * 属性描述：所属区块名称
     */
    @Expose
    private String tab_name;

    /**
     * 键名：tag_id
     * 属性名：标签id
     * 属性类型：字符串
     */
    @Expose
    private String tag_id;

    /**
     * 键名：tag_name
     * 属性名：标签名称
     * 属性类型：字符串
     */
    @Expose
    private String tag_name;

    /**
     * 键名：shop_id
     * 属性名：商店ID
     * 属性类型：字符串
     * 属性描述：商店id
     */
    @Expose
    private String shop_id;

    /**
     * 键名：shop_type
     * 属性名：店铺类型
     * 属性类型：字符串
     */
    @Expose
    private String shop_type;

    /**
     * 键名：position_number
     * 属性名：块内位置
     * 属性类型：数字（整数）
     */
    @Expose
    private int position_number;

    /**
     * 键名：shop_name
     * 属性名：商店名称
     * 属性类型：字符串
     */
    @Expose
    private String shop_name;

    /**
     * 键名：adv_id
     * 属性名：广告图id
     * 属性类型：字符串
     */
    @Expose
    private String adv_id;

    /**
     * Leaves position_number at 0 and every String null until set.
     */
    public ShopExposureTrackBean() {
    }

    public String getAdv_id() {
        return adv_id;
    }

    /**
     * position_number is the slot within the block as supplied by the caller. An unset bean
     * reports 0, which looks the same as a real first slot when counting starts at zero.
     */
    public int getPosition_number() {
        return position_number;
    }

    /**
     * Returns a fixed constant; this single value is what tells an exposure bean from a click bean
     * with the same fields.
     */
    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ShopExposure;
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

    public String getTab_name() {
        return tab_name;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setAdv_id(String adv_id) {
        this.adv_id = adv_id;
    }

    public void setPosition_number(int position_number) {
        this.position_number = position_number;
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

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    /**
     * Same parameter order as ShopClickTrackBean's constructor, following the field declarations.
     * Neighbouring String parameters can be swapped without a compile error.
     */
    public ShopExposureTrackBean(String tab_name, String tag_id, String tag_name, String shop_id, String shop_type, int position_number, String shop_name, String adv_id) {
        this.tab_name = tab_name;
        this.tag_id = tag_id;
        this.tag_name = tag_name;
        this.shop_id = shop_id;
        this.shop_type = shop_type;
        this.position_number = position_number;
        this.shop_name = shop_name;
        this.adv_id = adv_id;
    }
}
