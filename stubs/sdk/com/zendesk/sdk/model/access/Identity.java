// Stand-in for the Zendesk Support SDK v1 (com.zendesk:sdk, not served): com.zendesk.sdk.model.access.Identity.
package com.zendesk.sdk.model.access;

/** Who support requests are made as. */
public interface Identity {
}
