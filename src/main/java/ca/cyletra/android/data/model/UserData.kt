/*
 * Parses visitor ids from the JSON key "cbc:cbc_visitor_id".
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.Json

data class UserData(
    @Json(name = "cbc:cbc_visitor_id")
    private val cbcVisitorIds: List<String>?
) {
    /**
     * First id, or null when the list is absent or empty.
     */
    val cbcVisitorId: String?
        get() = cbcVisitorIds?.firstOrNull()
}
