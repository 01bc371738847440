/*
 * Immutable Udesk settings; only the first three fields take part in isValid.
 */
package au.com.ralleria.component.im.model.udesk;

import android.text.TextUtils;

import au.com.ralleria.component.im.model.BaseIMChannelOption;

/**
 * Udesk account of the chat: domain, app key and app id (all three needed), and an optional
 * SDK token.
 */
public class UdeskIMChannelOption extends BaseIMChannelOption {

    public final String domain;
    public final String appKey;
    public final String appId;
    public final String sdkToken;

    public UdeskIMChannelOption(String domain, String appKey, String appId, String sdkToken) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
        this.sdkToken = sdkToken;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so either fails the check; sdkToken may be
        // null or empty.
        return !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appId);
    }
}
