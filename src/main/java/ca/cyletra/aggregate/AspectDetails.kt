/*
 * Moshi-parsed holder for one aspect ratio's optional image URL.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AspectDetails(
    val url: String?
)
