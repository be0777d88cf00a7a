package ca.cyletra.android.experiments.membership

import android.content.res.Resources
import ca.cyletra.android.R
import ca.cyletra.android.experiments.data.Experiment
import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.data.ExperimentVendor
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.logging.Logger

/**
 * Manages the membership rollout experiment implementation.
 *
 * This class handles:
 * - Experiment state management and persistence
 * - Reward event triggering for various user interactions
 * - Experiment variant logic (Control vs Membership variant)
 *
 * @property experimentVendor Vendor providing experiment state and variants
 * @param resources Android resources for accessing localized strings
 * @property logger Logger for experiment lifecycle events
 * @property sharedPreferences Storage for experiment state persistence
 */
class MembershipRolloutExperiment(
    private val experimentVendor: ExperimentVendor,
    resources: Resources,
    private val logger: Logger,
    private val sharedPreferences: CbcSharedPreferences
) : ExperimentOwner, MembershipRewards {

    companion object {
        private const val TAG = "MembershipRolloutExperiment"
        private const val CONTROLLED_VARIANT = "A"
        private const val MEMBERSHIP_VARIANT = "B"
    }

    /** Experiment name as defined in resources */
    override val name = resources.getString(R.string.membership_experiment_name)

    /** Reward identifiers from resources */
    private val signInTapReward = resources.getString(R.string.membership_experiment_goal_sign_in_tap)
    /**
     * Each goal identifier is read once at construction, so a configuration change after creation
     * does not update them.
     */
    private val signOutTapReward = resources.getString(R.string.membership_experiment_goal_sign_out_tap)
    private val userAuthenticatedReward = resources.getString(R.string.membership_experiment_goal_user_authenticated)
    private val userSettingsReward = resources.getString(R.string.membership_experiment_goal_settings_page)
    private val contentLoadedReward = resources.getString(R.string.membership_experiment_goal_loaded)
    private val contentStreamedReward = resources.getString(R.string.membership_experiment_goal_streamed)

    /**
     * Gets the current experiment instance from the vendor.
     */
    private fun getExperiment(): Experiment? = experimentVendor.getExperiment(this)

    /**
     * Fetches and persists experiment state based on current experiment variant.
     * Handles cleanup of stale experiment data and activation of membership variant.
     */
    fun fetchAndPersistExperimentState() {
        // With no experiment assigned, any stored marker is stale, so it is removed; a later
        // assignment to the membership variant writes it again.
        if (getExperiment() == null && sharedPreferences.containsKey("seen_membership_experiment")) {
            sharedPreferences.removeKey("seen_membership_experiment")
        }

        // The vendor is queried again on each read, so the presence check here and the reads below
        // each see the vendor's state at that moment.
        when (getExperiment()?.variant) {
            // The control variant deliberately persists nothing; only the membership variant
            // leaves a marker.
            CONTROLLED_VARIANT -> {}
            // If the experiment vanished between the variant read and this name read, nothing is
            // stored and the method returns early.
            MEMBERSHIP_VARIANT -> setupMembershipVariant(getExperiment()?.name ?: return)
            else -> logger.e(TAG, "Experiment variant does not match defined variations.")
        }
    }

    /**
     * Sets up the membership experiment variant by storing the experiment name
     * if not already present in shared preferences.
     * @param experimentName Name of the experiment to store
     */
    private fun setupMembershipVariant(experimentName: String) {
        // Only the first name is kept; a later call with another name leaves the stored value
        // unchanged until the cleanup above removes it.
        if (!sharedPreferences.containsKey("seen_membership_experiment")) {
            sharedPreferences.putString("seen_membership_experiment", experimentName)
        }
    }

    /** Triggers reward event when user taps sign-in button */
    override fun signInTap() {
        // When no experiment is assigned the reward is silently dropped; the same holds for every
        // reward method below.
        getExperiment()?.reward(signInTapReward)
    }

    /** Triggers reward event when user taps sign-out button */
    override fun signOutTap() {
        getExperiment()?.reward(signOutTapReward)
    }

    /** Triggers reward event when user successfully authenticates */
    override fun userAuthenticated() {
        getExperiment()?.reward(userAuthenticatedReward)
    }

    /** Triggers reward event when user views the settings page */
    override fun viewSettingsPage() {
        getExperiment()?.reward(userSettingsReward)
    }

    /** Triggers reward event when content is loaded */
    override fun contentLoaded() {
        getExperiment()?.reward(contentLoadedReward)
    }

    /** Triggers reward event when content is streamed */
    override fun contentStreamed() {
        getExperiment()?.reward(contentStreamedReward)
    }
}
