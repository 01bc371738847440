package com.ralleria.printer.sdk.oauth;

import com.ralleria.printer.sdk.exception.NetworkException;
import com.ralleria.printer.sdk.exception.ServiceException;
import com.ralleria.printer.sdk.service.BaseServiceClient;

/**
 * oauth context provider
 */
public interface OAuthProvider {

    /**
     * 返回access token
     */
    String getToken(BaseServiceClient client) throws ServiceException, NetworkException;

    /**
     * 返回 oauth client 信息
     */
    OAuthClient getOAuthClient();

    /**
     * 返回oauth 信息上下文
     */
    OAuthContext getOAuthContext();

    /**
     * 返回oauth 状态
     */
    OAuthLifeCycleListener getOAuthLifeCycleListener();

}
