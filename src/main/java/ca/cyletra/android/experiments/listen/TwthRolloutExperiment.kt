/*
 * Connects the TWTH rollout experiment to the experiment vendor. It records locally when the user
 * was placed in variant B, and it reports user events as reward goals.
 * fetchAndPersistExperimentState keeps the stored record in step with the vendor: it clears the
 * record when no experiment is assigned and writes the experiment name only once for variant B.
 * Reward calls look up the experiment each time and are dropped when none is assigned.
 */
package ca.cyletra.android.experiments.listen

import android.content.res.Resources
import ca.cyletra.android.R
import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.data.ExperimentVendor
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.logging.Logger

class TwthRolloutExperiment (
        private val experimentVendor: ExperimentVendor,
        resources: Resources,
        private val logger: Logger,
        private val sharedPreferences: CbcSharedPreferences
        ): ExperimentOwner, TwthListenRewards {

    /**
     * Goal names are read from resources once, during construction, and never change afterwards.
     */
    override val name: String = resources.getString(R.string.twth_experiment_name)
    private val readReward: String = resources.getString(R.string.twth_experiment_goal_read)
    private val loadedReward: String = resources.getString(R.string.twth_experiment_goal_loaded)
    private val streamedReward: String = resources.getString(R.string.twth_experiment_goal_streamed)
    private val listenReward: String = resources.getString(R.string.twth_experiment_goal_listened)
    private val streamedTwthReward: String = resources.getString(R.string.twth_experiment_goal_twth_streamed)
    private val listenTwthReward: String = resources.getString(R.string.twth_experiment_goal_twth_listened)
    private val watchedReward: String = resources.getString(R.string.twth_experiment_goal_watched)
    private val tappedHeadphonesIconReward: String = resources.getString(R.string.twth_experiment_goal_tapped_headphones_icon)
    private val tappedListenNowReward: String = resources.getString(R.string.twth_experiment_goal_tapped_listen_now)
    private val tappedNoThanksLaterReward: String = resources.getString(R.string.twth_experiment_goal_tapped_no_thanks_later)

    fun fetchAndPersistExperimentState() {
        // Clearing the record when the vendor has no assignment lets a later variant B assignment
        // be stored again.
        if (getExperiment() == null && sharedPreferences.containsKey(EXPERIMENT_SEEN_KEY)) {
            sharedPreferences.removeKey(EXPERIMENT_SEEN_KEY)
        }
        logger.d(TAG, "Got experiment: ${getExperiment()}")
        // Variant A only logs. A null experiment or an unknown variant reaches the else branch and
        // logs an error.
        when (getExperiment()?.variant) {
            CONTROLLED_VARIANT -> {
                logger.d(TAG, CONTROLLED_VARIANT)
            }
            TWTH_VARIANT -> {
                logger.d(TAG, TWTH_VARIANT)
                getExperiment()?.name?.let { this.setupListenVariant(it) }
            }
            else -> {
                logger.e(TAG, "Experiment variant does not match defined variations.")
            }
        }
    }

    /**
     * Looked up anew on each call; every getExperiment() above is its own vendor query.
     */
    private fun getExperiment() = experimentVendor.getExperiment(this)

    /**
     * Yields the stored experiment name, not the variant letter, or the default when the key is
     * absent.
     */
    fun getLocalExperimentVariant() = sharedPreferences.getString(EXPERIMENT_SEEN_KEY, "")

    private fun setupListenVariant(experimentName: String) {
        if (!sharedPreferences.containsKey(EXPERIMENT_SEEN_KEY)) {
            sharedPreferences.putString(EXPERIMENT_SEEN_KEY, experimentName)
        }
    }

    /**
     * Each reward method hands its goal string to the current experiment, or does nothing without
     * one.
     */
    override fun readReward() {
        getExperiment()?.reward(readReward)
    }

    override fun loadedReward() {
        getExperiment()?.reward(loadedReward)
    }

    override fun streamedReward() {
        getExperiment()?.reward(streamedReward)
    }

    override fun watchedReward() {
        getExperiment()?.reward(watchedReward)
    }

    override fun listenReward() {
        getExperiment()?.reward(listenReward)
    }

   override fun streamedTwthReward() {
        getExperiment()?.reward(streamedTwthReward)
    }

    override fun listenTwthReward() {
        getExperiment()?.reward(listenTwthReward)
    }

    override fun tappedHeadphonesIconReward() {
        getExperiment()?.reward(tappedHeadphonesIconReward)
    }

    override fun tappedNoThanksLaterReward() {
        getExperiment()?.reward(tappedNoThanksLaterReward)
    }

    override fun tappedListenNowReward() {
        getExperiment()?.reward(tappedListenNowReward)
    }

    companion object {
        private const val CONTROLLED_VARIANT = "A"
        private const val TWTH_VARIANT = "B"
        private const val TAG = "TwthRolloutExperiment"
        /**
         * This key differs from the live radio experiment's key, so the two classes keep separate
         * stored records.
         */
        private const val EXPERIMENT_SEEN_KEY = "seen_listen_experiment"
    }
}
