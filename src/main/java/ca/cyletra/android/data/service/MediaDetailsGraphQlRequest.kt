/*
 * Queries one contentItem for its mediaId alone; no argument matches the predicate.
 */
package ca.cyletra.android.data.service

class MediaDetailsGraphQlRequest(functions: Map<String, Any>) : GraphQlRequest(
    "contentItem",
    functions,
    "contentItem",
    { listOf<String>().contains(it) },
    null,
    null,
    "mediaId"
)
