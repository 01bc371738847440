/*
 * Base for track API entry points. Each construction builds a Gson that serializes only @Expose
 * fields, wraps it in a DefaultSensorProvider, and creates a DefaultBaseTrackClient from the
 * context and the config options. The client and the options are static, so every instance returns
 * the client built by the most recent construction.
 */
package au.com.ralleria.component.track.sdk;

import android.content.Context;

import au.com.ralleria.component.track.sensor.DefaultSensorProvider;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.DefaultBaseTrackClient;
import au.com.ralleria.component.track.utils.StringNullAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class AbstractCommonTrackAPI implements ICommonTrackAPI {
    Context context;
    /**
     * Shared across all instances, and each constructor call replaces it.
     */
    protected static BaseTrackClient mBaseTrackClient;
    /**
     * Read only while the client is being built, so it must be assigned before an instance is
     * constructed for the client to receive it.
     */
    protected static TrackConfigOptions mTrackConfigOptions;
    public AbstractCommonTrackAPI() {
        initBaseTrackClient();
    }

    public AbstractCommonTrackAPI(Context context) {

        // Must come before initBaseTrackClient, which passes context to the client. The
        // no-argument constructor leaves context null.
        this.context = context;
        initBaseTrackClient();
    }

    // 埋点等一些公共服务
    private void initBaseTrackClient() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(String.class, new StringNullAdapter());
        //只需要使用@Expose注解的字段
        //让gson忽略所有未加@Expose的字段
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // serializeNulls asks Gson to emit null-valued exposed fields rather than omit them.
        Gson gson = gsonBuilder.serializeNulls().create();
        DefaultSensorProvider sensorProvider = new DefaultSensorProvider(gson);
        mBaseTrackClient = new DefaultBaseTrackClient(context, sensorProvider, mTrackConfigOptions);
    }

    @Override
    public BaseTrackClient getBaseTrackClient() {
        return mBaseTrackClient;
    }
}
