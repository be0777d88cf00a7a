// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.initialization.InitializationStatus.
package com.google.android.gms.ads.initialization;

/** The status of SDK initialization, handed to the completion listener. */
public interface InitializationStatus {
}
