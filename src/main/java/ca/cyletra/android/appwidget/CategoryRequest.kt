/*
 * Pairs a category set name with a flag saying whether results come sorted.
 */
package ca.cyletra.android.appwidget

data class CategoryRequest(val categorySet: String, val sorted: Boolean)
