/*
 * Entry point of the printer SDK. The constructor checks the OAuth inputs, fills the client
 * credentials from PixelUtil, wraps the contexts in default OAuth and local providers, and builds
 * one HttpManager. Every service getter passes that same HttpManager to an implementation built by
 * reflection and cached by class name, so repeated calls return one shared instance. Cancelling
 * requests and reading or switching the base URL go to the HttpManager.
 */
package com.ralleria.printer.sdk;

import android.content.Context;

import com.ralleria.printer.sdk.http.HttpManager;
import com.ralleria.printer.sdk.local.DefaultLocalProvider;
import com.ralleria.printer.sdk.local.LocalContext;
import com.ralleria.printer.sdk.oauth.DefaultOAuthProvider;
import com.ralleria.printer.sdk.oauth.OAuthClient;
import com.ralleria.printer.sdk.oauth.OAuthContext;
import com.ralleria.printer.sdk.oauth.OAuthLifeCycleListener;
import com.ralleria.printer.sdk.service.BaseService;
import com.ralleria.printer.sdk.service.BaseServiceClient;
import com.ralleria.printer.sdk.service.ConfigService;
import com.ralleria.printer.sdk.service.MenuService;
import com.ralleria.printer.sdk.service.NoticeService;
import com.ralleria.printer.sdk.service.OrderService;
import com.ralleria.printer.sdk.service.RedeemService;
import com.ralleria.printer.sdk.service.UserService;
import com.ralleria.printer.sdk.service.impl.ConfigServiceImp;
import com.ralleria.printer.sdk.service.impl.MenuServiceImp;
import com.ralleria.printer.sdk.service.impl.NoticeServiceImp;
import com.ralleria.printer.sdk.service.impl.OrderServiceImp;
import com.ralleria.printer.sdk.service.impl.RedeemServiceImp;
import com.ralleria.printer.sdk.service.impl.UserServiceImp;
import com.ralleria.util.PixelUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PrinterClient {

    private BaseServiceClient serviceClient;
    /**
     * Keyed by the implementation's fully qualified class name; a concurrent map lets the getters
     * be called from different threads.
     */
    private Map<String, Object> serviceCache = new ConcurrentHashMap<>();

    public PrinterClient(Context context, OAuthClient oauthClient, OAuthContext oauthContext, OAuthLifeCycleListener lifeCycleListener, LocalContext localContext, String ver, String baseUrl, boolean showLog,String UserAgent,String clientChannel){
        PixelUtil pixelUtil=new PixelUtil();
        // These checks come first because the credential step below writes into oauthClient;
        // localContext and lifeCycleListener are passed on without checks.
        if (oauthContext == null) {
            throw new RuntimeException("Pls provide OAuthContext!!!");
        }
        if (oauthClient == null) {
            throw new RuntimeException("Pls provide OAuthClient!!!");
        }
        // Whatever appKey and appSecret the caller set are replaced by the PixelUtil values, so
        // the empty checks below test those values.
        oauthClient.appKey=pixelUtil.getAppKey();
        oauthClient.appSecret=pixelUtil.getAppSecret();
        if (oauthClient.appKey == null || oauthClient.appKey.equals("")) {
            throw new RuntimeException("Pls provide ClientId!!!");
        }
        if (oauthClient.appSecret == null || oauthClient.appSecret.equals("")) {
            throw new RuntimeException("Pls provide ClientSecret!!!");
        }
        // Null scopes become an empty string before the provider receives the client.
        if (oauthClient.scopes == null) {
            oauthClient.scopes = "";
        }

        DefaultOAuthProvider oauthProvider = new DefaultOAuthProvider(oauthContext, oauthClient, lifeCycleListener);
        DefaultLocalProvider localProvider = new DefaultLocalProvider(localContext);
        // One HttpManager serves every service created through getService.
        serviceClient = new HttpManager(baseUrl, context, oauthProvider, localProvider,ver,showLog,UserAgent,clientChannel);
    }

    public void cancelRequests() {
        // The field is copied to a local before the null check; this cancels both queued and
        // running HTTP calls.
        BaseServiceClient c = serviceClient;
        if (c != null) {
            c.cancelAll();
        }
    }

    public String getBaseUrl() {
        return serviceClient.getBaseUrl();
    }



    public ConfigService getConfigService() {
        return getService(ConfigServiceImp.class);
    }

    public MenuService getMenuService() {
        return getService(MenuServiceImp.class);
    }

    public NoticeService getNoticeService() {
        return getService(NoticeServiceImp.class);
    }

    public OrderService getOrderService() {
        return getService(OrderServiceImp.class);
    }

    public RedeemService getRedeemService() {
        return getService(RedeemServiceImp.class);
    }

    /**
     * Returns the cached instance when there is one; otherwise it calls the public constructor
     * that takes a BaseServiceClient. For MenuServiceImp the key is
     * com.ralleria.printer.sdk.service.impl.MenuServiceImp. Any reflection or constructor failure
     * gives null and caches nothing, so a later call tries again.
     */
    protected <T extends BaseService> T getService(Class<T> clazz) {
        String key = clazz.getName();
        Object service = serviceCache.get(key);
        if (service != null) {
            return clazz.cast(service);
        }

        try {
            T target = clazz.getConstructor(BaseServiceClient.class).newInstance(serviceClient);
            serviceCache.put(key, target);
            return clazz.cast(target);
        } catch (Exception ignored) {

        }

        return null;
    }

    public UserService getUserService() {
        return getService(UserServiceImp.class);
    }

    /**
     * Delegates to HttpManager, which records the URL as a global domain rather than rebuilding
     * Retrofit.
     */
    public void setBaseUrl(String baseUrl){
        serviceClient.setBaseUrl(baseUrl);
    }
}
