/*
 * Contract for the client that services and the OAuth provider share, covering URL settings,
 * authentication state, the HTTP service, providers and request control.
 */
package com.ralleria.printer.sdk.service;

import com.ralleria.printer.sdk.http.HttpService;
import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.local.LocalProvider;
import com.ralleria.printer.sdk.oauth.OAuthProvider;

import io.reactivex.rxjava3.core.Flowable;

public interface BaseServiceClient {

    String getBaseUrl();

    void setBaseUrl(String baseUrl);

    boolean isAuthenticated();

    /**
     * DefaultOAuthProvider calls refreshToken on the returned service.
     */
    HttpService getService();

    OAuthProvider getOAuthProvider();

    LocalProvider getLocalProvider();

    <T> void toFlowable(Flowable<T> source, BaseProgressSubscriber<T> baseProgressSubscriber);

    /**
     * DefaultOAuthProvider calls this when a token refresh fails.
     */
    void cancelAll();

    void cleanGlobalUrl();

}
