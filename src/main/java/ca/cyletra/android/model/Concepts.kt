package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

/**
 * A concept attached to a content item; type and path may both be null.
 */
data class Concepts(
    @SerializedName("type") var type: String? = null,
    @SerializedName("path") var path: String? = null
)
