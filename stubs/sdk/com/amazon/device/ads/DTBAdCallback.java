// Stand-in for Amazon Publisher Services (aps-sdk, not served): com.amazon.device.ads.DTBAdCallback.
package com.amazon.device.ads;

/** Receives the outcome of a bid request. */
public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
