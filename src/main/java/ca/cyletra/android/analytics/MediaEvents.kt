/*
 * Builds the "STREAMED" analytics event from the request's media details, using an empty data map
 * when the request, content or media is null.
 */
package ca.cyletra.android.analytics

import ca.cyletra.android.data.entities.DalRequest

object MediaEvents {

    fun trackStreamed(dalRequest: DalRequest?) = Event(
        action = "STREAMED",
        data = dalRequest?.content?.media?.let { media ->
            mapOf(
                "content type" to media.audioVideo,
                "stream type" to media.streamType,
                "duration" to media.duration
            )
        } ?: emptyMap(),
        dalRequest
    )
}
