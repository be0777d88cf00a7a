// Stand-in for the Didomi Android SDK 2.x (io.didomi.sdk:android, not served): io.didomi.sdk.Vendor.
package io.didomi.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** A vendor of the consent notice. */
public class Vendor {
    private final String id;
    private final List<String> legIntPurposeIds;

    public Vendor(@NonNull String id, @NonNull List<String> legIntPurposeIds) {
        this.id = id;
        this.legIntPurposeIds = new ArrayList<>(legIntPurposeIds);
    }

    /** The ids of the purposes the vendor processes on legitimate interest. */
    @NonNull
    public List<String> getLegIntPurposeIds() {
        return legIntPurposeIds;
    }
}
