package ca.cyletra.android.data.model

import android.os.Bundle

class UserSupplier : DalSupplier<User> {

    /**
     * Blank Bundle values count as absent here, so a missing "userTier" falls back to "free" and
     * paymentType is always empty.
     */
    override fun supply(values: Bundle): User = User(
        id = User.Id(
            cbcuserid = setCBCIdBasedOnAuthentication(
                getNonEmptyStringOrNull(values, "cbcuserid"),
                getNonEmptyStringOrNull(
                    values, "userIdCbcPlus"
                )
            ),
            userIdLR = getNonEmptyStringOrNull(values, "userIdLR"),
            userIdCbcPlus = getNonEmptyStringOrNull(values, "userIdCbcPlus")
        ),
        tier = getNonEmptyStringOrNull(
            values, "userTier"
        )
            ?: "free",
        paymentType = ""
    )
}
