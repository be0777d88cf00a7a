/*
 * Holds a nullable name and type pair, both read by Gson.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Tags(
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: String? = null
)
