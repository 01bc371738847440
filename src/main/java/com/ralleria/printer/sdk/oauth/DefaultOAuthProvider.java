/*
 * Supplies the access token for requests and refreshes it through the service client when it is
 * within five minutes of expiry. It reads the token from the OAuthContext, calls the refresh
 * endpoint synchronously and stores the new token. On failure it cancels the client's requests and
 * notifies the lifecycle listener.
 */
package com.ralleria.printer.sdk.oauth;

import com.ralleria.printer.sdk.exception.ServiceException;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.service.BaseServiceClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class DefaultOAuthProvider extends AbstractOauthProvider {
    public DefaultOAuthProvider(OAuthContext oAuthContext, OAuthClient oAuthClient, OAuthLifeCycleListener oAuthLifeCycleListener) {
        super(oAuthContext, oAuthClient, oAuthLifeCycleListener);
    }

    /**
     * synchronized keeps concurrent callers on this provider from starting parallel refreshes.
     */
    @Override
    public synchronized String getToken(BaseServiceClient client) throws ServiceException {
        OAuthToken oToken = getOAuthContext().load();
        if (oToken == null) {
            getOAuthLifeCycleListener().onAccessTokenInvalid();
            throw new ServiceException(20000L, "无效的access token");
        }
        //过期前5 min,提前刷新token
        long time=System.currentTimeMillis() + 5 * 60 * 1000;
        // getExpiresIn here is the absolute millisecond deadline written by store: with 10 minutes
        // left the check passes, and with 4 minutes left a refresh runs.
        if (time < oToken.getExpiresIn()) {
            return oToken.getAccessToken();
        }
        //refresh token
        Call<Result<OAuthToken>> call = client.getService().refreshToken(oToken.getRefreshToken(), false);
        try {
            Response<Result<OAuthToken>> response = call.execute();
            if (response.body() != null && response.body().getCode() == 0) {
                oToken = response.body().getData();
                getOAuthContext().store(oToken);
                return oToken.getAccessToken();
            } else {
                //取消所有请求
                if (client != null) {
                    client.cancelAll();
                }
                getOAuthLifeCycleListener().onAccessTokenInvalid();
                // Failure still hands back the old token rather than throwing.
                return oToken.getAccessToken();
            }
        } catch (IOException e) {
            e.printStackTrace();
            //取消所有请求
            if (client != null) {
                client.cancelAll();
            }
            getOAuthLifeCycleListener().onAccessTokenInvalid();
            return oToken.getAccessToken();
        }
    }
}
