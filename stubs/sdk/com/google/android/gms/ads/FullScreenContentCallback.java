// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.FullScreenContentCallback.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Receives the show events of a full-screen ad. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }
}
