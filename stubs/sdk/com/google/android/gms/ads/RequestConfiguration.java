// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.RequestConfiguration.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** Request settings shared by all ad requests. */
public final class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static final class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        @NonNull
        public Builder setTestDeviceIds(@Nullable List<String> testDeviceIds) {
            this.testDeviceIds.clear();
            if (testDeviceIds != null) {
                this.testDeviceIds.addAll(testDeviceIds);
            }
            return this;
        }
    }
}
