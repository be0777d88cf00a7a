// Stand-in for Amazon Publisher Services (aps-sdk, not served): com.amazon.device.ads.MRAIDPolicy.
package com.amazon.device.ads;

/** How rich-media (MRAID) ads are rendered. */
public enum MRAIDPolicy {
    /**
     * The SDK's enum has more policies; only CUSTOM is here.
     */
    CUSTOM
}
