// Stand-in for the Didomi Android SDK 2.x (io.didomi.sdk:android, not served): io.didomi.sdk.Regulation.
package io.didomi.sdk;

/** The privacy regulation that applies to the user. */
public enum Regulation {
    GDPR, CCPA, CPA, CPRA, CTDPA, UCPA, VCDPA, DPDPA, FDBR, IDPL, MCDPA, NHPA, NJDPA, OCPA, TDPSA, NONE
}
