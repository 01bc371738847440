package com.ralleria.printer.sdk.oauth;

/**
 * oauh token 生命周期事件
 */
public interface OAuthLifeCycleListener {

    /**
     *  token无效
     */
    void onAccessTokenInvalid();

    /**
     *  refresh token无效
     */
    void onRefreshTokenExpired();

    /**
     * 用户被封
     */
    void userBlocked();
}
