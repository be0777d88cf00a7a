// Stand-in for the media3 IMA extension (androidx.media3:media3-exoplayer-ima, not served):
// androidx.media3.exoplayer.ima.ImaAdsLoader.
package androidx.media3.exoplayer.ima;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.io.IOException;

/**
 * The ads loader of an {@link AdsMediaSource}. The stand-in requests no ads: each start reports an
 * ad playback state with no ad groups, so the content plays on its own.
 */
public final class ImaAdsLoader implements AdsLoader {

    public static final class Builder {
        @Nullable private AdEvent.AdEventListener adEventListener;

        /**
         * The context is dropped here, while the library's builder keeps the application context
         * for the IMA SDK.
         */
        public Builder(Context context) {
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(adEventListener);
        }
    }

    /** The listener of the IMA ad events; the stand-in loads no ads, so it gets none. */
    @Nullable private final AdEvent.AdEventListener adEventListener;
    @Nullable private Player player;

    private ImaAdsLoader(@Nullable AdEvent.AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    /** The IMA SDK's loader; there is none until ads are requested, and the stand-in requests none. */
    @Nullable
    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        return null;
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
    }

    /**
     * The types are ignored here, while the library keeps them for its ad requests.
     */
    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    /**
     * A failed ad preparation is ignored here, while the library marks that ad as failed so
     * playback can move on.
     */
    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   IOException exception) {
    }
}
