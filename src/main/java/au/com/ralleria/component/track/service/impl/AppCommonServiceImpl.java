/*
 * Sends app-level data to the Sensors Analytics SDK: an install event, a WebView link, and super
 * properties. Beans become a JSONObject through the sensor provider on the inherited
 * baseTrackClient and go to the SDK singleton. Bean errors are printed and swallowed.
 */
package au.com.ralleria.component.track.service.impl;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.appcommon.AppInstallTrackBean;
import au.com.ralleria.component.track.model.appcommon.CommonPropertyBean;
import au.com.ralleria.component.track.service.AppCommonService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * <p>
 * App 基础埋点 service 实现
 *
 */
public class AppCommonServiceImpl extends BaseTrackService implements AppCommonService{

    public AppCommonServiceImpl(BaseTrackClient baseTrackClient){
        super(baseTrackClient);
    }

    @Override
    public void appInstallTrack(@NonNull AppInstallTrackBean appInstallTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(appInstallTrackBean);
            // trackInstallation is used instead of track, so this event goes through the SDK's
            // install path. Its name still comes from the bean's own track event.
            SensorsDataAPI.sharedInstance().trackInstallation(appInstallTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void bindH5(@NonNull WebView webView) {
        // There is no try block here, so an exception from the SDK reaches the caller. Both flags
        // are passed as true.
        SensorsDataAPI.sharedInstance().showUpWebView(webView,true, true);
    }

    @Override
    public void commonProperty(@NonNull CommonPropertyBean commonPropertyBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(commonPropertyBean);
            // The SDK attaches super properties to every event tracked afterwards. They are not
            // sent as an event of their own.
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

}
