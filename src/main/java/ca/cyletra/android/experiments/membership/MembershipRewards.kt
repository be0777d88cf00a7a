package ca.cyletra.android.experiments.membership

/**
 * Interface defining all possible membership reward actions that can be triggered
 * during the membership rollout experiment.
 *
 * Implementations of this interface can track user interactions, authentication,
 * and content consumption metrics for experiment analysis purposes.
 *
 */
interface MembershipRewards {

    /** Triggered when a user taps the sign-in button */
    fun signInTap()

    /** Triggered when a user taps the sign-out button */
    fun signOutTap()

    /** Triggered when a user successfully authenticates */
    fun userAuthenticated()

    /** Triggered when a user views the settings page */
    fun viewSettingsPage()

    /** Triggered when content is loaded */
    fun contentLoaded()

    /** Triggered when content is streamed */
    fun contentStreamed()
}
