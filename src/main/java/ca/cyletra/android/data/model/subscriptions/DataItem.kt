/*
 * Immutable record of one subscription entry, where every field is text except the integer id.
 */
package ca.cyletra.android.data.model.subscriptions

data class DataItem(
	val source: String,
	val mobile_app: String,
	val status: String,
	val segment: String,
	val email: String,
	val city: String,
	val confirmed: String,
	val province: String,
	val id: Int,
	val free_trial: String,
	val birthday: String,
	val interest: String,
	val initial_signup: String,
	val created: String,
	val publication: String,
	val multiple_sub_flag: String
)
