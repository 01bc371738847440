/*
 * Holds the properties of one add-to-cart tracking event as a mutable bean, and names its event
 * type through getSensorTrackEvent, which returns a fixed constant. A caller either passes every
 * value to the all-arguments constructor, or starts from the no-argument constructor and fills
 * fields through setters in any order. Nothing is computed or validated along the way. Each field
 * carries Gson's @Expose marker, so a Gson instance that excludes unmarked fields still writes all
 * of them. The nested annotation only groups the entrance strings as constants.
 */
package au.com.ralleria.component.track.model.shop;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 加入购物车
 */
public class AddToShoppingCartTrackBean extends BaseTrackBean {

    @Target(ElementType.TYPE_USE)
    public @interface ShoppingCartEntrance {
        /**
         * These values are used exactly as written. setShoppingcart_entrance does not check its
         * argument against them, so any string, or null, is stored unchanged.
         */
        String HOT_SALE = "hotsale";
        String MENU = "menu";
        String COMMENT = "comment";
        String COLLECT = "collect";
        String SHOP_CART = "shop_cart";
        String SUB_ORDER = "sub_order";
        String DETAIL = "detail";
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
     * 键名：shoppingcart_entrance
     * 属性名：添加购物车入口
     * 属性类型：字符串
     * 取值：见 {@link ShoppingCartEntrance}
     */
    @Expose
    private String shoppingcart_entrance;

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
     * 键名：commodity_quantity
     * 属性名：商品数量
     * 属性类型：数字（整数）
     * 属性描述：商品数量
     */
    @Expose
    private int commodity_quantity;

    /**
     * Leaves every String null, both prices at 0.0f and the quantity at 0. An unset price
     * therefore reads the same as a real zero price.
     */
    public AddToShoppingCartTrackBean() {
    }

    /**
     * The getters and setters below read and write fields directly, with no copying or checks.
     * They are ordered by name, not by field declaration.
     */
    public String getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public int getCommodity_quantity() {
        return commodity_quantity;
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
     * Overrides the base class method with a fixed constant, so the event type does not depend on
     * which fields are set.
     */
    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.AddToShoppingCart;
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

    public String getShoppingcart_entrance() {
        return shoppingcart_entrance;
    }

    /**
     * Each setter replaces its field unconditionally, so calling it twice keeps only the last
     * value.
     */
    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setCommodity_quantity(int commodity_quantity) {
        this.commodity_quantity = commodity_quantity;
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

    public void setShoppingcart_entrance(String shoppingcart_entrance) {
        this.shoppingcart_entrance = shoppingcart_entrance;
    }

    /**
     * Arguments follow field declaration order. Runs of String and float parameters sit side by
     * side, so swapping shop_id and shop_name, or original_price and discount_price, still
     * compiles and stores the wrong values.
     */
    public AddToShoppingCartTrackBean(String shop_type, String shop_id, String shop_name, String commodity_id,
                                      String commodity_name, String commodity_type, String shoppingcart_entrance,
                                      String first_commodity, String second_commodity, float original_price,
                                      float discount_price, String monetary_unit, int commodity_quantity) {
        this.shop_type = shop_type;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.commodity_id = commodity_id;
        this.commodity_name = commodity_name;
        this.commodity_type = commodity_type;
        this.shoppingcart_entrance = shoppingcart_entrance;
        this.first_commodity = first_commodity;
        this.second_commodity = second_commodity;
        this.original_price = original_price;
        this.discount_price = discount_price;
        this.monetary_unit = monetary_unit;
        this.commodity_quantity = commodity_quantity;
    }

}
