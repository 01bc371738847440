/*
 * Reports one navigation-click event to the Sensors Analytics SDK. The sensor provider from
 * baseTrackClient converts the bean to a JSONObject, which is then tracked under the bean's own
 * event name.
 */
package au.com.ralleria.component.track.service.impl;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.courier.CourierNavigationClickTrackBean;
import au.com.ralleria.component.track.service.CourierService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * <p>
 * 快递页 service 实现
 *
 */
public class CourierServiceImpl extends BaseTrackService implements CourierService{

    public CourierServiceImpl(BaseTrackClient baseTrackClient){
        super(baseTrackClient);
    }

    @Override
    public void navigationClick(@NonNull CourierNavigationClickTrackBean courierNavigationClickTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(courierNavigationClickTrackBean);
            SensorsDataAPI.sharedInstance().track(courierNavigationClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            // Errors from conversion or tracking are printed and swallowed, so a failed report
            // never interrupts the caller.
            exception.printStackTrace();
        }
    }

}
