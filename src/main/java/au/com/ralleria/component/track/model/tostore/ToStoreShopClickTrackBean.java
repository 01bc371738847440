/*
 * Payload for a click on a shop in a tab listing, reported under
 * SensorTrackEvent.ToStoreShopClick; the constructor copies the tab id and name, the shop's id,
 * name and type, position_number and distance_from_customer into public Gson-exposed fields.
 * Fields and constructor match ToStoreShopExposureTrackBean exactly, so both events for one shop
 * can be built from the same values.
 */
package au.com.ralleria.component.track.model.tostore;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class ToStoreShopClickTrackBean extends BaseTrackBean {
    @Expose public String tab_id;
    @Expose public String tab_name;
    @Expose public String shop_id;
    @Expose public String shop_name;
    @Expose public String shop_type;
    @Expose public int position_number;
    @Expose public int distance_from_customer;

    public ToStoreShopClickTrackBean(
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
        return SensorTrackEvent.ToStoreShopClick;
    }


}
