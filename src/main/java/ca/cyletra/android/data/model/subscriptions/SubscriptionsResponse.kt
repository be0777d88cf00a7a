/*
 * Every field is nullable, so error, details and message may each be absent.
 */
package ca.cyletra.android.data.model.subscriptions

data class SubscriptionsResponse(
	val error: String?,
	val details: DetailsItem?,
	val message: MessageItem?
)
