/*
 * Carries the data for one product-exposure tracking event: shop identity, the product's name,
 * type and two category levels, its grid position, picture and description flags, prices with
 * currency, and where the exposure happened. Callers fill it either through the all-argument
 * constructor or through the empty constructor plus setters. getSensorTrackEvent ties every
 * instance to the ShopItemExposure event, whatever the fields hold. Each data field carries Gson's
 * @Expose, so a Gson built to skip unannotated fields still writes them, keyed by the snake_case
 * field names under default naming. No method validates or links fields; each setter simply
 * overwrites one value.
 */
package au.com.ralleria.component.track.model.shop;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public class ShopItemExposureTrackBean extends BaseTrackBean {

    /**
     * Groups the accepted strings for item_exposure_source as implicitly public static final
     * constants. The annotation is not applied anywhere in this class, and the setter and
     * constructor accept any string, so keeping to these values is up to the caller.
     */
    @Target({ElementType.TYPE_USE})
    public @interface ItemExposureSource {
        // 店铺
        String SHOP_PAGE = "shoppage";
        // 店铺热卖
        String SHOP_PAGE_HOT_SALE = "shoppagehotsale";
        // 评论
        String COMMENT = "comment";
        // 店收藏
        String COLLECT = "collect";
        // 购物车
        String SHOP_CART = "shop_cart";
        // 订单
        String SUB_ORDER = "sub_order";
    }

    @Expose
    private String shop_type;                           //店铺类型
    @Expose
    private String shop_id;                             //店铺id
    @Expose
    private String shop_name;                           //店铺名称
    @Expose
    private String commodity_id;                        //商品id
    @Expose
    private String commodity_name;                      //商品名称
    @Expose
    private String commodity_type;                      //商品类型
    @Expose
    private String first_commodity;                     //一级类目名称
    @Expose
    private String first_commodity_id;                  //一级类目id
    @Expose
    private String second_commodity;                    //二级目名称
    @Expose
    private String second_commodity_id;                 //二级类目id
    /**
     * Unset primitives keep their defaults, so a position of 0 or a false flag cannot be told
     * apart from a value that was never set.
     */
    @Expose
    private int commodity_position;                     //在矩阵中的位置
    @Expose
    private boolean has_pic;                            //产品是否有图
    @Expose
    private boolean has_desc;                           //产品是否有描述
    /**
     * Both prices are stored exactly as passed, with no comparison between them and no tie to
     * monetary_unit. A float has a 24-bit mantissa, so 1234567.89 is held as 1234567.875.
     */
    @Expose
    private float original_price;                       //原价
    @Expose
    private float discount_price;                       //折后价格
    @Expose
    private String monetary_unit;                       //货币单位
    /**
     * Expected to hold one of the ItemExposureSource strings, such as "shop_cart"; any other
     * string is stored unchanged.
     */
    @Expose
    private String item_exposure_source;//曝光来源

    /**
     * Leaves every field at its default (null strings, 0, 0.0f, false) for filling through the
     * setters.
     */
    public ShopItemExposureTrackBean() {
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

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

    public String getFirst_commodity_id() {
        return first_commodity_id;
    }

    public String getItem_exposure_source() {
        return item_exposure_source;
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
     * Returns the same fixed constant for every instance, so the event kind never depends on which
     * fields are filled.
     */
    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ShopItemExposure;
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

    public void setItem_exposure_source(String item_exposure_source) {
        this.item_exposure_source = item_exposure_source;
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
     * Assigns all 17 fields in declaration order. Neighbouring parameters share types (ten Strings
     * up front, then two booleans and two floats), so swapping two arguments compiles silently,
     * for example passing the discount price before the original price.
     */
    public ShopItemExposureTrackBean(String shop_type, String shop_id, String shop_name, String commodity_id, String commodity_name, String commodity_type, String first_commodity, String first_commodity_id, String second_commodity, String second_commodity_id, int commodity_position, boolean has_pic, boolean has_desc, float original_price, float discount_price, String monetary_unit, String item_exposure_source) {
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
        this.item_exposure_source = item_exposure_source;
    }
}
