// Stand-in for Amazon Publisher Services (aps-sdk, not served): com.amazon.device.ads.AdRegistration.
package com.amazon.device.ads;

import android.content.Context;

/** The SDK registration: the app key and the SDK-wide settings. */
public final class AdRegistration {
    private static AdRegistration instance;

    /**
     * This stub only stores these settings and never reads them, unlike the SDK, where they take
     * effect, such as turning on its logging.
     */
    private static boolean loggingEnabled;
    private static boolean testMode;
    private static String[] mraidSupportedVersions = new String[0];
    private static MRAIDPolicy mraidPolicy;

    private final String appKey;
    private final Context context;

    private AdRegistration(String appKey, Context context) {
        this.appKey = appKey;
        this.context = context.getApplicationContext();
    }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || !instance.appKey.equals(appKey)) {
            instance = new AdRegistration(appKey, context);
        }
        return instance;
    }

    public static void enableLogging(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void enableTesting(boolean enabled) {
        testMode = enabled;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidSupportedVersions = versions == null ? new String[0] : versions.clone();
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }
}
