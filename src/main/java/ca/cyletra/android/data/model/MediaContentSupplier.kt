/*
 * Builds a Content record from a Bundle of string values, reading each field by key into a
 * nullable value. Media-related fields are grouped into a Content.Media, a JSON keywords string is
 * parsed with Gson, and the remaining values go straight onto Content. A keyword parsing failure
 * is logged through an injected Logger instead of being thrown.
 */
package ca.cyletra.android.data.model

import android.os.Bundle
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.koin.java.KoinJavaComponent

class MediaContentSupplier : DalSupplier<Content> {
    /**
     * Resolved from Koin when the supplier is constructed, so a Logger binding must exist before
     * any instance is created.
     */
    private val logger: Logger = KoinJavaComponent.get(Logger::class.java)

    override fun supply(values: Bundle): Content {
        val streamType = values.getNonEmptyStringOrNull("streamtype")
        val type = values.getNonEmptyStringOrNull("type")
        val keywordString = values.getNonEmptyStringOrNull("keywords")
        val contentArea = values.getNonEmptyStringOrNull("contentarea")
        val contentId = values.getNonEmptyStringOrNull("contentid")
        val title = values.getNonEmptyStringOrNull("title")
        val contentCms =
            DalSupplier.getMediaDalContentCms(values.getNonEmptyStringOrNull("source"))
        val contentType = values.getNonEmptyStringOrNull("contenttype")
        val duration = values.getValidDoubleOrNull("duration")
        val show = values.getNonEmptyStringOrNull("show")
        val genre = values.getNonEmptyStringOrNull("genre")
        val olympicsSport = values.getNonEmptyStringOrNull("olympics_sport")

        // Bundle keys and field names differ here: contenttype fills audioVideo and olympics_sport
        // fills sport.
        val media =
            Content.Media(
                audioVideo = contentType,
                streamType = streamType,
                duration = duration,
                type = type,
                show = show,
                genre = genre,
                sport = olympicsSport
            )
        // Keywords stay null when getNonEmptyStringOrNull returns null for the key; a malformed
        // JSON value yields an empty Keywords object instead.
        val keywords =
            keywordString?.let { keywords ->
                try {
                    Gson().fromJson(keywords, Content.Keywords::class.java)
                } catch (e: JsonSyntaxException) {
                    // Malformed keywords are logged and replaced with empty keywords
                    val message = "Error in parsing keywords JSON $keywords: ${e.message}"
                    // The logged throwable carries a new JsonFailToParseException as its cause, so
                    // the JsonSyntaxException shows up only in the message text.
                    logger.e(
                        this@MediaContentSupplier.TAG,
                        message,
                        Throwable(message, JsonFailToParseException())
                    )
                    Content.Keywords()
                }
            }
        // The tier is always set to "free" for content built here.
        return Content(
            area = contentArea,
            tier = "free",
            id = contentId,
            cms = contentCms,
            title = title,
            media = media,
            keywords = keywords
        )
    }
}
