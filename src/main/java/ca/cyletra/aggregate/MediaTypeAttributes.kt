/*
 * Same three nullable fields as Media; nested under ItemTypeAttributes.media.
 */
package ca.cyletra.aggregate

data class MediaTypeAttributes(
    val duration: Double?,
    val streamType: String?,
    val onLiveTime: Long?
)
