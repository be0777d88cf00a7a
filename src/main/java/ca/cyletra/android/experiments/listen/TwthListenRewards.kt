/*
 * Declares the goal-reporting calls for the TWTH experiment, one method per user event reported as
 * a reward.
 */
package ca.cyletra.android.experiments.listen

interface TwthListenRewards {
    fun readReward()
    fun loadedReward()
    fun streamedReward()
    fun watchedReward()
    fun listenReward()
    fun streamedTwthReward()
    fun listenTwthReward()
    fun tappedHeadphonesIconReward()
    fun tappedNoThanksLaterReward()
    fun tappedListenNowReward()
}
