/*
 * A track client that starts the Sensors Analytics SDK as soon as it is constructed. The server
 * URL and the log flag come from TrackConfigOptions. Automatic event capture, the JavaScript
 * bridge and crash tracking are turned on unconditionally. Building an instance therefore
 * configures the SDK's shared instance, not just this object.
 */
package au.com.ralleria.component.track.service.base;

import android.content.Context;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.sdk.TrackConfigOptions;
import au.com.ralleria.component.track.sensor.SensorProvider;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.deeplink.SensorsDataDeepLinkCallback;

public class DefaultBaseTrackClient extends AbstractBaseTrackClient {

    private TrackConfigOptions mTrackConfigOptions;
    /**
     * Shadows the parent's context field; getContext returns this copy, which holds the same
     * value.
     */
    private Context context;

    public DefaultBaseTrackClient(Context context, SensorProvider sensorProvider, @NonNull TrackConfigOptions configOptions) {
        super(context, sensorProvider);
        this.context = context;
        this.mTrackConfigOptions = configOptions;
        initSensorTrack();
    }

    private void initSensorTrack(){
        if(mTrackConfigOptions==null){
            return;
        }
        SAConfigOptions sensorOption = new SAConfigOptions(mTrackConfigOptions.mSensorURL);
        // 自动采集事件类型位掩码
        sensorOption.setAutoTrackEventType(15).enableJavaScriptBridge(true).enableTrackAppCrash().enableLog(mTrackConfigOptions.mLogEnabled);
        // getContext must already be set here, which is why the constructor assigns context before
        // calling initSensorTrack.
        SensorsDataAPI.startWithConfigOptions(getContext(), sensorOption);
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        SensorsDataAPI.sharedInstance().setDeepLinkCallback(new SensorsDataDeepLinkCallback() {
            @Override
            public void onReceive(String url, boolean success, long appCallTime) {

            }
        });
    }

    @Override
    public Context getContext() {
        return context;
    }

}
