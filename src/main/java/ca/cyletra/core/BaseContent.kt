package ca.cyletra.core

/**
 * @property [type] The [Types] value this content is.
 * @property [id] A unique string representing the content.
 * @property [title] The title of the content.
 * @property [url] The URL to the content.
 * @property [source] Name of the service for the Content, such as
 * [Sources.POLOPOLY] or [Sources.MPX].
 * @property [sourceId] nullable ID provided by a service.
 */
interface BaseContent {
    val embedTypes: String?
    val id: String
    val source: String?
    val sourceId: String?
    val title: String?
    val type: String
    val url: String?

    /**
     * Values stored in source; comparisons against these strings are case-sensitive, so keep the
     * capital P in "Polopoly".
     */
    object Sources {
        const val MPX = "mpx"
        const val POLOPOLY = "Polopoly"
    }

    /**
     * Plain string constants for type, not an enum, so any other string still compiles.
     */
    object Types {
        const val AUDIO = "audio"
        const val CONTENT_PACKAGE = "contentpackage"
        const val IMAGE = "image"
        const val MEDIA = "media"
        const val PHOTO_GALLERY = "photogallery"
        const val STORY = "story"
        const val STUB = "stub"
        const val VIDEO = "video"
    }
}
