// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.admanager.AdManagerInterstitialAd.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A full-screen Ad Manager ad. The stand-in has no ad server: every load ends in "no fill" through
 * the callback, on the main thread, so no instance is ever handed out.
 */
public abstract class AdManagerInterstitialAd {
    /** The code of a request that returned no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    public static void load(@NonNull Context context, @NonNull String adUnitId,
                            @NonNull AdManagerAdRequest request,
                            @NonNull AdManagerInterstitialAdLoadCallback loadCallback) {
        LoadAdError noFill = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null, null);
        // The context, unit id and request are ignored; the Mobile Ads SDK would send the request
        // and could answer through onAdLoaded instead.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(noFill));
    }

    @Nullable
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback);

    public abstract void show(@NonNull Activity activity);
}
