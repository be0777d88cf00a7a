/*
 * Sealed base for section entries, each carrying a title, an optional image URL and tracking data.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.Tracking

sealed class Item {
    abstract val title: String
    abstract val imageUrl: String?
    abstract val tracking: Tracking
}
