/*
 * Reports shop-related events to the Sensors Analytics SDK: menu, shop and item clicks and
 * exposures, add-to-cart, commodity detail, discount receipt and shop views. Each method converts
 * its bean to a JSONObject through the sensor provider on the inherited baseTrackClient. It then
 * tracks it under the name from the bean's getSensorTrackEvent(). Failures in either step are
 * printed and swallowed, so reporting never throws to the caller.
 */
package au.com.ralleria.component.track.service.impl;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.shop.AddToShoppingCartTrackBean;
import au.com.ralleria.component.track.model.shop.CommodityDetailTrackBean;
import au.com.ralleria.component.track.model.shop.ReceiveDiscountTrackBean;
import au.com.ralleria.component.track.model.shop.ShopClickTrackBean;
import au.com.ralleria.component.track.model.shop.ShopExposureTrackBean;
import au.com.ralleria.component.track.model.shop.ShopItemClickTrackBean;
import au.com.ralleria.component.track.model.shop.ShopItemExposureTrackBean;
import au.com.ralleria.component.track.model.shop.ShopMenuClickTrackBean;
import au.com.ralleria.component.track.model.shop.ShopMenuExposureTrackBean;
import au.com.ralleria.component.track.model.shop.ViewShopTrackBean;
import au.com.ralleria.component.track.service.ShopService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * <p>
 * 商户 service 实现
 *
 */
public class ShopServiceImpl extends BaseTrackService implements ShopService{

    /**
     * If this client's getSensorProvider() returns null, each method below throws inside its try
     * block and sends nothing.
     */
    public ShopServiceImpl(BaseTrackClient baseTrackClient){
        super(baseTrackClient);
    }

    @Override
    public void ShopMenuExposure(@NonNull ShopMenuExposureTrackBean shopMenuExposureTrackBean) {
        try {
            // Conversion comes first. When it throws, the track call is skipped and no menu
            // exposure is recorded.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(shopMenuExposureTrackBean);
            SensorsDataAPI.sharedInstance().track(shopMenuExposureTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void addToShoppingcart(@NonNull AddToShoppingCartTrackBean addToShoppingcartTrackBean) {
        try {
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(addToShoppingcartTrackBean);
            // The cart bean supplies both the properties and the event name. This method adds no
            // fields of its own.
            SensorsDataAPI.sharedInstance().track(addToShoppingcartTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void commodityDetail(@NonNull CommodityDetailTrackBean commodityDetailTrackBean) {
        try {
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(commodityDetailTrackBean);
            // A null track event on the bean raises an exception inside the try, which is caught,
            // so the detail event is dropped silently.
            SensorsDataAPI.sharedInstance().track(commodityDetailTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void receiveDiscount(@NonNull ReceiveDiscountTrackBean receiveDiscountTrackBean) {
        try {
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(receiveDiscountTrackBean);
            // Each successful call sends one event. Nothing here stops the same discount from
            // being reported twice.
            SensorsDataAPI.sharedInstance().track(receiveDiscountTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void shopClick(@NonNull ShopClickTrackBean shopClickTrackBean) {
        try {
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(shopClickTrackBean);
            // Track goes through the SDK's shared instance, the same one the other services here
            // use.
            SensorsDataAPI.sharedInstance().track(shopClickTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void shopExposure(@NonNull ShopExposureTrackBean shopExposureTrackBean) {
        try {
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(shopExposureTrackBean);
            // Shop exposure and shop click differ only in bean type; the path from bean to SDK is
            // the same.
            SensorsDataAPI.sharedInstance().track(shopExposureTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void shopItemClick(@NonNull ShopItemClickTrackBean shopItemClickTrackBean) {
        try {
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(shopItemClickTrackBean);
            // Item-level events use separate beans and methods from shop-level ones, so an item
            // click is not reported as a shop click here.
            SensorsDataAPI.sharedInstance().track(shopItemClickTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void shopItemExposure(@NonNull ShopItemExposureTrackBean shopItemExposureTrackBean) {
        try {
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(shopItemExposureTrackBean);
            SensorsDataAPI.sharedInstance().track(shopItemExposureTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            // Only the stack trace is printed, so the caller sees a normal return whether or not
            // the exposure was sent.
            exception.printStackTrace();
        }
    }

    @Override
    public void shopMenuClick(@NonNull ShopMenuClickTrackBean shopMenuClickTrackBean) {
        try {
            // Menu click pairs with the menu exposure method above and follows the same
            // convert-then-track order.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(shopMenuClickTrackBean);
            SensorsDataAPI.sharedInstance().track(shopMenuClickTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void viewShop(@NonNull ViewShopTrackBean viewShopTrackBean) {
        try {
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(viewShopTrackBean);
            // Like the rest of this class, this method swallows any exception, so tracking never
            // interrupts the caller.
            SensorsDataAPI.sharedInstance().track(viewShopTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

}
