// Stand-in for Amazon Publisher Services (aps-sdk, not served): com.amazon.device.ads.DTBAdResponse.
package com.amazon.device.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A bid: the key-values to pass on to the ad server. The stand-in wins no bids, so makes none. */
public class DTBAdResponse {
    private final Map<String, String> customParams;

    DTBAdResponse(Map<String, String> customParams) {
        this.customParams = new HashMap<>(customParams);
    }

    public Map<String, String> getDefaultVideoAdsRequestCustomParams() {
        return Collections.unmodifiableMap(customParams);
    }
}
