/*
 * Builds a Session from the Bundle's "sessionids" string list, passing null as the second
 * argument.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class MediaSessionSupplier : DalSupplier<Session> {
    override fun supply(values: Bundle): Session {
        val data = values.getStringArrayList("sessionids")
        return Session(data, null)
    }
}
