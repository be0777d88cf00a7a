/*
 * Forwards analytics events by name to reward calls on a TwthRolloutExperiment and accepts every
 * event for tracking. STREAMED and LISTENED also give a Twth-specific reward when the application
 * reports Twth playing; other or null names are ignored.
 */
package ca.cyletra.android.analytics

import android.content.Context
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.experiments.listen.TwthRolloutExperiment

class TwthExperimentTracker(val context: Context, val experiment: TwthRolloutExperiment) : Tracker {
    override fun trackEvent(event: Event?) {
        when (event?.getName()) {
            "LOADED" -> experiment.loadedReward()
            "STREAMED" -> {
                experiment.streamedReward()
                // Assumes the application context is a CbcApplication; the cast throws otherwise.
                if ((context.applicationContext as CbcApplication).isTwthPlaying()) {
                    experiment.streamedTwthReward()
                }
            }
            "READ" -> experiment.readReward()
            "WATCHED" -> experiment.watchedReward()
            "LISTENED" -> {
                experiment.listenReward()
                if ((context.applicationContext as CbcApplication).isTwthPlaying()) {
                    experiment.listenTwthReward()
                }
            }
        }
    }

    override fun shouldTrackEvent(event: Event?): Boolean {
        return true
    }
}
