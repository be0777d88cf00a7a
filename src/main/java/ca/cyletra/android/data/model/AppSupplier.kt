/*
 * Builds an App from string values read out of a Bundle under fixed keys, while pillar is always
 * set to "feed" and never read from the Bundle.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class AppSupplier : DalSupplier<App> {

    override fun supply(values: Bundle) = App(
        name = values.getNonEmptyStringOrNull("analytics_header"),
        version = values.getNonEmptyStringOrNull("appversion"),
        build = values.getNonEmptyStringOrNull("buildnumber"),
        pillar = "feed"
    )
}
