/*
 * Builds a Referrer from a Bundle's referrer_source entry, implementing the DalSupplier contract.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class ReferrerSupplier : DalSupplier<Referrer> {
    override fun supply(values: Bundle): Referrer {
        return Referrer(
            campaign = values.getNonEmptyStringOrNull("referrer_source")
        )
    }
}
