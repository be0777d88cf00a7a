/*
 * Parses plus ids from the JSON key "cbc:cbc_plus_id".
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.Json

data class UserPlusId(
    @Json(name = "cbc:cbc_plus_id")
    private val cbcPlusIds: List<String>?
) {
    /**
     * First id, or null when the list is null or empty.
     */
    val cbcPlusId: String?
        get() = cbcPlusIds?.firstOrNull()
}
