package com.ralleria.printer.sdk.oauth;

/**
 * oauth token 上下文
 */
public interface OAuthContext {

    /**
     * 加载token
     */
    OAuthToken load();

    /**
     * 存储token 上下文
     */
    void store(OAuthToken token);

    /**
     * 清空token
     */
    void clean();

}
