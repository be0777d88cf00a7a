/*
 * Connects the live radio rollout experiment to the experiment vendor. It records locally when the
 * user was placed in variant B, and it forwards user events as reward goals.
 * fetchAndPersistExperimentState keeps that local record in step with the vendor: it clears the
 * record when no experiment is assigned and writes the experiment name once for variant B. Goal
 * names come from string resources that are read once, at construction.
 */
package ca.cyletra.android.experiments.listen

import android.content.res.Resources
import ca.cyletra.android.R
import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.data.ExperimentVendor
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.logging.Logger

class LiveRadioRolloutExperiment(
        private val experimentVendor: ExperimentVendor,
        resources: Resources,
        private val logger: Logger,
        private val sharedPreferences: CbcSharedPreferences
) : ExperimentOwner, LiveRadioListenRewards {

    /**
     * Each resource string is resolved here, so every goal name stays fixed for the life of the
     * object.
     */
    override val name: String = resources.getString(R.string.live_radio_experiment_name)
    private val listenReward: String = resources.getString(R.string.live_radio_experiment_goal_listened)
    private val loadedReward: String = resources.getString(R.string.live_radio_experiment_goal_loaded)
    private val readReward: String = resources.getString(R.string.live_radio_experiment_goal_read)
    private val streamedReward: String = resources.getString(R.string.live_radio_experiment_goal_streamed)
    private val watchedReward: String = resources.getString(R.string.live_radio_experiment_goal_watched)
    private val feedbackNegativeReward: String = resources.getString(R.string.live_radio_experiment_goal_feedback_negative)
    private val feedbackPositiveReward: String = resources.getString(R.string.live_radio_experiment_goal_feedback_positive)
    private val streamedLiveRadioReward: String = resources.getString(R.string.live_radio_experiment_goal_live_radio_streamed)
    private val tappedListenNowReward: String = resources.getString(R.string.live_radio_experiment_goal_tapped_listen_now)
    private val tappedNoThanksLaterReward: String = resources.getString(R.string.live_radio_experiment_goal_tapped_no_thanks_later)

    fun fetchAndPersistExperimentState() {
        // With no assignment, the stored record is dropped, so a later assignment to variant B can
        // be written again by setupListenVariant.
        if (getExperiment() == null && sharedPreferences.containsKey(EXPERIMENT_SEEN_KEY)) {
            sharedPreferences.removeKey(EXPERIMENT_SEEN_KEY)
        }
        logger.d(TAG, "Got experiment: ${getExperiment()}")
        // A null experiment also falls into the else branch, so an unassigned user logs an error
        // rather than nothing.
        when (getExperiment()?.variant) {
            CONTROLLED_VARIANT -> {
                logger.d(TAG, CONTROLLED_VARIANT)
            }
            LIVE_RADIO_VARIANT -> {
                logger.d(TAG, LIVE_RADIO_VARIANT)
                // Only variant B persists anything; variant A leaves any stored value as it is.
                getExperiment()?.name?.let { this.setupListenVariant(it) }
            }
            else -> {
                logger.e(TAG, "Experiment variant does not match defined variations.")
            }
        }
    }

    /**
     * Asks the vendor afresh on every call with this owner. Nothing is cached, so each use above
     * is a separate lookup.
     */
    private fun getExperiment() = experimentVendor.getExperiment(this)

    /**
     * Returns the stored experiment name, not the variant letter, or the given default when
     * nothing is stored.
     */
    fun getLocalExperimentVariant() = sharedPreferences.getString(EXPERIMENT_SEEN_KEY, "")

    private fun setupListenVariant(experimentName: String) {
        // First write wins: an existing entry is never overwritten, even if the experiment name
        // later differs.
        if (!sharedPreferences.containsKey(EXPERIMENT_SEEN_KEY)) {
            sharedPreferences.putString(EXPERIMENT_SEEN_KEY, experimentName)
        }
    }

    /**
     * Each reward method passes its goal string to the current experiment and does nothing when no
     * experiment is assigned.
     */
    override fun listenReward() {
        getExperiment()?.reward(listenReward)
    }

    override fun loadedReward() {
        getExperiment()?.reward(loadedReward)
    }

    override fun readReward() {
        getExperiment()?.reward(readReward)
    }

    override fun streamedReward() {
        getExperiment()?.reward(streamedReward)
    }

    override fun watchedReward() {
        getExperiment()?.reward(watchedReward)
    }

    override fun feedbackNegativeReward() {
        getExperiment()?.reward(feedbackNegativeReward)
    }

    override fun feedbackPositiveReward() {
        getExperiment()?.reward(feedbackPositiveReward)
    }

    override fun liveRadioStreamedReward() {
        getExperiment()?.reward(streamedLiveRadioReward)
    }

    override fun tappedNoThanksLaterReward() {
        getExperiment()?.reward(tappedNoThanksLaterReward)
    }

    override fun tappedListenNowReward() {
        getExperiment()?.reward(tappedListenNowReward)
    }

    companion object {
        private const val CONTROLLED_VARIANT = "A"
        private const val LIVE_RADIO_VARIANT = "B"
        private const val TAG = "LiveRadioRolloutExperiment"
        private const val EXPERIMENT_SEEN_KEY = "seen_live_radio_experiment"
    }
}
