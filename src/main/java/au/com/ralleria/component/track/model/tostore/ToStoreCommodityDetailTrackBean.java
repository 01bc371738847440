/*
 * Describes a commodity-detail view for tracking: the constructor copies eleven caller-supplied
 * values into public Gson-exposed fields, and getSensorTrackEvent ties the payload to
 * SensorTrackEvent.ToStoreCommodityDetail. The two nested annotation types hold the string values
 * listed for commodity_detail_source and commodity_type, though the constructor itself accepts any
 * string.
 */
package au.com.ralleria.component.track.model.tostore;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 商品详情
 */

public class ToStoreCommodityDetailTrackBean extends BaseTrackBean {
    @Expose public String commodity_detail_source;
    @Expose public String commodity_type;
    @Expose public String commodity_id;
    @Expose public String commodity_name;
    /**
     * The three prices are stored as given; nothing here derives discount_value from
     * original_price and discount_price, so any relation between them is up to the caller.
     */
    @Expose public float original_price;
    @Expose public float discount_price;
    @Expose public float discount_value;
    @Expose public String monetary_unit;
    @Expose public String shop_id;
    @Expose public String shop_name;
    @Expose public String shop_type;

    /**
     * Parameter order differs from field declaration order: id and name come before type here,
     * while commodity_type is declared before commodity_id, so match arguments by name.
     */
    public ToStoreCommodityDetailTrackBean(String commodityDetailSource,
                                           String commodityId,
                                           String commodityName,
                                           String commodityType,
                                           float originalPrice,
                                           float discountPrice,
                                           float discountValue,
                                           String monetaryUnit,
                                           String shopId,
                                           String shopName,
                                           String shopType) {
        this.commodity_detail_source = commodityDetailSource;
        this.commodity_id = commodityId;
        this.commodity_name = commodityName;
        this.commodity_type = commodityType;
        this.original_price = originalPrice;
        this.discount_price = discountPrice;
        this.discount_value = discountValue;
        this.monetary_unit = monetaryUnit;
        this.shop_id = shopId;
        this.shop_name = shopName;
        this.shop_type = shopType;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ToStoreCommodityDetail;
    }


    /**
     * Having no elements, this annotation can mark a String at a type use; its constants,
     * implicitly public static final, list the sources, and WEB, ORDER_TAB_PAGE and ORDER_PAGE
     * share their strings with ToStoreViewShopTrackBean.ShopDetailSource.
     */
    @Target(ElementType.TYPE_USE)
    public @interface CommodityDetailSource {
        String WEB                          = "web";
        String ORDER_TAB_PAGE               = "order_tab_page";           // 外卖Tab页
        String ORDER_PAGE                   = "order_page";               // 外卖其他页
        String SHOP_MENU_PAGE               = "shop_menu_page";           // 店铺详情页菜单区
    }

    /**
     * Same two values as the CommodityType nested in the item-buy and item-exposure beans, but a
     * separate type.
     */
    @Target(ElementType.TYPE_USE)
    public @interface CommodityType {
        String COMBO                        = "combo";                      // 组合
        String VOUCHER                      = "voucher";                    // 优惠券
    }
}
