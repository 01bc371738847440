/*
 * Describes a commodity shown inside a shop for tracking, reported under
 * SensorTrackEvent.ToStoreShopItemExposure. Unlike the detail and buy beans it puts the shop
 * fields first, in both declaration and constructor order, adds commodity_position, and has no
 * commodity_detail_source or quantity. The nested CommodityType lists the string values for
 * commodity_type.
 */
package au.com.ralleria.component.track.model.tostore;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 商品曝光
 */

public class ToStoreShopItemExposureTrackBean extends BaseTrackBean {
    @Expose public String shop_id;
    @Expose public String shop_name;
    @Expose public String shop_type;
    @Expose public String commodity_id;
    @Expose public String commodity_name;
    @Expose public String commodity_type;
    /**
     * Stored exactly as passed; nothing here fixes whether counting starts at 0 or 1.
     */
    @Expose public int commodity_position;
    @Expose public float original_price;
    @Expose public float discount_price;
    @Expose public float discount_value;
    @Expose public String monetary_unit;

    /**
     * Parameters follow field declaration order one for one: three shop strings, three commodity
     * strings, the int position, three floats and the monetary unit.
     */
    public ToStoreShopItemExposureTrackBean(String shopId,
                                            String shopName,
                                            String shopType,
                                            String commodityId,
                                            String commodityName,
                                            String commodityType,
                                            int commodityPosition,
                                            float originalPrice,
                                            float discountPrice,
                                            float discountValue,
                                            String monetaryUnit) {
        this.shop_id = shopId;
        this.shop_name = shopName;
        this.shop_type = shopType;
        this.commodity_id = commodityId;
        this.commodity_name = commodityName;
        this.commodity_type = commodityType;
        this.commodity_position = commodityPosition;
        this.original_price = originalPrice;
        this.discount_price = discountPrice;
        this.discount_value = discountValue;
        this.monetary_unit = monetaryUnit;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ToStoreShopItemExposure;
    }

    /**
     * Repeats the two values of the CommodityType in the detail and buy beans as a separate nested
     * type.
     */
    @Target(ElementType.TYPE_USE)
    public @interface CommodityType {
        String COMBO                        = "combo";                      // 组合
        String VOUCHER                      = "voucher";                    // 优惠券
    }
}
