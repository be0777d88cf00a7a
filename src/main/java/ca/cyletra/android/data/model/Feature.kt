/*
 * Wraps an optional feature name that defaults to null when absent.
 */
package ca.cyletra.android.data.model

data class Feature(
    val name: String? = null
)
