// Stand-in for the Didomi Android SDK 2.x (io.didomi.sdk:android, not served): io.didomi.sdk.DidomiInitializeParameters.
package io.didomi.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The parameters of {@link Didomi#initialize}. */
public class DidomiInitializeParameters {
    @NonNull public final String apiKey;
    @Nullable public final String localConfigurationPath;
    @Nullable public final String remoteConfigurationUrl;
    @Nullable public final String providerId;
    public final boolean disableDidomiRemoteConfig;
    @Nullable public final String languageCode;
    @Nullable public final String noticeId;
    @Nullable public final String tvNoticeId;
    public final boolean androidTvEnabled;
    @Nullable public final String countryCode;
    @Nullable public final String regionCode;

    /**
     * This stub's constructor takes all eleven arguments in order, unlike the library's, whose
     * parameters after apiKey have defaults and can be passed by name from Kotlin.
     */
    public DidomiInitializeParameters(@NonNull String apiKey, @Nullable String localConfigurationPath,
                                      @Nullable String remoteConfigurationUrl, @Nullable String providerId,
                                      boolean disableDidomiRemoteConfig, @Nullable String languageCode,
                                      @Nullable String noticeId, @Nullable String tvNoticeId,
                                      boolean androidTvEnabled, @Nullable String countryCode,
                                      @Nullable String regionCode) {
        this.apiKey = apiKey;
        this.localConfigurationPath = localConfigurationPath;
        this.remoteConfigurationUrl = remoteConfigurationUrl;
        this.providerId = providerId;
        this.disableDidomiRemoteConfig = disableDidomiRemoteConfig;
        this.languageCode = languageCode;
        this.noticeId = noticeId;
        this.tvNoticeId = tvNoticeId;
        this.androidTvEnabled = androidTvEnabled;
        this.countryCode = countryCode;
        this.regionCode = regionCode;
    }
}
