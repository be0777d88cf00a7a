package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

/**
 * An image rendition of the requested size; fileurl stays null when the JSON omits it.
 */
data class Derivative(
    @SerializedName("w") var w: Int? = null,
    @SerializedName("h") var h: Int? = null,
    @SerializedName("fileurl") var fileurl: String? = null
)
