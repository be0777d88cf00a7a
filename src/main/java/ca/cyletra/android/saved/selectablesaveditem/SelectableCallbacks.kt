/*
 * Callbacks that a selectable saved-item row uses to report selection toggles and card clicks.
 */
package ca.cyletra.android.saved.selectablesaveditem

import ca.cyletra.android.saved.SavedItem

interface SelectableCallbacks {
    fun toggleSelection(position: Int)
    fun onItemClicked(savedItem: SavedItem)
}
