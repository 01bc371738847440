/*
 * The constructor stores the context, client and listener, and each getter returns the same
 * reference it was given. None of them is checked for null here.
 */
package com.ralleria.printer.sdk.oauth;

/**
 * Holds the token store, client credentials and lifecycle listener; subclasses decide how
 * getToken obtains a valid access token.
 */
public abstract class AbstractOauthProvider implements OAuthProvider {
    /**
     * Never reassigned after the constructor, although it is not final.
     */
    private OAuthContext oAuthContext;
    private OAuthClient oAuthClient;
    private OAuthLifeCycleListener oAuthLifeCycleListener;

    /**
     * All three collaborators must be supplied here, since no setters exist to provide them later.
     */
    public AbstractOauthProvider(OAuthContext oAuthContext, OAuthClient oAuthClient, OAuthLifeCycleListener oAuthLifeCycleListener) {
        this.oAuthContext = oAuthContext;
        this.oAuthClient = oAuthClient;
        this.oAuthLifeCycleListener = oAuthLifeCycleListener;
    }

    @Override
    public OAuthClient getOAuthClient() {
        return oAuthClient;
    }

    @Override
    public OAuthContext getOAuthContext() {
        return oAuthContext;
    }

    @Override
    public OAuthLifeCycleListener getOAuthLifeCycleListener() {
        return oAuthLifeCycleListener;
    }
}
