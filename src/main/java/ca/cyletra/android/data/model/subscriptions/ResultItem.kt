/*
 * Carries one outcome: message text, a DataItem, and error and confirmation flags.
 */
package ca.cyletra.android.data.model.subscriptions

data class ResultItem(
	val message: String,
	val data: DataItem,
	val error: Boolean,
	val confirmation: Boolean
)
