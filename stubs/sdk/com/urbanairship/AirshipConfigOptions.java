// Stand-in for Urban Airship 14.x (urbanairship-core, not served): com.urbanairship.AirshipConfigOptions.
package com.urbanairship;

import android.content.Context;

import androidx.annotation.NonNull;

/** The take-off options. The stand-in talks to no Airship servers, so it has no options to read. */
public final class AirshipConfigOptions {
    private AirshipConfigOptions() {
    }

    public static final class Builder {
        /** Reads the app's default options; the stand-in has none. */
        @NonNull
        public Builder applyDefaultProperties(@NonNull Context context) {
            // Reads nothing, unlike Airship, which loads airshipconfig.properties from the app's
            // assets.
            return this;
        }

        @NonNull
        public AirshipConfigOptions build() {
            return new AirshipConfigOptions();
        }
    }
}
