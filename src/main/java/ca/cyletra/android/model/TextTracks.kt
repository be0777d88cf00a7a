/*
 * Gson model of a text track with kind, label and src, each nullable and null by default.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class TextTracks(
    @SerializedName("kind") var kind: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("src") var src: String? = null
)
