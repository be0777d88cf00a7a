/*
 * Tier is the only non-null field; the other three may be null.
 */
package ca.cyletra.android.data.model.authentication

data class UserTierResponse(
    val tier: String,
    val claimsToken: String?,
    val paymentType: String?,
    val subscriptionCancelled: Boolean?
)
