package au.com.ralleria.component.track.service;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * 跟踪服务公共接口
 */
public interface CommonTrackService {

    /**
     * 事件跟踪
     *
     * @param eventName  事件名称
     * @param properties 事件属性
     */
    void track(@NonNull String eventName, @NonNull JSONObject properties);

}
