// Stand-in for the Zendesk Support SDK v1 (com.zendesk:sdk, not served): com.zendesk.sdk.network.impl.ZendeskConfig.
package com.zendesk.sdk.network.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zendesk.sdk.model.access.Identity;

/** The SDK settings: the Zendesk account, the app and the identity requests are made with. */
public enum ZendeskConfig {
    INSTANCE;

    @Nullable private String zendeskUrl;
    @Nullable private String applicationId;
    @Nullable private String oauthClientId;
    @Nullable private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
