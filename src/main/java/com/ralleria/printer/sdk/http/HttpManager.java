/*
 * Builds the OkHttp and Retrofit stack behind every SDK service and implements the base client
 * operations on it. Each request passes in order through a signing interceptor, a body-level
 * logger that is muted unless showLog is set, and a TokenInterceptor. The signing interceptor
 * replaces the headers with timestamp, nonce, key, token and signature plus fixed client headers.
 * RetrofitUrlManager wraps the client so setBaseUrl can send requests to a global domain without
 * rebuilding Retrofit.
 */
package com.ralleria.printer.sdk.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ralleria.printer.sdk.exception.NetworkException;
import com.ralleria.printer.sdk.exception.ServiceException;
import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.http.provider.SchedulerProvider;
import com.ralleria.printer.sdk.local.LocalProvider;
import com.ralleria.printer.sdk.oauth.OAuthProvider;
import com.ralleria.printer.sdk.oauth.OAuthToken;
import com.ralleria.printer.sdk.service.AbstractBaseServiceClient;
import com.ralleria.printer.sdk.service.interceptor.TokenInterceptor;
import com.ralleria.util.PixelUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class HttpManager extends AbstractBaseServiceClient {

    public final static int DEFAULT_TIMEOUT = 30 * 1000;
    public static final int TIMEOUT_READ = 30 * 1000;
    private final HttpService mHttpService;
    public static final String AUTHENTICATED_KEY = "easi";
    public static final String AUTHENTICATED_VALUE = "true";
    private OkHttpClient client;
    private Retrofit retrofit;
    public String version="";
    private boolean showLog=false;
    /**
     * Filled from the ro.serialno system property in the constructor; stays empty if reflection
     * fails.
     */
    private String snNum="";
    /**
     * Semicolon-joined device details placed inside the parentheses of the User-Agent header.
     */
    private String UA="";
    private String UserAgent ="";
    private String clientChannel="";
    PixelUtil pixelUtil=new PixelUtil();

    public HttpManager(String baseUrl, Context context, OAuthProvider oauthProvider, LocalProvider localProvider, String ver,boolean showLog,String UserAgent,String clientChannel) {
        super(baseUrl, context, oauthProvider, localProvider);
        this.UserAgent=UserAgent;
        this.clientChannel=clientChannel;
        // 10485760 bytes gives a 10 MiB HTTP response cache in the app cache directory.
        Cache cacheDirPath=new Cache(context.getCacheDir(),10485760L);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);
        // Order matters: signing runs first, so the logger and the TokenInterceptor see the signed
        // headers.
        builder.addInterceptor(sign());

        builder.addInterceptor(getLogInterceptor());
        builder.addInterceptor(new TokenInterceptor(oauthProvider, this, localProvider));
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        builder.cache(cacheDirPath);
        // Wrapping the builder lets RetrofitUrlManager rewrite request hosts once a global domain
        // is set.
        client = RetrofitUrlManager.getInstance().with(builder).build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        retrofitBuilder.baseUrl(baseUrl);

        retrofit = retrofitBuilder.build();
        mHttpService = retrofit.create(HttpService.class);
        this.version=ver;
        this.showLog=showLog;

        try {
            // android.os.SystemProperties is a hidden class, so it is reached through reflection;
            // any failure only prints a stack trace.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get =c.getMethod("get",String.class);
            String serial =(String)get.invoke(c,"ro.serialno");
            this.snNum=serial;
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> userAgent= new ArrayList<>();
        userAgent.add("android");
        userAgent.add(Build.VERSION.RELEASE);
        userAgent.add(Build.MODEL);
        userAgent.add(this.snNum);
        userAgent.add(localProvider.getLanguage());
        // Example: Android 12 on model X with serial S and language en gives android;12;X;S;en.
        this.UA= TextUtils.join(";",userAgent);

    }

    private Interceptor getLogInterceptor(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // The flag is read as each message is logged, so it sees the value assigned after
                // the client is built.
                if(showLog)
                    Log.d("Http-Log", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return  loggingInterceptor;
    }

    // Replaces the request headers with the signed common headers.
    private Interceptor sign(){
        Interceptor mInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder builder = original.newBuilder();
                Map<String, String> map = new HashMap<>();
                // The millisecond timestamp and the random nonce differ on every request, so each
                // signature input is unique.
                map.put("timestamp", String.valueOf(System.currentTimeMillis()));
                map.put("nonce", UUID.randomUUID().toString());
                map.put("accessKey", oauthProvider.getOAuthClient().appKey);

                // A stored token is sent whenever one exists, even on requests not marked as
                // authenticated.
                OAuthToken oAuthToken = getOAuthProvider().getOAuthContext().load();
                if (oAuthToken != null) {
                    map.put("Manager-Token",oAuthToken.getAccessToken());
                }


                // The query parameter easi=true asks the provider for a token, which replaces the
                // stored one. If that call throws, the stack trace is printed and the stored
                // token, if any, is kept.
                if(original.url().queryParameter(AUTHENTICATED_KEY) != null && original.url().queryParameter(AUTHENTICATED_KEY).equals(AUTHENTICATED_VALUE)){
                    try {
                        map.put("Manager-Token",oauthProvider.getToken(HttpManager.this));
                    } catch (ServiceException e) {
                        e.printStackTrace();
                    } catch (NetworkException e) {
                        e.printStackTrace();
                    }
                }
                // Only header values, not names, enter the signature, together with the method,
                // the query suffix and the app secret.
                List<String>list=new ArrayList<>(map.values());
                list.add(original.method());
                String origin=original.url().toString();
                String path=original.url().encodedPath();

                list.add(origin.substring(origin.indexOf(path)+path.length()));
                list.add(oauthProvider.getOAuthClient().appSecret);

                // Sorting makes the signature independent of HashMap iteration order.
                Collections.sort(list);
                map.put("sign",pixelUtil.createSign(list));
                // builder.headers replaces every header the original request carried, so headers
                // set by service methods are dropped before the fixed ones are added.
                Headers headers = Headers.of(map);
                builder.headers(headers);
                builder.addHeader("User-Agent", UserAgent+"/"+version+" ("+UA+")");
                builder.addHeader("Client-Channel",clientChannel );
                builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                builder.addHeader("Accept","*/*");
                builder.addHeader("User-Language",localProvider.getLanguage());
                builder.addHeader("User-City-ID", localProvider.getCityId());
                builder.addHeader("City-ID", localProvider.getCityId());
                return chain.proceed(builder.build());

            }
        };

        return mInterceptor;

    }

    @Override
    public boolean isAuthenticated() {
        // Always reports true, whatever the token state.
        return true;
    }

    @Override
    public void cancelAll() {
        if (client == null)
            return;
        // Queued calls are cancelled before running ones, so a slot freed by a cancelled running
        // call is not taken by a queued call that is still live.
        List<Call> calls = client.dispatcher().queuedCalls();
        for (Call call: calls) {
            call.cancel();
        }

        List<Call> rcalls = client.dispatcher().runningCalls();
        for (Call call: rcalls) {
            call.cancel();
        }
    }

    @Override
    public void cleanGlobalUrl() {
        // Removing the global domain sends later requests back to the Retrofit base URL.
        RetrofitUrlManager.getInstance().removeGlobalDomain();
    }

    @Override
    public String getBaseUrl() {
        // A global domain, when set, wins over the Retrofit base URL; with neither, an empty
        // string is returned.
        HttpUrl baseUrl=retrofit.baseUrl();
        HttpUrl globalUrl=RetrofitUrlManager.getInstance().getGlobalDomain();
        String base="";
        if(baseUrl!=null){
            base=baseUrl.url().toString();
        }
        if(globalUrl!=null){
            base=globalUrl.url().toString();
        }

        return base;
    }

    @Override
    public HttpService getService() {
        return mHttpService;
    }

    @Override
    public void setBaseUrl(String baseUrl){
        // Blank input is ignored, an unchanged global domain returns early, and a URL that
        // RetrofitUrlManager rejects shows a short toast instead of throwing.
        if(!TextUtils.isEmpty(baseUrl.trim())){
            HttpUrl oldUrl=RetrofitUrlManager.getInstance().getGlobalDomain();
            if(oldUrl!=null){
                if(oldUrl.toString().equals(baseUrl.trim())){
                    return;
                }
            }
            try {
                RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl.trim());
            } catch (Exception e) {
                Toast.makeText(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684URL\u5730\u5740", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public <T> void toFlowable(Flowable<T> o, BaseProgressSubscriber<T> s) {

        // The subscriber gets the OAuth provider before subscription, and the upstream
        // subscription runs on the io scheduler.
        s.setOauthProvider(oauthProvider);
        o.compose(SchedulerProvider.flowableToMain()).subscribeOn(SchedulerProvider.getInstance().io()).subscribe(s);
    }

}
