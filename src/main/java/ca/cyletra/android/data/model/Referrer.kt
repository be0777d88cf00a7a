/*
 * Holds a referrer campaign value, null when none was given.
 */
package ca.cyletra.android.data.model

data class Referrer(val campaign: String? = null)
