/*
 * Builds the page Content for app-session, LOADED and READ events from the Bundle's content keys,
 * turning empty strings into null.
 */
package ca.cyletra.android.data.model

import android.os.Bundle
import android.os.Parcelable

class DefaultContentSupplier : DalSupplier<Content> {
    override fun supply(values: Bundle): Content {
        val type = values.getNonEmptyStringOrNull("contenttype")
        val keywordsTags = values.getParcelableArrayList<Content.Tags>("keywordsTags")
        val keywordsConcepts =
            values.getParcelableArrayList<Content.Concepts>("keywordsConcepts")
        val contentArea = values.getNonEmptyStringOrNull("contentarea")
        val id = values.getNonEmptyStringOrNull("contentid")
        val name = values.getNonEmptyStringOrNull("title")
        // Case-insensitive: "story" or "photogallery" types give cms "polopoly", "Video" or
        // "Audio" take it from "source", with "9" becoming "9cms", and other or missing types give
        // null.
        val cms = when {
            type != null && DalSupplier.isPolopoly(type) -> "polopoly"
            type != null && (type.equals("Video", true) || type.equals("Audio", true)) -> DalSupplier.getMediaDalContentCms(
                values.getNonEmptyStringOrNull("source")
            )

            else -> null
        }
        // Example: "VIDEO" becomes "videoclip" and "audio" becomes "audioclip"; any other type,
        // such as "Story", passes through unchanged.
        val abbreviatedType = when {
            type != null && type.equals("Video", true) -> "videoclip"
            type != null && type.equals("Audio", true) -> "audioclip"
            else -> type
        }
        val subsection1 = values.getNonEmptyStringOrNull("subsection1")
        val subsection2 = values.getNonEmptyStringOrNull("subsection2")
        val subsection3 = values.getNonEmptyStringOrNull("subsection3")
        val subsection4 = values.getNonEmptyStringOrNull("subsection4")
        // Keywords exist when either list is present; an empty list still counts, and only both
        // missing gives null.
        val keywords = if (keywordsTags != null || keywordsConcepts != null) {
            Content.Keywords(null, keywordsTags, keywordsConcepts)
        } else {
            null
        }
        // The tier is always reported as "free" whatever the Bundle holds.
        return Content(area = contentArea,
            tier = "free",
            id = id,
            cms = cms,
            title = name,
            type = abbreviatedType,
            subsection1 = subsection1,
            subsection2 = subsection2,
            subsection3 = subsection3,
            subsection4 = subsection4,
            keywords = keywords)
    }
}
