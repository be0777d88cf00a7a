/*
 * Immutable record of one newsletter's subscribed flag, id, nested ResultItem and success message.
 */
package ca.cyletra.android.data.model.subscriptions

data class MessageItem(
	val subscribed: Boolean,
	val newsletter_id: String,
	val result: ResultItem,
	val success_message: String
)
