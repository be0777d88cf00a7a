/*
 * Item variant that carries a filename, a screen name, an optional header background (null by
 * default) and an optional toolbar title.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Background

data class MultiLayoutItem(
        override val title: String,
        override val imageUrl: String?,
        override val tracking: Tracking,
        val filename: String,
        val screenName: String,
        val backgroundHeader: Background? = null,
        val toolbarTitle: String?
        ): Item()
