// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.admanager.AdManagerAdRequest.
package com.google.android.gms.ads.admanager;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** An Ad Manager ad request: custom targeting key-values and category exclusions. */
public final class AdManagerAdRequest {
    /**
     * This stub gives no way to read these back, unlike the library, whose request returns its
     * custom targeting from getCustomTargeting.
     */
    private final Map<String, String> customTargeting;
    private final Set<String> categoryExclusions;

    private AdManagerAdRequest(Builder builder) {
        customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(builder.customTargeting));
        categoryExclusions = Collections.unmodifiableSet(new LinkedHashSet<>(builder.categoryExclusions));
    }

    public static final class Builder {
        private final Map<String, String> customTargeting = new LinkedHashMap<>();
        private final Set<String> categoryExclusions = new LinkedHashSet<>();

        @NonNull
        public Builder addCustomTargeting(@NonNull String key, @NonNull String value) {
            customTargeting.put(key, value);
            return this;
        }

        @NonNull
        public Builder addCategoryExclusion(@NonNull String categoryExclusion) {
            categoryExclusions.add(categoryExclusion);
            return this;
        }

        @NonNull
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
