/*
 * Holds a URL, a flag, nullable image strings, media duration and stream type, and nested
 * component, category and headline lists; only media can be reassigned after construction.
 */
package ca.cyletra.aggregate

data class TypeAttributes(

    val url: String,
    val flag: String,
    val imageLarge: String?,
    val imageSmall: String?,
    val mediaDuration: Int?,
    val mediaStreamType: String?,
    val components: Components?,
    val categories: List<Category>?,
    val contextualHeadlines: List<ContextualHeadline>?,
    var media: Media?,
    val image: ImageDetails?,
)
