// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.ResponseInfo.
package com.google.android.gms.ads;

/** Details of an ad response; the stand-in gets no responses, so it has none. */
public final class ResponseInfo {
    private ResponseInfo() {
    }
}
