/*
 * Asks the Play review service for a review flow and, once that request succeeds, shows the flow
 * over the given activity. A failed request is only logged. The Factory holds the shared review
 * manager and logger, so each activity gets its own delegate from a single call.
 */
package ca.cyletra.android.main.delegates

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ca.cyletra.logging.Logger
import com.google.android.play.core.review.ReviewManager

class PlayInAppReviewDelegate(
    private val activity: AppCompatActivity,
    private val reviewManager: ReviewManager,
    private val logger: Logger
) {
    companion object {
        private const val TAG = "PlayInAppReviewDelegate"
    }

    class Factory(
        private val reviewManager: ReviewManager,
        private val logger: Logger
    ) {
        fun create(activity: AppCompatActivity): PlayInAppReviewDelegate {
            return PlayInAppReviewDelegate(activity, reviewManager, logger)
        }
    }

    fun launchReview() {
        // launchWhenResumed holds the request until the activity is resumed, so the review flow is
        // not started while the activity is in the background.
        activity.lifecycleScope.launchWhenResumed {
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The successful task's result is the review info that launchReviewFlow needs;
                    // the task this call returns is not observed.
                    reviewManager.launchReviewFlow(activity, task.result)
                } else {
                    logger.e(
                        TAG,
                        "Something went wrong while requesting in-app review flow - ${task.exception?.message}"
                    )
                }
            }
        }
    }
}
