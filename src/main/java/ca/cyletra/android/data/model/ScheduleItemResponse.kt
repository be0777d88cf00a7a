package ca.cyletra.android.data.model

import com.squareup.moshi.Json

/**
 * Field names follow the short JSON keys named in each annotation; url, on and nb use their own
 * names, and every field is non-null.
 */
data class ScheduleItemResponse(
    @field:Json(name = "id")
    val uid: String,
    @field:Json(name = "stt")
    val startTime: String,
    @field:Json(name = "end")
    val endTime: String,
    @field:Json(name = "ti")
    val title: String,
    val url: String,
    val on: List<String>,
    @field:Json(name = "typ")
    val type: List<String>,
    @field:Json(name = "oly")
    val options: List<String>,
    val nb: String,
    @field:Json(name = "thumb")
    val thumbnail: String
)
