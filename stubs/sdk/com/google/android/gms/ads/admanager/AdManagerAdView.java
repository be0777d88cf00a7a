// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.admanager.AdManagerAdView.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * An Ad Manager banner. The stand-in has no ad server: every load ends in "no fill" through the
 * listener, on the main thread, and the view stays empty.
 */
public final class AdManagerAdView extends FrameLayout {
    /** The code of a request that returned no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    @Nullable private AdSize[] adSizes;
    @Nullable private String adUnitId;
    @Nullable private AdListener adListener;
    private boolean destroyed;

    public AdManagerAdView(@NonNull Context context) {
        super(context);
    }

    public void setAdSizes(@NonNull AdSize... adSizes) {
        this.adSizes = adSizes.clone();
    }

    @Nullable
    public AdSize getAdSize() {
        return adSizes == null || adSizes.length == 0 ? null : adSizes[0];
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(@Nullable AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(@NonNull AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdFailedToLoad(
                        new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null, null));
            }
        });
    }

    /**
     * Does nothing, unlike the Mobile Ads SDK, which pauses the banner's refresh and its video
     * here.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
