/*
 * Moshi model tying a headline to a context id and lineup slug, renaming the snake_case JSON keys.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextualHeadline(
    @Json(name = "context_id") val contextId: String,
    @Json(name = "contextual_lineup_slug") val contextualLineupSlug: String,
    val headline: String
)
