/*
 * Holds nullable duration, streamType and onLiveTime, the same fields as MediaTypeAttributes.
 */
package ca.cyletra.aggregate

data class Media(
    val duration: Double?,
    val streamType: String?,
    val onLiveTime: Long?
)
