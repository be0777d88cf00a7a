/*
 * Moshi model of one continuous-stories entry; snake_case keys are renamed, and only embed_type
 * may be null.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContinuousStories(
    @Json(name = "lineup_slug") val lineupSlug: String,
    @Json(name = "story_id") val storyId: String,
    val type: String,
    @Json(name = "embed_type") val embedType: String?
)
