/*
 * Fixed interstitial ad settings: a three-day wait of 259,200 seconds, one session and three
 * stories, with display always on.
 */
package ca.cyletra.android.experiments.interstitial;

import java.util.concurrent.TimeUnit;

public class DefaultInterstitialAdBehavior implements InterstitialAdBehavior {
  @Override
  public int getSecondsBefore() {
    return (int) TimeUnit.DAYS.toSeconds(3);
  }

  @Override
  public int getNumberOfSessionsBefore() {
    return 1;
  }

  @Override
  public int getNumberOfStoriesBefore() {
    return 3;
  }

  @Override
  public boolean shouldDisplay() {
    return true;
  }
}
