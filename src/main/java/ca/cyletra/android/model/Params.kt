/*
 * One name and value string pair, each nullable, read by Gson.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Params(
    @SerializedName("name") var name: String? = null,
    @SerializedName("value") var value: String? = null
)
