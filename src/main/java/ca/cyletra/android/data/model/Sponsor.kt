/*
 * Sponsor with an optional name that defaults to null.
 */
package ca.cyletra.android.data.model

data class Sponsor(
    val name: String? = null
)
