package com.ralleria.printer.sdk.service.interceptor;

import android.annotation.TargetApi;
import android.os.Build;

import com.ralleria.printer.sdk.local.LocalProvider;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.oauth.OAuthProvider;
import com.ralleria.printer.sdk.oauth.OAuthToken;
import com.ralleria.printer.sdk.service.BaseServiceClient;
import com.ralleria.util.PixelUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.b0;
import okhttp3.d0;
import okhttp3.e0;
import okhttp3.x;
import okhttp3.y;

import okio.f_2;
import okio.h_2;

import retrofit2.d_2;
import retrofit2.r;

/**
 * OkHttp interceptor that records the server clock, then inspects the JSON body code to refresh
 * the token and replay the request once (20001) or end the session (20000).
 */
public class TokenInterceptor implements x {
    OAuthProvider oAuthProvider;
    BaseServiceClient baseServiceClient;
    LocalProvider localProvider;
    PixelUtil pixelUtil = new PixelUtil();

    public TokenInterceptor(OAuthProvider oAuthProvider, BaseServiceClient baseServiceClient, LocalProvider localProvider) {
        this.oAuthProvider = oAuthProvider;
        this.baseServiceClient = baseServiceClient;
        this.localProvider = localProvider;
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public d0 intercept(x.a chain) {
        // The request is kept so it can be rebuilt and resent after a token refresh.
        b0 request = chain.b();
        d0 response = chain.a(request);
        // A server_time header, when present, is stored locally for clock-based logic elsewhere.
        String serverTime = response.o("server_time");
        if (null != serverTime) {
            localProvider.getLocalContext().setServerTime(serverTime);
        }
        e0 responseBody = response.a();
        h_2 source = responseBody.m();
        // Buffering the whole body lets it be read here while leaving it intact for the caller.
        source.f(Long.MAX_VALUE); // Buffer the entire body.
        f_2 buffer = source.h();
        // 拿到数据
        String json = null;
        Charset charset = Charset.forName("utf8");
        y mediaType = responseBody.g();
        if (mediaType != null) {
            charset = mediaType.c(Charset.forName("utf8"));
        }
        // Reads from a clone so the buffer's bytes stay unconsumed for the downstream converter.
        json = buffer.clone().C(charset);
        // Non-2xx responses are returned as is without parsing the body.
        if (!response.z()) {
            return response;
        }
        // 解析数据 if be 20001 （token过期）
        JsonObject responseResult = new JsonParser().parse(json).getAsJsonObject();
        if (responseResult == null) return response;
        JsonElement codeElement = responseResult.get("code");
        if (codeElement == null) return response;
        // Parsing assumes a JSON object body; a non-object or non-JSON 2xx body throws here.
        long code = codeElement.getAsInt();

        if (code == 20001) {
            // 如果 是 20001 token过期，
            // 1. 获取最新本地存储accessTok 和 refreshTok
            // 2. 调用 refreshToken 获取新的accessTok和reshTok
            // 3. 新的accessTok存储
            // 4. 新的accessTok和新的参数生成新的Signature
            // 5. 从新发起请求
            OAuthToken oAuthToken = this.oAuthProvider.getOAuthContext().load();
            // A synchronous refresh call; the false argument is passed as the auth flag for this
            // request.
            d_2<Result<OAuthToken>> reshTokenCall = baseServiceClient.getService().refreshToken(oAuthToken.getRefreshToken(), false);
            try {
                r<Result<OAuthToken>> oAuthResponse = reshTokenCall.execute();
                if (oAuthResponse.a() != null && oAuthResponse.a().getCode() == 0) {
                    oAuthToken = oAuthResponse.a().getData();
                    this.oAuthProvider.getOAuthContext().store(oAuthToken);
                } else {
                    // If refresh fails, the request is still replayed below with the old token
                    // after the listener is told.
                    this.oAuthProvider.getOAuthLifeCycleListener().onAccessTokenInvalid();
                }
            } catch (IOException e) {
                e.printStackTrace();
                this.oAuthProvider.getOAuthLifeCycleListener().onAccessTokenInvalid();
            }
            // 构造签名参数集合（timestamp、nonce、accessKey、User-Token、请求方法、路径之后的部分和 appSecret），按字典序排序后生成签名
            Map<String, String> oAuthParam = new HashMap<>();
            String timestamp = String.valueOf(System.currentTimeMillis());
            oAuthParam.put("timestamp", timestamp);
            String nonce = UUID.randomUUID().toString();
            oAuthParam.put("nonce", nonce);
            oAuthParam.put("accessKey", this.oAuthProvider.getOAuthClient().appKey);
            oAuthParam.put("User-Token", oAuthToken.getAccessToken());
            // Only the values are signed, not the keys; sorting makes the order independent of
            // HashMap iteration.
            List<String> oAuthParamList = new ArrayList<>(oAuthParam.values());
            oAuthParamList.add(request.h());
            String url = request.k().toString();
            String path = request.k().j();
            url = url.substring(url.indexOf(path) + path.length());
            oAuthParamList.add(url);
            oAuthParamList.add(this.oAuthProvider.getOAuthClient().appSecret);
            Collections.sort(oAuthParamList);
            String sign = pixelUtil.sign(oAuthParamList);
            // The first response is closed before retrying so its connection can be reused.
            response.a().close();
            b0.a builder = request.i();
            builder.a("timestamp", timestamp);
            builder.a("nonce", nonce);
            builder.a("accessKey", this.oAuthProvider.getOAuthClient().appKey);
            builder.a("sign", sign);
            builder.a("User-Token", oAuthToken.getAccessToken());
            request = builder.b();
            // The retry goes through the rest of the chain only, so this interceptor does not see
            // it and cannot loop.
            return chain.a(request);
        } else if (20000 == code) {
            if (null != this.baseServiceClient) {
                this.baseServiceClient.cancelAll();
            }
            oAuthProvider.getOAuthLifeCycleListener().onAccessTokenInvalid();
        }
        return response;
    }

}
