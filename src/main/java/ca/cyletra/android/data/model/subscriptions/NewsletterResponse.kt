/*
 * Wraps exactly one non-null NewsletterData under the data field.
 */
package ca.cyletra.android.data.model.subscriptions

data class NewsletterResponse(
	val data: NewsletterData
)
