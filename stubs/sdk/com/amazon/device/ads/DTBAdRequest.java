// Stand-in for Amazon Publisher Services (aps-sdk, not served): com.amazon.device.ads.DTBAdRequest.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bid request. The stand-in has no bidder: every load ends in "no fill" through the callback, on
 * the main thread, unless the request was stopped first.
 */
public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();
    private volatile boolean stopped;

    /**
     * The sizes are kept but never read, whereas the SDK sends them with its bid request.
     */
    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        this.sizes.addAll(Arrays.asList(sizes));
    }

    public void loadAd(final DTBAdCallback callback) {
        stopped = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!stopped) {
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No bid for the requested sizes"));
            }
        });
    }

    public void stop() {
        stopped = true;
    }
}
