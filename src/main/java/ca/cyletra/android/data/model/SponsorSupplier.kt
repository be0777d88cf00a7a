/*
 * Returns a Sponsor named from the "sponsor" value, or null when that lookup yields null.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class SponsorSupplier :
    DalSupplier<Sponsor?> {
    override fun supply(values: Bundle): Sponsor? =
        values.getNonEmptyStringOrNull("sponsor")?.let {
            Sponsor(
                name = it
            )
        }
}
