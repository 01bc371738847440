/*
 * Carries the properties of one commodity-detail view as a mutable bean whose getSensorTrackEvent
 * always returns CommodityDetail. It matches the add-to-cart bean, except that a source string
 * replaces the entrance and there is no quantity field. Values arrive either through the
 * twelve-argument constructor or through setters after the no-argument one, with no validation or
 * derivation in between. Gson's @Expose on every field marks all of them for expose-filtered
 * serialization.
 */
package au.com.ralleria.component.track.model.shop;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 浏览商品明细
 */
public class CommodityDetailTrackBean extends BaseTrackBean {

    /**
     * A TYPE_USE annotation with class retention by default, used here only to hold the source
     * strings. Its members are implicit public static final constants.
     */
    @Target(ElementType.TYPE_USE)
    public @interface CommodityDetailSource {
        /**
         * Values are used exactly as written. setCommodity_detail_source accepts any string, so a
         * value outside this list is recorded unchanged.
         */
        String HOME_PAGE_HOT_SALE = "homepagehotsale";
        String SHOP_PAGE_HOT_SALE = "shoppagehotsale";
        String HOME_SEARCH = "homesearch";
        String FOOD_SEARCH = "foodsearch";
        String GROCERY_SEARCH = "Grocerysearch";
        String SHOP_MENU_PAGE = "shop_menu_page";
        String SHOP_REVIEW_PAGE = "shop_review_page";
        String SHOP_CART = "shop_cart";
        String SUBMIT_ORDER_PAGE = "submit_order_page";
        String WEB = "web";
    }

    /**
     * 键名：shop_type
     * 属性名：店铺类型
     * 属性类型：字符串
     */
    @Expose
    private String shop_type;

    /**
     * 键名：shop_id
     * 属性名：店铺ID
     * 属性类型：字符串
     * 属性描述：该商品所属店铺ID
     */
    @Expose
    private String shop_id;

    /**
     * 键名：shop_name
     * 属性名：店铺名字
     * 属性类型：字符串
     */
    @Expose
    private String shop_name;

    /**
     * 键名：commodity_id
     * 属性名：商品id
     * 属性类型：字符串
     */
    @Expose
    private String commodity_id;

    /**
     * 键名：commodity_name
     * 属性名：商品名
     * 属性类型：字符串
     */
    @Expose
    private String commodity_name;

    /**
     * 键名：commodity_type
     * 属性名：商品种类
     * 属性类型：字符串
     */
    @Expose
    private String commodity_type;

    /**
     * 键名：commodity_detail_source
     * 属性名：浏览商品明细来源
     * 属性类型：字符串
     * 取值：见 {@link CommodityDetailSource}
     */
    @Expose
    private String commodity_detail_source;

    /**
     * 键名：first_commodity
     * 属性类型：字符串
     */
    @Expose
    private String first_commodity;

    /**
     * 键名：second_commodity
     * 属性类型：字符串
     */
    @Expose
    private String second_commodity;

    /**
     * 键名：original_price
     * 属性名：本商品原价
     * 属性类型：数字（浮点数）
     * 属性描述：商品原价
     */
    @Expose
    private float original_price;

    /**
     * 键名：discount_price
     * 属性名：本商品折扣价
     * 属性类型：数字（浮点数）
     * 属性描述：该商品打折后的价格
     */
    @Expose
    private float discount_price;

    /**
     * 键名：monetary_unit
     * 属性名：货币单位
     * 属性类型：字符串
     * 属性描述：货币单位
     */
    @Expose
    private String monetary_unit;

    /**
     * Starts with null strings and 0.0f for both prices; any field never set stays that way.
     */
    public CommodityDetailTrackBean() {
    }

    /**
     * Accessors read and write fields directly and are ordered alphabetically, not by declaration.
     * None derives one field from another.
     */
    public String getCommodity_detail_source() {
        return commodity_detail_source;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public String getCommodity_type() {
        return commodity_type;
    }

    /**
     * The discount price is stored independently of the original price; the bean keeps no rule
     * that it be lower, and it is never computed from original_price.
     */
    public float getDiscount_price() {
        return discount_price;
    }

    public String getFirst_commodity() {
        return first_commodity;
    }

    public String getMonetary_unit() {
        return monetary_unit;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public String getSecond_commodity() {
        return second_commodity;
    }

    /**
     * Returns a fixed constant whatever the fields contain, so the event type cannot vary per
     * instance.
     */
    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CommodityDetail;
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

    /**
     * Passing one of the CommodityDetailSource constants keeps the value within the listed
     * strings; the method itself also accepts null.
     */
    public void setCommodity_detail_source(String commodity_detail_source) {
        this.commodity_detail_source = commodity_detail_source;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setCommodity_type(String commodity_type) {
        this.commodity_type = commodity_type;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public void setFirst_commodity(String first_commodity) {
        this.first_commodity = first_commodity;
    }

    public void setMonetary_unit(String monetary_unit) {
        this.monetary_unit = monetary_unit;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public void setSecond_commodity(String second_commodity) {
        this.second_commodity = second_commodity;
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

    /**
     * Parameters follow field declaration order, with the source seventh and the two prices
     * adjacent. Neighbouring parameters share types, so a swapped argument compiles and is stored
     * as given.
     */
    public CommodityDetailTrackBean(String shop_type, String shop_id, String shop_name, String commodity_id,
                                    String commodity_name, String commodity_type, String commodity_detail_source,
                                    String first_commodity, String second_commodity, float original_price,
                                    float discount_price, String monetary_unit) {
        this.shop_type = shop_type;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.commodity_id = commodity_id;
        this.commodity_name = commodity_name;
        this.commodity_type = commodity_type;
        this.commodity_detail_source = commodity_detail_source;
        this.first_commodity = first_commodity;
        this.second_commodity = second_commodity;
        this.original_price = original_price;
        this.discount_price = discount_price;
        this.monetary_unit = monetary_unit;
    }
}
