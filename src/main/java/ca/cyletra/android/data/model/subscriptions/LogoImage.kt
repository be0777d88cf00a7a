/*
 * Immutable record pairing an image filename with integer width and height.
 */
package ca.cyletra.android.data.model.subscriptions

data class LogoImage(
	val filename: String,
	val width: Int,
	val height: Int,
	val link: String?
)
