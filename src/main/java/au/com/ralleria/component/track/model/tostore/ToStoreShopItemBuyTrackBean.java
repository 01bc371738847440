/*
 * Describes a commodity purchase for tracking: the constructor copies twelve caller-supplied
 * values into public Gson-exposed fields and getSensorTrackEvent tags them with
 * SensorTrackEvent.ToStoreShopItemBuy. Its fields are those of ToStoreCommodityDetailTrackBean
 * plus commodity_quantity, which sits between discountValue and monetaryUnit in the parameter
 * list.
 */
package au.com.ralleria.component.track.model.tostore;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 商品购买
 */

public class ToStoreShopItemBuyTrackBean extends BaseTrackBean {
    @Expose public String commodity_detail_source;
    @Expose public String commodity_type;
    @Expose public String commodity_id;
    @Expose public String commodity_name;
    @Expose public float original_price;
    @Expose public float discount_price;
    /**
     * Prices are stored as given and are not multiplied by commodity_quantity: buying 2 at
     * original_price 5.0 reports 5.0 and 2, not 10.0.
     */
    @Expose public float discount_value;
    @Expose public int commodity_quantity;
    @Expose public String monetary_unit;
    @Expose public String shop_id;
    @Expose public String shop_name;
    @Expose public String shop_type;

    /**
     * As in the detail bean, id and name precede type in the parameters though commodity_type is
     * declared first, so match arguments by name.
     */
    public ToStoreShopItemBuyTrackBean(String commodityDetailSource,
                                       String commodityId,
                                       String commodityName,
                                       String commodityType,
                                       float originalPrice,
                                       float discountPrice,
                                       float discountValue,
                                       int commodityQuantity,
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
        this.commodity_quantity = commodityQuantity;
        this.monetary_unit = monetaryUnit;
        this.shop_id = shopId;
        this.shop_name = shopName;
        this.shop_type = shopType;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ToStoreShopItemBuy;
    }


    /**
     * The sources listed here differ from ToStoreCommodityDetailTrackBean.CommodityDetailSource,
     * so commodity_detail_source takes a different set of values in each event despite sharing the
     * key.
     */
    @Target(ElementType.TYPE_USE)
    public @interface CommodityDetailSource {
        String COMMODITY_DETAIL_PAGE = "commodity_detail_page";    // 商品详情页
        String SHOP_DETAIL_PAGE      = "shop_detail_page";         // 店铺详情页
    }

    /**
     * Element-free TYPE_USE annotation whose constants repeat the other commodity beans'
     * CommodityType values.
     */
    @Target(ElementType.TYPE_USE)
    public @interface CommodityType {
        String COMBO                        = "combo";                      // 组合
        String VOUCHER                      = "voucher";                    // 优惠券
    }
}
