/*
 * Extension properties that read an Alert's type string as an alert row or a header, plus a
 * factory for header items that stores the title in name.
 */
package ca.cyletra.android.alerts

import ca.cyletra.android.model.Alert

internal var Alert.isEnabled
    get() = isChecked
    set(isEnabled) {
        this.isChecked = isEnabled
    }

internal val Alert.isAlert get() = type == ALERT_ITEM_ALERT
internal val Alert.isHeader get() = type == ALERT_ITEM_HEADER

internal val Alert.title
    get() = when(type) {
        ALERT_ITEM_HEADER -> name
        else -> null
    }

internal fun alertHeader(title: String) = Alert(
    0,
    title,
    null,
    ALERT_ITEM_HEADER
)

internal const val ALERT_ITEM_ALERT = "alert"
internal const val ALERT_ITEM_HEADER = "header"
