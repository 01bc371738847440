/*
 * SensorProvider that turns a track bean into a JSONObject by serializing it with the held Gson
 * and parsing that string back. It reads the distinct id from the SensorsDataAPI shared instance.
 */
package au.com.ralleria.component.track.sensor;

import au.com.ralleria.component.track.model.base.BaseTrackBean;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class DefaultSensorProvider extends AbstractSensorProvider {

    public DefaultSensorProvider(Gson sensorGson) {
        super(sensorGson);
    }

    @Override
    public JSONObject toSensorData(BaseTrackBean trackBean) {
        if (getSensorGson() == null) {
            return null;
        }
        // Any serialization or parse error returns null, as a missing Gson does, so callers must
        // handle a null result.
        try {
            return new JSONObject(getSensorGson().toJson(trackBean));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }
}
