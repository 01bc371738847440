/*
 * Sends two events, contact and get-code, to the Sensors Analytics SDK. Each bean is converted by
 * the sensor provider from baseTrackClient and tracked under the bean's own event name. Failures
 * are printed and dropped.
 */
package au.com.ralleria.component.track.service.impl;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.config.ContactTrackBean;
import au.com.ralleria.component.track.model.config.GetCodeTrackBean;
import au.com.ralleria.component.track.service.ConfigService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * <p>
 * 配置 service 实现
 *
 */
public class ConfigServiceImpl extends BaseTrackService implements ConfigService{

    public ConfigServiceImpl(BaseTrackClient baseTrackClient){
        super(baseTrackClient);
    }

    @Override
    public void contact(@NonNull ContactTrackBean contactTrackBean) {
        try {
            // If conversion throws, the contact event is not tracked at all.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(contactTrackBean);
            SensorsDataAPI.sharedInstance().track(contactTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void getCode(@NonNull GetCodeTrackBean getCodeTrackBean) {
        try {
            // The bean supplies both the properties and the event name. An exception in either
            // step is swallowed after printing.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(getCodeTrackBean);
            SensorsDataAPI.sharedInstance().track(getCodeTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

}
