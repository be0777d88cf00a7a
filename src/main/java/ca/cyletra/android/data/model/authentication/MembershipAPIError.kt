package ca.cyletra.android.data.model.authentication

import com.squareup.moshi.Json

/**
 * The lowercase and LoginRadius fields are filled independently; callers should check both pairs
 * for an error code and message.
 */
data class MembershipAPIError(
    val errorCode: Int?,
    val message: String?,
    val description: String?,

    /* LoginRadius errors carry the same attributes under capitalized field names,
    *  so they are mapped to separate properties for Moshi */
    @Json(name = "ErrorCode")
    val lrErrorCode: Int?,
    @Json(name = "Message")
    val lrMessage: String?
)
