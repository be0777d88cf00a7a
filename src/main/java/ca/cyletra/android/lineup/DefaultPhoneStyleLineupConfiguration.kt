/*
 * Uses one grid column in portrait and two otherwise.
 */
package ca.cyletra.android.lineup

import android.content.res.Configuration
import ca.cyletra.android.ui.isPortrait

class DefaultPhoneStyleLineupConfiguration : PhoneStyleLineupConfiguration {
    override fun getSpanCount(configuration: Configuration): Int {
        return if (configuration.isPortrait) 1 else 2
    }
}
