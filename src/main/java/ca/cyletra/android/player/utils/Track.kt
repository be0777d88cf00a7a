/*
 * Identifies one track by its group, renderer and format indices.
 */
package ca.cyletra.android.player.utils

data class Track(val groupIndex: Int, val rendererIndex: Int, val formatIndex: Int)
