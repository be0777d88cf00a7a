package ca.cyletra.android.data.model.sas

import ca.cyletra.android.data.model.App
import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.Device
import ca.cyletra.android.data.model.Sponsor
import ca.cyletra.android.data.model.User

/**
 * A SasRequest holds the page view flag, media flag and media properties of a SAS request
 *
 */
data class SasRequest(val pageview: Boolean,
                      val media: Boolean,
                      val mediaprops: MediaProps) {

    /**
     * Sponsor is the only nullable property; it is null unless the content names a branded
     * sponsor. ts is in milliseconds when built by the factory.
     */
    data class MediaProps(val app: App, val content: Content, val device: Device, val ts: Long, val user: User, val sponsor: Sponsor?)
}
