/*
 * Exposes a read-only flag for showing a review, plus a hook to call once shown.
 */
package ca.cyletra.android.data.repository

interface InAppReviewRepository {
    val canShowInAppReview: Boolean
    fun onInAppReviewShown()
}
