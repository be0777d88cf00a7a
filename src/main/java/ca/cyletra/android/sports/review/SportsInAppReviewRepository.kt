/*
 * Decides whether the in-app review prompt may show from the remote config flag, a back-from-video
 * flag and persisted watch counters, which are reset after a prompt or a stale last watch.
 */
package ca.cyletra.android.sports.review

import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.repository.InAppReviewRepository
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.DateUtils

class SportsInAppReviewRepository(
    private val remoteAppConfigRepository: RemoteAppConfigRepository,
    private val cbcPreferenceManager: CbcPreferenceManager
) :
    InAppReviewRepository {

    override val canShowInAppReview: Boolean
        get() {
            // A null remote config means no prompt.
            remoteAppConfigRepository.get()?.apply {
                // Because && short-circuits, the staleness check, and any counter reset it causes,
                // only runs when reviews are enabled and the user is back from video.
                return inAppReviewEnabled && CbcUtils.sBackFromVideo &&
                        getVideosWatchedWithinPeriodSatisfied() && cbcPreferenceManager.numVideosWatched >= MIN_NUM_VIDEOS_WATCHED
            }
            return false
        }

    private fun getVideosWatchedWithinPeriodSatisfied(): Boolean {
        // When isDaysSince reports five days passed since lastWatchedTime, both counters are
        // zeroed and this check fails.
        return if (DateUtils.isDaysSince(MAX_DAYS_SINCE_LAST_WATCHED, cbcPreferenceManager.lastWatchedTime)) {
            resetCounters()
            false
        } else {
            true
        }
    }

    override fun onInAppReviewShown() = resetCounters()

    private fun resetCounters() {
        cbcPreferenceManager.numVideosWatched = 0
        cbcPreferenceManager.lastWatchedTime = 0
    }

    companion object {
        private const val MAX_DAYS_SINCE_LAST_WATCHED = 5
        private const val MIN_NUM_VIDEOS_WATCHED = 3
    }
}
