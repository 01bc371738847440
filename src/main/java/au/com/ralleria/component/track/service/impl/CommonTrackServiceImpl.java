/*
 * Forwards a caller-named event and its ready-made properties straight to the Sensors Analytics
 * SDK, with no bean conversion.
 */
package au.com.ralleria.component.track.service.impl;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.service.CommonTrackService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * <p>
 * 普通上报事件 service 实现
 *
 */
public class CommonTrackServiceImpl extends BaseTrackService implements CommonTrackService {

    public CommonTrackServiceImpl(BaseTrackClient baseTrackClient){
        super(baseTrackClient);
    }

    @Override
    public void track(@NonNull String eventName,@NonNull JSONObject eventProperties) {
        // Unlike the bean-based services, nothing is caught here, so SDK exceptions reach the
        // caller.
        SensorsDataAPI.sharedInstance().track(eventName,eventProperties);
    }
}
