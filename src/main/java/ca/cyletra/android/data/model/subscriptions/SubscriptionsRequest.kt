/*
 * Pairs a newsletter_id string with an email address, both non-null.
 */
package ca.cyletra.android.data.model.subscriptions

data class SubscriptionsRequest(
	val newsletter_id: String,
	val email: String
)
