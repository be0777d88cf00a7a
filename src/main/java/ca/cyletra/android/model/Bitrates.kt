package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

/**
 * One rendition listed by the MediaNet playback information; all fields may be absent.
 */
data class Bitrates(
    @SerializedName("bitrate") var bitrate: Int? = null,
    @SerializedName("width") var width: Int? = null,
    @SerializedName("height") var height: Int? = null
)
