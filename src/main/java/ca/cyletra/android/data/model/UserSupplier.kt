package ca.cyletra.android.data.model

import android.os.Bundle

class UserSupplier : DalSupplier<User> {

    /**
     * Blank Bundle values count as absent here, so a missing "userTier" falls back to "free".
     */
    override fun supply(values: Bundle): User = User(
        id = User.Id(
            cbc = setCBCIdBasedOnAuthentication(
                values.getNonEmptyStringOrNull("cbcuserid"),
                values.getNonEmptyStringOrNull("userIdCbcPlus")
            ),
            lr = values.getNonEmptyStringOrNull("userIdLR"),
            cbcplus = values.getNonEmptyStringOrNull("userIdCbcPlus")
        ),
        tier = values.getNonEmptyStringOrNull("userTier")
            ?: "free"
    )
}
