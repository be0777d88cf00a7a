// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.AdListener.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Receives the outcome of a banner's ad request. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError error) {
    }
}
