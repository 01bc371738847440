package au.com.ralleria.component.track.sensor;

import au.com.ralleria.component.track.model.base.BaseTrackBean;

import com.google.gson.Gson;

import org.json.JSONObject;

public interface SensorProvider {

    /**
     * 获取sensor Distinct id
     *
     * @return 获取sensor Distinct id
     */
    String getDistinctId();

    /**
     * 将{@link BaseTrackBean}转换为sensor格式
     *
     * @param trackBean
     * @return json 形式数据
     */
    JSONObject toSensorData(BaseTrackBean trackBean);


    /**
     * The Gson instance used to serialize beans for sensor data.
     */
    Gson getSensorGson();
}
