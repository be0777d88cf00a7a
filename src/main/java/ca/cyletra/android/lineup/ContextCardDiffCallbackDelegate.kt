/*
 * Diff rules for context cards in a lineup list. A pair is claimed only when both items are
 * context cards. Cards match by id and count as unchanged only when the whole cards are equal.
 */
package ca.cyletra.android.lineup

import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.ui.ItemDiffCallbackDelegate

/**
 * Context cards are identified by their configured id, the same id used to dismiss them.
 */
class ContextCardDiffCallbackDelegate : ItemDiffCallbackDelegate<Any>() {
    override fun canCompareItems(newItem: Any, oldItem: Any): Boolean =
        newItem is RemoteAppConfig.ContextCard && oldItem is RemoteAppConfig.ContextCard

    /**
     * The casts rely on canCompareItems having accepted the pair first.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as RemoteAppConfig.ContextCard).id == (newItem as RemoteAppConfig.ContextCard).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
