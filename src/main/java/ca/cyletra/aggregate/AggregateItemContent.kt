/*
 * Extends aggregate content with the description, timestamp, image and media properties of a list
 * item; AggregateItem fills the image and media ones from its typeAttributes.
 */
package ca.cyletra.aggregate

interface AggregateItemContent: AggregateContent {
    val description: String?
    val updatedAt: Long
    val publishedAt: Long

    val imageSmall: String?
    val imageLarge: String?

    val mediaStreamType: String?
    val mediaDuration: Int?
    val flag: String?
    val components: Components?
    val onLiveTime: Long?
}
