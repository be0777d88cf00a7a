/*
 * Backs the saved list by drawing rows through an AdapterDelegator and diffing them through an
 * ItemDiffCallbackDelegator, while the adapter itself holds edit mode and the selected ids. Every
 * list passed to submitList is rewritten so each SelectableSavedItem carries the current selection
 * state. Toggling a row and entering or leaving edit mode all resubmit currentList through that
 * same path. deleteSelectedItems hands the selected ids to DeleteItems.
 */
package ca.cyletra.android.saved

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.ui.AdapterDelegator
import ca.cyletra.android.ui.ItemDiffCallbackDelegator

/**
 * Saved items list. In edit mode every saved item is selectable; the selection is kept by item id,
 * so lists submitted while editing keep it.
 */
class SavedAdapter(
    private val deleteItems: DeleteItems,
    private val delegator: AdapterDelegator<Item>,
    diffCallback: ItemDiffCallbackDelegator<Item>
) : ListAdapter<Item, RecyclerView.ViewHolder>(diffCallback), EditModeCallbacks {

    private var isEditMode = false
    /**
     * Ids rather than positions are kept, so a row stays selected when a new list moves it.
     */
    private val selectedIds = mutableSetOf<String>()

    override fun getItemViewType(position: Int): Int =
        delegator.getItemViewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegator.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegator.onBindViewHolder(holder, getItem(position))
    }

    override fun submitList(list: List<Item>?) {
        // The map always builds a new list, so ListAdapter never skips a resubmitted currentList
        // as the same instance; a null list stays null and clears the adapter.
        super.submitList(list?.map { it.withEditState() })
    }

    /**
     * Flips the selection of the saved item at [position]; does nothing outside edit mode or for
     * the header.
     */
    fun toggleSelectableState(position: Int) {
        if (!isEditMode || position == RecyclerView.NO_POSITION) return
        val item = getItem(position) as? SelectableSavedItem ?: return
        val id = item.savedItem.id
        // remove returns false when the id was absent, so one call deselects a selected item and
        // otherwise falls through to select it.
        if (!selectedIds.remove(id)) {
            selectedIds.add(id)
        }
        refresh()
    }

    override fun onEditModeStarted() {
        isEditMode = true
        selectedIds.clear()
        refresh()
    }

    override fun onEditModeFinished() {
        isEditMode = false
        selectedIds.clear()
        refresh()
    }

    override fun deleteSelectedItems() {
        // Only ids still present in the current list are deleted, so a selected id whose row has
        // since gone is dropped.
        val ids = currentList.filterIsInstance<SelectableSavedItem>()
            .map { it.savedItem.id }
            .filter { it in selectedIds }
        if (ids.isNotEmpty()) {
            deleteItems.deleteItems(ids)
        }
    }

    private fun refresh() {
        // The rows' states are rebuilt here, and the diff callbacks see each changed state as
        // changed contents, so only those rows rebind.
        submitList(currentList)
    }

    private fun Item.withEditState(): Item = when (this) {
        is SelectableSavedItem -> copy(
            state = if (isEditMode) {
                SelectableSavedItem.State.IsSelectable(savedItem.id in selectedIds)
            } else {
                SelectableSavedItem.State.IsNotSelectable
            }
        )
        else -> this
    }
}
