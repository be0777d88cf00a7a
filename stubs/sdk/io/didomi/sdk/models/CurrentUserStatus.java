// Stand-in for the Didomi Android SDK 2.x (io.didomi.sdk:android, not served): io.didomi.sdk.models.CurrentUserStatus.
package io.didomi.sdk.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

import io.didomi.sdk.Regulation;

/** The user's consent status: per purpose and per vendor, and the regulation that applies. */
public class CurrentUserStatus {
    /** Whether a purpose is enabled. */
    public static class PurposeStatus {
        private final String id;
        private final boolean enabled;

        public PurposeStatus(@NonNull String id, boolean enabled) {
            this.id = id;
            this.enabled = enabled;
        }

        public boolean getEnabled() {
            return enabled;
        }

        @NonNull
        @Override
        public String toString() {
            return "PurposeStatus(id=" + id + ", enabled=" + enabled + ")";
        }
    }

    /** Whether a vendor is enabled. */
    public static class VendorStatus {
        private final String id;
        private final boolean enabled;

        public VendorStatus(@NonNull String id, boolean enabled) {
            this.id = id;
            this.enabled = enabled;
        }

        public boolean getEnabled() {
            return enabled;
        }

        @NonNull
        @Override
        public String toString() {
            return "VendorStatus(id=" + id + ", enabled=" + enabled + ")";
        }
    }

    private final Map<String, PurposeStatus> purposes;
    private final Map<String, VendorStatus> vendors;
    private final String userId;
    private final String consentString;
    private final String didomiDcs;
    @Nullable private final Regulation regulation;

    public CurrentUserStatus(@NonNull Map<String, PurposeStatus> purposes, @NonNull Map<String, VendorStatus> vendors,
                             @NonNull String userId, @NonNull String consentString, @NonNull String didomiDcs,
                             @Nullable Regulation regulation) {
        this.purposes = Collections.unmodifiableMap(purposes);
        this.vendors = Collections.unmodifiableMap(vendors);
        this.userId = userId;
        this.consentString = consentString;
        this.didomiDcs = didomiDcs;
        this.regulation = regulation;
    }

    @NonNull
    public Map<String, PurposeStatus> getPurposes() {
        return purposes;
    }

    @NonNull
    public Map<String, VendorStatus> getVendors() {
        return vendors;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @NonNull
    public String getConsentString() {
        return consentString;
    }

    @NonNull
    public String getDidomiDcs() {
        return didomiDcs;
    }

    @Nullable
    public Regulation getRegulation() {
        return regulation;
    }
}
