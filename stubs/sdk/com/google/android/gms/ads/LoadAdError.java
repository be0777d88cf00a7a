// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.LoadAdError.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The error of an ad request. */
public final class LoadAdError extends AdError {
    @Nullable private final ResponseInfo responseInfo;

    public LoadAdError(int code, @NonNull String message, @NonNull String domain,
                       @Nullable AdError cause, @Nullable ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    @Nullable
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
