/*
 * Carries one commodity click within a shop as a mutable bean whose getSensorTrackEvent returns
 * ShopItemClick. Besides the shop and commodity fields shared with the add-to-cart and detail
 * beans, it adds ids for the first and second commodity, the commodity's position, flags for
 * picture and description, and a click-source string taken from ItemClickSource. Values reach it
 * through the seventeen-argument constructor or through setters after the no-argument one. There
 * is no validation, no derived field and no link between the name and id pairs, which are set
 * independently.
 */
package au.com.ralleria.component.track.model.shop;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 商品点击
 */
public class ShopItemClickTrackBean extends BaseTrackBean {

    @Target(ElementType.TYPE_USE)
    public @interface ItemClickSource {
        /**
         * These strings overlap with ShoppingCartEntrance for comment, collect, shop_cart and
         * sub_order, and with CommodityDetailSource for shoppagehotsale and shop_cart. Each bean
         * still keeps its own list, and setItem_click_source accepts any string.
         */
        String SHOP_PAGE = "shoppage";
        String SHOP_PAGE_HOT_SALE = "shoppagehotsale";
        String COMMENT = "comment";
        String COLLECT = "collect";
        String SHOP_CART = "shop_cart";
        String SUB_ORDER = "sub_order";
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
     * 属性名：被浏览商品所属店铺
     * 属性类型：字符串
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
     * 属性名：商品名字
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
     * 键名：first_commodity
     * 属性类型：字符串
     */
    @Expose
    private String first_commodity;

    /**
     * 键名：first_commodity_id
     * 属性类型：字符串
     */
    @Expose
    private String first_commodity_id;

    /**
     * 键名：second_commodity
     * 属性类型：字符串
     */
    @Expose
    private String second_commodity;

    /**
     * 键名：second_commodity_id
     * 属性类型：字符串
     */
    @Expose
    private String second_commodity_id;

    /**
     * 键名：commodity_position
     * 属性名：商品位置
     * 属性类型：数字（整数）
     */
    @Expose
    private int commodity_position;

    /**
     * 键名：has_pic
     * 属性名：是否有商品图片
     * 属性类型：布尔值
     */
    @Expose
    private boolean has_pic;

    /**
     * 键名：has_desc
     * 属性名：是否有商品描述
     * 属性类型：布尔值
     */
    @Expose
    private boolean has_desc;

    /**
     * 键名：original_price
     * 属性名：商品原价
     * 属性类型：数字（浮点数）
     */
    @Expose
    private float original_price;

    /**
     * 键名：discount_price
     * 属性名：折后价
     * 属性类型：数字（浮点数）
     */
    @Expose
    private float discount_price;

    /**
     * 键名：monetary_unit
     * 属性名：货币单位
     * 属性类型：字符串
     */
    @Expose
    private String monetary_unit;

    /**
     * 键名：item_click_source
     * 属性名：点击来源
     * 属性类型：字符串
     * 取值：见 {@link ItemClickSource}
     */
    @Expose
    private String item_click_source;

    /**
     * Both booleans start false, commodity_position at 0, the prices at 0.0f and every String
     * null. An unset flag therefore reads as no picture or no description.
     */
    public ShopItemClickTrackBean() {
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    /**
     * Returns the stored position as given; the bean sets no base or range.
     */
    public int getCommodity_position() {
        return commodity_position;
    }

    public String getCommodity_type() {
        return commodity_type;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public String getFirst_commodity() {
        return first_commodity;
    }

    /**
     * first_commodity_id and first_commodity are separate fields, and setting one leaves the other
     * unchanged. Callers must keep the pair consistent themselves, and the same holds for the
     * second pair.
     */
    public String getFirst_commodity_id() {
        return first_commodity_id;
    }

    public String getItem_click_source() {
        return item_click_source;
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

    public String getSecond_commodity_id() {
        return second_commodity_id;
    }

    /**
     * Fixed constant, independent of item_click_source or any other field.
     */
    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ShopItemClick;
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
     * Boolean getters use the is prefix of the bean convention, which gives isHas_desc and
     * isHas_pic.
     */
    public boolean isHas_desc() {
        return has_desc;
    }

    public boolean isHas_pic() {
        return has_pic;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setCommodity_position(int commodity_position) {
        this.commodity_position = commodity_position;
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

    public void setFirst_commodity_id(String first_commodity_id) {
        this.first_commodity_id = first_commodity_id;
    }

    public void setHas_desc(boolean has_desc) {
        this.has_desc = has_desc;
    }

    public void setHas_pic(boolean has_pic) {
        this.has_pic = has_pic;
    }

    /**
     * Stores the source as given; passing an ItemClickSource constant keeps it within the listed
     * values.
     */
    public void setItem_click_source(String item_click_source) {
        this.item_click_source = item_click_source;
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

    public void setSecond_commodity_id(String second_commodity_id) {
        this.second_commodity_id = second_commodity_id;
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
     * Arguments follow field declaration order: three shop strings, three commodity strings, then
     * the name and id pairs interleaved as name, id, name, id. After those come position, has_pic,
     * has_desc, the two prices, unit and source. Adjacent parameters of the same type, such as the
     * two booleans or the two floats, can be swapped without a compile error and are stored as
     * given.
     */
    public ShopItemClickTrackBean(String shop_type, String shop_id, String shop_name, String commodity_id, String commodity_name, String commodity_type, String first_commodity, String first_commodity_id, String second_commodity, String second_commodity_id, int commodity_position, boolean has_pic, boolean has_desc, float original_price, float discount_price, String monetary_unit, String item_click_source) {
        this.shop_type = shop_type;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.commodity_id = commodity_id;
        this.commodity_name = commodity_name;
        this.commodity_type = commodity_type;
        this.first_commodity = first_commodity;
        this.first_commodity_id = first_commodity_id;
        this.second_commodity = second_commodity;
        this.second_commodity_id = second_commodity_id;
        this.commodity_position = commodity_position;
        this.has_pic = has_pic;
        this.has_desc = has_desc;
        this.original_price = original_price;
        this.discount_price = discount_price;
        this.monetary_unit = monetary_unit;
        this.item_click_source = item_click_source;
    }

}
