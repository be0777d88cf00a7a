/*
 * A Subtitle carrying display text, with value-based equality as a data class.
 */
package ca.cyletra.android.appwidget

data class TextSubtitle(val text: String) : Subtitle()
