/*
 * Moshi login body: the default context under "@context", plus the ids under "cbc:loginradius_id".
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.Json

data class UIELoginRequest(
    @Json(name = "@context") val context: UIEContext = UIEContext(),
    @Json(name = "cbc:loginradius_id") val ids: List<String>
)
