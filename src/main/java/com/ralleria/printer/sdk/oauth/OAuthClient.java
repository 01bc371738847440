/*
 * Serializable holder for the app key, app secret and scope string; its fields are public and set
 * directly, and toString prints all three.
 */
package com.ralleria.printer.sdk.oauth;

import java.io.Serializable;

public class OAuthClient implements Serializable {
    private static final long serialVersionUID = -1824911768741082049L;
    public String appKey;
    public String appSecret;
    public String scopes;

    @Override
    public String toString() {
        return "OAuthClient{" +
                "appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", scopes='" + scopes + '\'' +
                '}';
    }
}
