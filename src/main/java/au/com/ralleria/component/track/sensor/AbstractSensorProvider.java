/*
 * Base SensorProvider that keeps the Gson passed at construction and exposes it to subclasses
 * through getSensorGson.
 */
package au.com.ralleria.component.track.sensor;

import com.google.gson.Gson;

public abstract class AbstractSensorProvider implements SensorProvider {

    protected Gson sensorGson;

    public AbstractSensorProvider(Gson sensorGson) {
        this.sensorGson = sensorGson;
    }


    @Override
    public Gson getSensorGson() {
        return sensorGson;
    }
}
