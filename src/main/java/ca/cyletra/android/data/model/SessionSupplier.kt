/*
 * Maps the Bundle keys "sessionids" and "sessionTimestamp" into a Session and always returns a
 * non-null instance.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class SessionSupplier : DalSupplier<Session?> {
    override fun supply(values: Bundle): Session = Session(
        ids = values.getStringArrayList("sessionids"),
        ts = values.getValidLongOrNull("sessionTimestamp")
    )
}
