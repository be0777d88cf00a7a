/*
 * Contract for interstitial ad thresholds (seconds, sessions and stories) plus whether to display
 * at all.
 */
package ca.cyletra.android.experiments.interstitial;

public interface InterstitialAdBehavior {
  int getSecondsBefore();
  int getNumberOfSessionsBefore();
  int getNumberOfStoriesBefore();
  boolean shouldDisplay();
}
