/*
 * Carries optional flag, url and nested media attributes for an item.
 */
package ca.cyletra.aggregate

data class ItemTypeAttributes(
    val flag: String?,
    val url: String?,
    val media: MediaTypeAttributes?
)
