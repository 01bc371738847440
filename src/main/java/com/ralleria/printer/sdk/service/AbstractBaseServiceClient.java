/*
 * Stores the base URL, Android context, OAuth provider and local provider given to the constructor
 * in protected fields for subclasses, and answers the two provider getters from them. Every other
 * BaseServiceClient method is left to subclasses.
 */
package com.ralleria.printer.sdk.service;

import android.content.Context;

import com.ralleria.printer.sdk.local.LocalProvider;
import com.ralleria.printer.sdk.oauth.OAuthProvider;

public abstract class AbstractBaseServiceClient implements BaseServiceClient {

    protected String baseUrl;
    protected Context context;
    protected OAuthProvider oauthProvider;
    protected LocalProvider localProvider;

    public AbstractBaseServiceClient(String baseUrl, Context context, OAuthProvider oAuthProvider,
                                     LocalProvider localProvider) {
        this.baseUrl = baseUrl;
        this.context = context;
        this.oauthProvider = oAuthProvider;
        this.localProvider = localProvider;
    }

    @Override
    public LocalProvider getLocalProvider() {
        return this.localProvider;
    }

    @Override
    public OAuthProvider getOAuthProvider() {
        return this.oauthProvider;
    }
}
