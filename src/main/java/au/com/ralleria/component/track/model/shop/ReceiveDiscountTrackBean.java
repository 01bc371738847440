/*
 * Carries one coupon-claim event as a mutable bean whose getSensorTrackEvent returns
 * ReceiveDiscount. The is_shop flag starts true through its initializer. A bean built with the
 * no-argument constructor and setters therefore reports a shop coupon until setIs_shop(false) is
 * called. The six-argument constructor instead overrides the flag with the value passed.
 */
package au.com.ralleria.component.track.model.shop;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 领取优惠
 */
public class ReceiveDiscountTrackBean extends BaseTrackBean {

    /**
     * 键名：is_shop
     * 属性类型：布尔值
     * 属性描述：是否为店铺优惠，默认为 true
     */
    @Expose
    private boolean is_shop = true;

    /**
     * 键名：discount_amount
     * 属性名：优惠券面额
     * 属性类型：数字（浮点数）
     */
    @Expose
    private float discount_amount;

    /**
     * 键名：discount_name
     * 属性名：优惠券名字
     * 属性类型：字符串
     */
    @Expose
    private String discount_name;

    /**
     * 键名：discount_type
     * 属性名：优惠券类型
     * 属性类型：字符串
     */
    @Expose
    private String discount_type;

    /**
     * 键名：shop_id
     * 属性名：店铺ID
     * 属性类型：字符串
     * 属性描述：店铺id
     */
    @Expose
    private String shop_id;

    /**
     * 键名：shop_name
     * 属性名：商店名称
     * 属性类型：字符串
     */
    @Expose
    private String shop_name;

    /**
     * Leaves is_shop true from its initializer, discount_amount at 0.0f and the strings null.
     */
    public ReceiveDiscountTrackBean() {
    }

    public float getDiscount_amount() {
        return discount_amount;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    /**
     * Fixed constant; it does not depend on is_shop or any other field.
     */
    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ReceiveDiscount;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    /**
     * Follows the bean convention of prefixing boolean getters with is, which here gives
     * isIs_shop.
     */
    public boolean isIs_shop() {
        return is_shop;
    }

    public void setDiscount_amount(float discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setDiscount_name(String discount_name) {
        this.discount_name = discount_name;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public void setIs_shop(boolean is_shop) {
        this.is_shop = is_shop;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Every field, is_shop included, is taken from the arguments. Passing false here is the only
     * way besides setIs_shop to clear the true default.
     */
    public ReceiveDiscountTrackBean(boolean is_shop, float discount_amount, String discount_name, String discount_type, String shop_id, String shop_name) {
        this.is_shop = is_shop;
        this.discount_amount = discount_amount;
        this.discount_name = discount_name;
        this.discount_type = discount_type;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
    }
}
