/*
 * Turns the repository's saved items into a stream of view states, each a header followed by the
 * items newest first, and passes unsave requests to the repository in the background.
 */
package ca.cyletra.android.saved

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ca.cyletra.android.R
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SavedViewModel(private val repository: SavedRepository) : ViewModel() {

    val viewState = repository.querySavedItems()
        .map { ViewState(it.toItems(), it.isNotEmpty()) }

    fun unsave(ids: List<String>) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
            repository.unsave(ids)
        }
    }

    private fun List<SavedItem>.toItems() : List<Item> {
        // Sorts by timeSaved, then updatedAt, then 0, so an item with updatedAt 5 and no timeSaved
        // comes before one saved at 3.
        val items = sortedByDescending{it.timeSaved ?: it.updatedAt ?: 0}
            .map { SelectableSavedItem(it, SelectableSavedItem.State.IsNotSelectable) }

        val header =
            HeaderItem(
                header = R.string.saved_header_formatter,
                headerNumSavedArticles = size,
                subheader = if (isEmpty()) R.string.saved_subheader_no_items else R.string.saved_subheader_with_items,
                subheaderFormatter = R.string.saved_subheader_no_items_formatter,
                subheaderContentDescriptionInsert = R.string.saved_subheader_no_items_content_description_insert,
                subheaderAttribute = R.attr.saveIconOff
            )

        // The header is always first, even with no items, so the list has size + 1 entries.
        return listOf(header) + items
    }

    data class ViewState(
        val items : List<Item>,
        val showEditMenu : Boolean
    )

    class Factory(
        private val repository: SavedRepository,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SavedViewModel(
                repository = repository
            ) as T
    }
}
