/*
 * Builds a Content with area and title at the top level and nine media fields nested in
 * Content.Media. It always returns a Content, never null, even though the supplier is typed
 * Content?.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class StartedContentSupplier :
    DalSupplier<Content?> {
    override fun supply(values: Bundle): Content {
        val contentArea = values.getNonEmptyStringOrNull("contentarea")
        val title = values.getNonEmptyStringOrNull("title")
        val component = values.getNonEmptyStringOrNull("component")
        // The "contenttype" value is stored in Media.audioVideo, not in a field named contentType.
        val contentType = values.getNonEmptyStringOrNull("contenttype")
        val streamType = values.getNonEmptyStringOrNull("streamtype")
        val duration = values.getValidDoubleOrNull("duration")
        val show = values.getNonEmptyStringOrNull("show")
        // "type" is read separately from "contenttype" and goes to Media.type.
        val type = values.getNonEmptyStringOrNull("type")
        val genre = values.getNonEmptyStringOrNull("genre")
        val region = values.getNonEmptyStringOrNull("region")
        val totalChapters = values.getValidIntOrNull("totalChapters")
        val media = Content.Media(
            audioVideo = contentType,
            streamType = streamType,
            duration = duration,
            type = type,
            show = show,
            genre = genre,
            component = component,
            region = region,
            totalChapters = totalChapters
        )
        return Content(
            area = contentArea,
            title = title,
            media = media
        )
    }
}
