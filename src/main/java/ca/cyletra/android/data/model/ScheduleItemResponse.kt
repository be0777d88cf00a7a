/*
 * Moshi model for one schedule entry, mapping short JSON keys to readable names.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.Json

data class ScheduleItemResponse(
    @Json(name = "id")
    val uid: String,
    @Json(name = "stt")
    val startTime: String,
    @Json(name = "end")
    val endTime: String,
    @Json(name = "ti")
    val title: String,
    val url: String,
    val on: List<String>,
    @Json(name = "typ")
    val type: List<String>,
    @Json(name = "oly")
    val options: List<String>,
    val nb: String,
    @Json(name = "thumb")
    val thumbnail: String
)
