/*
 * Reports the store-visit events to Sensors Analytics. Every method takes the same two steps: the
 * client's sensor provider turns the bean into a JSONObject of properties, and
 * SensorsDataAPI.track records it under the name of the bean's SensorTrackEvent. Any exception in
 * either step is printed and swallowed, so tracking never fails the screen that calls it. The
 * methods share no state besides the baseTrackClient inherited from BaseTrackService.
 */
package au.com.ralleria.component.track.service.impl;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.tostore.ToStoreCommodityDetailTrackBean;
import au.com.ralleria.component.track.model.tostore.ToStoreShopClickTrackBean;
import au.com.ralleria.component.track.model.tostore.ToStoreShopExposureTrackBean;
import au.com.ralleria.component.track.model.tostore.ToStoreShopItemBuyTrackBean;
import au.com.ralleria.component.track.model.tostore.ToStoreShopItemExposureTrackBean;
import au.com.ralleria.component.track.model.tostore.ToStoreViewShopTrackBean;
import au.com.ralleria.component.track.service.ToStoreService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * <p>
 * ToStore service 实现
 *
 */
public class ToStoreServiceImpl extends BaseTrackService implements ToStoreService{

    /**
     * Built by CommonTrackAPI through reflection with this (BaseTrackClient) constructor.
     */
    public ToStoreServiceImpl(BaseTrackClient baseTrackClient){
        // The base class keeps the client in baseTrackClient, which every method below reads for
        // its sensor provider.
        super(baseTrackClient);
    }

    @Override
    public void ToStoreShopItemExposure(@NonNull ToStoreShopItemExposureTrackBean toStoreShopItemExposureTrackBean) {
        try {
            // The bean is converted before track is called, so a bean the provider cannot convert
            // records no event at all.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(toStoreShopItemExposureTrackBean);
            // sharedInstance is the SDK's process-wide instance; the event name comes from the
            // bean, not from this method.
            SensorsDataAPI.sharedInstance().track(toStoreShopItemExposureTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void ToStoreShopItemBuy(@NonNull ToStoreShopItemBuyTrackBean toStoreShopItemBuyTrackBean) {
        try {
            // Purchase of an item: same conversion and track, keyed by this bean's own event name.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(toStoreShopItemBuyTrackBean);
            SensorsDataAPI.sharedInstance().track(toStoreShopItemBuyTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void ToStoreShopExposure(@NonNull ToStoreShopExposureTrackBean toStoreShopExposureTrackBean) {
        try {
            // Exposure of a whole shop rather than an item; same convert-then-track steps.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(toStoreShopExposureTrackBean);
            SensorsDataAPI.sharedInstance().track(toStoreShopExposureTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void ToStoreViewShop(@NonNull ToStoreViewShopTrackBean toStoreViewShopTrackBean) {
        try {
            // Shop page view; the properties are whatever the provider reads from the bean.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(toStoreViewShopTrackBean);
            SensorsDataAPI.sharedInstance().track(toStoreViewShopTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void ToStoreCommodityDetail(@NonNull ToStoreCommodityDetailTrackBean toStoreCommodityDetailTrackBean) {
        try {
            // Goods detail view; a failure here is only printed, like in the other methods.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(toStoreCommodityDetailTrackBean);
            SensorsDataAPI.sharedInstance().track(toStoreCommodityDetailTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void ToStoreShopClick(@NonNull ToStoreShopClickTrackBean toStoreShopClickTrackBean) {
        try {
            // Click on a shop; same two steps and the same swallowing of errors.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(toStoreShopClickTrackBean);
            SensorsDataAPI.sharedInstance().track(toStoreShopClickTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

}
