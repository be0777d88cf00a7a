// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.AdError.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An ad error: code, message, domain and an optional cause. */
public class AdError {
    private final int code;
    @NonNull private final String message;
    @NonNull private final String domain;
    @Nullable private final AdError cause;

    public AdError(int code, @NonNull String message, @NonNull String domain, @Nullable AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDomain() {
        return domain;
    }

    @Nullable
    public AdError getCause() {
        return cause;
    }

    /**
     * This stub's text leaves out the cause, which the library's JSON-formatted text includes.
     */
    @NonNull
    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
