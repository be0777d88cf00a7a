// Stand-in for Amazon Publisher Services (aps-sdk, not served): com.amazon.device.ads.DTBAdUtil.
package com.amazon.device.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Map;

/** Passes a bid on to Google Ad Manager. */
public final class DTBAdUtil {
    private DTBAdUtil() {
    }

    /** An Ad Manager request builder carrying the bid's key-values as custom targeting. */
    public static AdManagerAdRequest.Builder createAdManagerAdRequestBuilder(DTBAdResponse response) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        for (Map.Entry<String, String> param : response.getDefaultVideoAdsRequestCustomParams().entrySet()) {
            builder.addCustomTargeting(param.getKey(), param.getValue());
        }
        return builder;
    }
}
