/*
 * Maps the hyphenated "aspect-16x9" and "aspect-1x1" JSON keys to nullable properties, so either
 * may be null.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Aspects(
    @Json(name = "aspect-16x9") val ratio16x9: AspectDetails?,
    @Json(name = "aspect-1x1")  val ratio1x1: AspectDetails?
)
