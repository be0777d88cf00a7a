/*
 * Holds one visibility flag for each of the full, small and half card layouts.
 */
package ca.cyletra.android.utils

data class CardFlagVisibility(
    val fullCard: Boolean,
    val smallCard: Boolean,
    val halfCard: Boolean
)
