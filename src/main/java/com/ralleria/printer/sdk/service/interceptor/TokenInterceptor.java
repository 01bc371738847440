/*
 * OkHttp interceptor that inspects every response after the call returns. It records the
 * server_time header, buffers the body and reads the JSON code field. Code 20001 starts a
 * synchronous token refresh through the same service client, stores the new token, re-signs the
 * original request with fresh timestamp, nonce and sign headers, and sends it once more. Code
 * 20000 cancels all pending calls and reports the token invalid. Any other code, an unsuccessful
 * HTTP status or a body without a code returns the first response unchanged.
 */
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

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;

public class TokenInterceptor implements Interceptor {
    OAuthProvider oAuthProvider;
    BaseServiceClient baseServiceClient;
    LocalProvider localProvider;
    /**
     * Turns the sorted list of signing values into the sign header value.
     */
    PixelUtil pixelUtil = new PixelUtil();

    public TokenInterceptor(OAuthProvider oAuthProvider, BaseServiceClient baseServiceClient, LocalProvider localProvider) {
        this.oAuthProvider = oAuthProvider;
        this.baseServiceClient = baseServiceClient;
        this.localProvider = localProvider;
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The request always goes out first; every check below works on its response.
        Response response = chain.proceed(request);
        String serverTime = response.header("server_time");
        // This runs before the success check, so the server time is recorded even from error
        // responses.
        if (null != serverTime) {
            localProvider.getLocalContext().setServerTime(serverTime);
        }
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // The whole body is buffered, and it is read from a clone so the buffered bytes stay in
        // place for whoever consumes the body after this interceptor returns.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();
        // 拿到数据
        String json = null;
        // Falls back to UTF-8 when there is no content type or the content type declares no
        // charset.
        Charset charset = Charset.forName("utf8");
        MediaType mediaType = responseBody.contentType();
        if (mediaType != null) {
            charset = mediaType.charset(Charset.forName("utf8"));
        }
        json = buffer.clone().readString(charset);
        // HTTP failures return before JSON parsing, so error bodies never reach the parser.
        if (!response.isSuccessful()) {
            return response;
        }
        // 解析数据 if be 20001 （token过期）
        JsonObject responseResult = new JsonParser().parse(json).getAsJsonObject();
        if (responseResult == null) return response;
        JsonElement codeElement = responseResult.get("code");
        if (codeElement == null) return response;
        long code = codeElement.getAsInt();

        if (code == 20001) {
            // 如果 是 20001 token过期，
            // 1. 获取最新本地存储accessTok 和 refreshTok
            // 2. 调用 refreshToken 获取新的accessTok和reshTok
            // 3. 新的accessTok存储
            // 4. 新的accessTok和新的参数生成新的Signature
            // 5. 从新发起请求
            OAuthToken oAuthToken = this.oAuthProvider.getOAuthContext().load();
            // Passes false where other calls pass isAuthenticated(). execute() runs the refresh
            // synchronously on this interceptor's thread, so the original call waits for it.
            Call<Result<OAuthToken>> reshTokenCall = baseServiceClient.getService().refreshToken(oAuthToken.getRefreshToken(), false);
            try {
                retrofit2.Response<Result<OAuthToken>> oAuthResponse = reshTokenCall.execute();
                // Success means a non-null body with code 0. Any other outcome, including an
                // IOException, calls onAccessTokenInvalid, and oAuthToken then still holds the
                // stored token that the retry below uses.
                if (oAuthResponse.body() != null && oAuthResponse.body().getCode() == 0) {
                    oAuthToken = oAuthResponse.body().getData();
                    this.oAuthProvider.getOAuthContext().store(oAuthToken);
                } else {
                    this.oAuthProvider.getOAuthLifeCycleListener().onAccessTokenInvalid();
                }
            } catch (IOException e) {
                e.printStackTrace();
                this.oAuthProvider.getOAuthLifeCycleListener().onAccessTokenInvalid();
            }
            // 构造签名参数集合（timestamp、nonce、accessKey、Manager-Token、请求方法、路径之后的部分和 appSecret），按字典序排序后生成签名
            Map<String, String> oAuthParam = new HashMap<>();
            String timestamp = String.valueOf(System.currentTimeMillis());
            oAuthParam.put("timestamp", timestamp);
            String nonce = UUID.randomUUID().toString();
            oAuthParam.put("nonce", nonce);
            oAuthParam.put("accessKey", this.oAuthProvider.getOAuthClient().appKey);
            oAuthParam.put("Manager-Token", oAuthToken.getAccessToken());
            // Only the four values enter the list and the keys are dropped. The method, the URL
            // tail and appSecret are then appended, giving seven strings.
            List<String> oAuthParamList = new ArrayList<>(oAuthParam.values());
            oAuthParamList.add(request.method());
            String url = request.url().toString();
            String path = request.url().encodedPath();
            url = url.substring(url.indexOf(path) + path.length());
            oAuthParamList.add(url);
            oAuthParamList.add(this.oAuthProvider.getOAuthClient().appSecret);
            // Sorts in natural String order, so the signature depends only on the values, not on
            // which header each came from.
            Collections.sort(oAuthParamList);
            String sign = pixelUtil.sign(oAuthParamList);
            // Closes the first response before sending again so its connection is released. The
            // retried response is returned without passing back through this code, so a second
            // 20001 starts no further refresh.
            response.body().close();
            Request.Builder builder = request.newBuilder();
            // header() replaces any existing value of the same name, so the old signing headers
            // are overwritten, not duplicated.
            builder.header("timestamp", timestamp);
            builder.header("nonce", nonce);
            builder.header("accessKey", this.oAuthProvider.getOAuthClient().appKey);
            builder.header("sign", sign);
            builder.header("Manager-Token", oAuthToken.getAccessToken());
            request = builder.build();
            return chain.proceed(request);
        } else if (20000 == code) {
            // Cancels the client's other calls before notifying the listener; the 20000 response
            // itself is still returned to the caller.
            if (null != this.baseServiceClient) {
                this.baseServiceClient.cancelAll();
            }
            oAuthProvider.getOAuthLifeCycleListener().onAccessTokenInvalid();
        }
        return response;
    }

}
