/*
 * Immutable record of four non-null text fields: type, providerError, providerResponse and cause.
 */
package ca.cyletra.android.data.model.subscriptions

data class DetailsItem(
	val type: String,
	val providerError: String,
	val providerResponse: String,
	val cause: String
)
