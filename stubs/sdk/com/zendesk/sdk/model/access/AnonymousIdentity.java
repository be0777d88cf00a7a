// Stand-in for the Zendesk Support SDK v1 (com.zendesk:sdk, not served): com.zendesk.sdk.model.access.AnonymousIdentity.
package com.zendesk.sdk.model.access;

/** An identity with no user details. */
public class AnonymousIdentity implements Identity {
    private AnonymousIdentity() {
    }

    public static class Builder {
        public Identity build() {
            return new AnonymousIdentity();
        }
    }
}
