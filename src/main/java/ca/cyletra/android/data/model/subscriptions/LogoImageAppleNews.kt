/*
 * Immutable record of an image filename and an optional link, with no dimensions.
 */
package ca.cyletra.android.data.model.subscriptions

data class LogoImageAppleNews(
	val filename: String,
	val link: String?
)
