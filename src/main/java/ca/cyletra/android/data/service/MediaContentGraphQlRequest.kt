/*
 * Builds the GraphQL request for one content item looked up by media id. It asks for the item's
 * text, its media playback details, a resized image, and its tags and concepts, and passes the
 * selection string below to GraphQlRequest as the field list.
 */
package ca.cyletra.android.data.service

/**
 * Selection set written as one space-separated string. Braces open nested objects, and the image
 * derivative is requested at a preferred 320 by 240.
 */
private val mediaContentQueryContentFields = "type " +
        "title " +
        "description " +
        "source " +
        "sourceId " +
        "mediaId " +
        "publishedAt " +
        "media { " +
        "id " +
        "contentArea " +
        "clipType " +
        "streamType " +
        "duration " +
        "assets { " +
        "key " +
        "type " +
        "} " +
        "duration " +
        "adOrder " +
        "adCategoryExclusion " +
        "brandedSponsorName " +
        "hasDai " +
        "assetKey " +
        "genre " +
        "region " +
        "sports { " +
        "name " +
        "} " +
        "textTracks { " +
        "kind " +
        "label " +
        "src " +
        "} " +
        "} " +
        "showName " +
        "image { " +
        "derivative(preferredWidth: 320, preferredHeight: 240) { " +
        "w " +
        "h " +
        "fileurl " +
        "} " +
        "} " +
        "tags { " +
        "name " +
        "type " +
        "} " +
        "concepts { " +
        "type " +
        "path " +
        "}"

/**
 * Only mediaId matches the predicate, and the two arguments that lineup requests fill with names
 * are null here.
 */
class MediaContentGraphQlRequest(functions: Map<String, Any>) : GraphQlRequest(
    "contentItem",
    functions,
    "contentItem",
    { listOf("mediaId").contains(it) },
    null,
    null,
    mediaContentQueryContentFields
)
