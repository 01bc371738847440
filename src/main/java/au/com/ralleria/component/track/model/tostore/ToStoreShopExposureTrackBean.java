/*
 * Payload for a shop being shown in a tab listing, reported under
 * SensorTrackEvent.ToStoreShopExposure. Its seven fields and constructor order are identical to
 * ToStoreShopClickTrackBean, so a field added to one is absent from the other event's payload
 * unless it is added there too.
 */
package au.com.ralleria.component.track.model.tostore;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class ToStoreShopExposureTrackBean extends BaseTrackBean {
    @Expose public String tab_id;
    @Expose public String tab_name;
    @Expose public String shop_id;
    @Expose public String shop_name;
    @Expose public String shop_type;
    @Expose public int position_number;
    @Expose public int distance_from_customer;

    public ToStoreShopExposureTrackBean(
            String tabId,
            String tabName,
            String shopId,
            String shopName,
            String shopType,
            int position_number,
            int distance_from_customer) {
        this.tab_id = tabId;
        this.tab_name = tabName;
        this.shop_id = shopId;
        this.shop_name = shopName;
        this.shop_type = shopType;
        this.position_number = position_number;
        this.distance_from_customer = distance_from_customer;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ToStoreShopExposure;
    }


}
