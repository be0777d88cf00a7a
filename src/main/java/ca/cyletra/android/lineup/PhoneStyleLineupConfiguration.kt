/*
 * Supplies the lineup grid's column count for a given device configuration.
 */
package ca.cyletra.android.lineup

import android.content.res.Configuration

interface PhoneStyleLineupConfiguration {
    fun getSpanCount(configuration: Configuration): Int
}
