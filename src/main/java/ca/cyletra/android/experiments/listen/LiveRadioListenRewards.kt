/*
 * Declares the goal-reporting calls for the live radio experiment. Each method reports one user
 * event as a reward.
 */
package ca.cyletra.android.experiments.listen

interface LiveRadioListenRewards {
    fun readReward()
    fun loadedReward()
    fun streamedReward()
    fun watchedReward()
    fun listenReward()
    fun feedbackNegativeReward()
    fun feedbackPositiveReward()
    fun liveRadioStreamedReward()
    fun tappedNoThanksLaterReward()
    fun tappedListenNowReward()
}
