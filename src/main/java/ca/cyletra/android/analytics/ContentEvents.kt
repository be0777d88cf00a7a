/*
 * Builds the analytics event sent when content loads, copying the request's content descriptors
 * into the event data.
 */
package ca.cyletra.android.analytics

import ca.cyletra.android.data.entities.DalRequest

object ContentEvents {

    /**
     * A null request or null content gives an empty data map, while the request itself is still
     * attached.
     */
    fun trackLoaded(dalRequest: DalRequest?) = Event(
        action = "LOADED",
        data = dalRequest?.content?.let { content ->
            mapOf(
                "title" to content.title,
                "content type" to content.type,
                "area" to content.area,
                "cms" to content.cms,
                "id" to content.id,
                "subsection 1" to content.subsection1,
                "subsection 2" to content.subsection2,
                "subsection 3" to content.subsection3,
                "subsection 4" to content.subsection4
            )
        } ?: emptyMap(),
        dalRequest
    )
}
