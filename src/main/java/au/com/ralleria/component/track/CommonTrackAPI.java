/*
 * Hands out tracking service objects through one facade per application context.
 * startWithConfigOptions stores a clone of the options in the inherited static mTrackConfigOptions
 * and then registers a facade through getInstance, which keys sInstanceMap by application context.
 * getTrackInstance returns a registered facade, or an unstored empty implementation while none is
 * registered. Each service getter goes through getService, which builds the implementation class
 * on first use with the inherited mBaseTrackClient and caches it by class name for later calls.
 */
package au.com.ralleria.component.track;

import android.content.Context;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.sdk.AbstractCommonTrackAPI;
import au.com.ralleria.component.track.sdk.CommonTrackAPIEmptyImplementation;
import au.com.ralleria.component.track.sdk.TrackConfigOptions;
import au.com.ralleria.component.track.service.AppCommonService;
import au.com.ralleria.component.track.service.CashierService;
import au.com.ralleria.component.track.service.CommonTrackService;
import au.com.ralleria.component.track.service.ConfigService;
import au.com.ralleria.component.track.service.CourierService;
import au.com.ralleria.component.track.service.SearchService;
import au.com.ralleria.component.track.service.ShopService;
import au.com.ralleria.component.track.service.SourceService;
import au.com.ralleria.component.track.service.ToStoreService;
import au.com.ralleria.component.track.service.UserService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;
import au.com.ralleria.component.track.service.impl.AppCommonServiceImpl;
import au.com.ralleria.component.track.service.impl.CashierServiceImpl;
import au.com.ralleria.component.track.service.impl.CommonTrackServiceImpl;
import au.com.ralleria.component.track.service.impl.ConfigServiceImpl;
import au.com.ralleria.component.track.service.impl.CourierServiceImpl;
import au.com.ralleria.component.track.service.impl.SearchServiceImpl;
import au.com.ralleria.component.track.service.impl.ShopServiceImpl;
import au.com.ralleria.component.track.service.impl.SourceServiceImpl;
import au.com.ralleria.component.track.service.impl.ToStoreServiceImpl;
import au.com.ralleria.component.track.service.impl.UserServiceImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonTrackAPI extends AbstractCommonTrackAPI {

    /**
     * Static registry keyed by application context; both static accessors synchronize on this map,
     * because a plain HashMap must not be read and written from several threads at once.
     */
    protected static final Map<Context, CommonTrackAPI> sInstanceMap = new HashMap<>();
    /**
     * Per-facade cache from implementation class name to the built service, so each getter returns
     * the same object on later calls.
     */
    private Map<String, Object> instances = new ConcurrentHashMap<>();

    public CommonTrackAPI() {
    }

    /**
     * A null context returns a new empty implementation that is never put in the map, so two such
     * calls give two different objects.
     */
    public static CommonTrackAPI getInstance(@NonNull Context context) {
        if (context == null) return new CommonTrackAPIEmptyImplementation();
        synchronized (sInstanceMap) {
            // Keying by the application context makes an Activity and its Application resolve to
            // the same entry and the same facade.
            Context sContext = context.getApplicationContext();
            CommonTrackAPI instance = sInstanceMap.get(sContext);
            if (instance == null) {
                instance = new CommonTrackAPI(sContext);
                sInstanceMap.put(sContext, instance);
            }
            return instance;
        }
    }

    /**
     * The loop returns on its first value, so with several registered contexts the result is
     * whichever one HashMap iteration yields first.
     */
    public static CommonTrackAPI getTrackInstance() {
        synchronized (sInstanceMap) {
            if (sInstanceMap.size() > 0) {
                for(CommonTrackAPI value : sInstanceMap.values()) {
                    return value;
                }
            }
            return new CommonTrackAPIEmptyImplementation();
        }
    }

    /**
     * getTrackInstance keeps returning the empty implementation until this method or getInstance
     * has registered a facade.
     */
    public static void startWithConfigOptions(Context context, TrackConfigOptions trackConfigOptions) {
        if (context == null || trackConfigOptions == null) {
            throw new NullPointerException("Context、trackConfigOptions 不可以为 null");
        }
        // mTrackConfigOptions is assigned from a static method, so it is static, and a second call
        // replaces the options seen by every facade.
        mTrackConfigOptions = trackConfigOptions.clone();
        // The returned facade is discarded; the call only creates and registers it.
        CommonTrackAPI.getInstance(context);
    }

    public CommonTrackAPI(Context context) {
        super(context);
    }

    @Override
    public AppCommonService getAppCommonService() {
        return getService(AppCommonServiceImpl.class);
    }

    @Override
    public CashierService getCashierService() {
        return getService(CashierServiceImpl.class);
    }

    @Override
    public CommonTrackService getCommonTrackService() {
        return getService(CommonTrackServiceImpl.class);
    }

    @Override
    public ConfigService getConfigService() {
        return getService(ConfigServiceImpl.class);
    }

    @Override
    public CourierService getCourierService() {
        return getService(CourierServiceImpl.class);
    }

    @Override
    public SearchService getSearchService() {
        return getService(SearchServiceImpl.class);
    }

    /**
     * On a cache hit the cached object is cast and returned. On a miss the class is built
     * reflectively, cached and returned. Any exception, such as no matching constructor or a
     * constructor that throws, returns null and caches nothing, so the next call tries again and
     * the public getters can return null.
     */
    protected <T extends BaseTrackService> T getService(Class<T> clz) {
        Object ins = instances.get(clz.getName());
        if (ins != null) {
            return clz.cast(ins);
        }

        try {
            // getConstructor only finds a public constructor whose sole parameter is
            // BaseTrackClient, so every implementation class passed here needs one.
            T object = clz.getConstructor(BaseTrackClient.class).newInstance(mBaseTrackClient);
            instances.put(clz.getName(), object);
            return clz.cast(object);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ShopService getShopService() {
        return getService(ShopServiceImpl.class);
    }

    @Override
    public SourceService getSourceService() {
        return getService(SourceServiceImpl.class);
    }

    @Override
    public ToStoreService getToStoreService() {
        return getService(ToStoreServiceImpl.class);
    }

    @Override
    public UserService getUserService() {
        return getService(UserServiceImpl.class);
    }

}
