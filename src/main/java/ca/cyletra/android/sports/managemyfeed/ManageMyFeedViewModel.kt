/*
 * Backs a screen where the user picks the sports categories in their feed. Construction starts a
 * load into a state flow. items() maps each emitted list to a header plus checkable rows,
 * recording the stored ids as the initial selection. saveMyFeed stores the checked rows, and
 * onCleared sends a tracking event only when the saved set differs from that initial one.
 */
package ca.cyletra.android.sports.managemyfeed

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.aggregate.Category
import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.android.data.repository.UserCategoriesRepository
import ca.cyletra.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ManageMyFeedViewModel(
    private val categoriesRepository: CategoriesRepository,
    private val userCategoriesRepository: UserCategoriesRepository,
    private val cbcTracking: CbcTrackingWrapper,
    private val logger: Logger
) : ViewModel() {

    /**
     * Overwritten by toItems on every emission, so it holds the selection from the most recent
     * mapping.
     */
    private var initialMyFeedIds: List<Int>? = null
    /**
     * Stays null until saveMyFeed runs, so onCleared tracks nothing if the user never saved.
     */
    private var savedMyFeedIds: List<Int>? = null

    /**
     * Null means nothing has loaded yet; items() filters it out, so collectors get no list before
     * the first non-empty load.
     */
    private val categories: MutableStateFlow<List<Category>?> = MutableStateFlow(null)
    private val error = MutableStateFlow(false)
    private val loading = MutableStateFlow(false)

    init {
        getMyFeed()
    }

    fun items(): Flow<List<Item>> = categories.filterNotNull().map {
        it.toItems()
    }

    fun error(): StateFlow<Boolean> = error
    fun loading(): StateFlow<Boolean> = loading

    /**
     * Can be called again to retry; both flags reset before the fetch, so a retry clears an
     * earlier error.
     */
    fun getMyFeed() {
        viewModelScope.launch {
            loading.value = true
            error.value = false
            val myFeedCategories =
                categoriesRepository.getCategories("cbc-sports-apps", false)
            // An empty result keeps the previous categories and flags an error
            if (myFeedCategories.isNotEmpty()) {
                categories.value = myFeedCategories
            } else {
                error.value = true
            }
            loading.value = false
        }
    }

    @VisibleForTesting
    internal suspend fun List<Category>.toItems(): List<Item> {
        val userCategoriesIds: List<Int> = userCategoriesRepository.getUserCategoriesIds()
        initialMyFeedIds = userCategoriesIds
        // Each category becomes one row, checked when its id is among the stored ids; the header
        // goes first, so three categories yield four items.
        return mapNotNull { item ->
            CheckableCategoryItem(
                category = item,
                isChecked = item.id in userCategoriesIds
            )
        }.let { listOf(HeaderItem) + it }
    }

    fun saveMyFeed(items: List<Item>) {
        // Only checked rows are stored, so unchecking everything saves an empty id list.
        items.filterIsInstance<CheckableCategoryItem>()
            .filter { it.isChecked }
            .let { checkedItems ->
                val checkedIds = checkedItems.map { it.category.id }
                userCategoriesRepository.saveUserCategories(
                    ids = checkedIds,
                    names = checkedItems.map { it.category.name }
                )
                savedMyFeedIds = checkedIds
                logger.d(TAG, "Saving My Feed ids: $checkedIds")
            }
    }

    override fun onCleared() {
        super.onCleared()
        savedMyFeedIds?.let { ids ->
            if (ids.sorted() != initialMyFeedIds?.sorted()) {
                cbcTracking.trackEditedLocalFeed(
                    ids = ids,
                    numEditsMade = userCategoriesRepository.incrementEditsMade()
                )
            }
        }
    }

    class Factory(
        private val categoriesRepository: CategoriesRepository,
        private val userCategoriesRepository: UserCategoriesRepository,
        private val cbcTracking: CbcTrackingWrapper,
        private val logger: Logger
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ManageMyFeedViewModel(
                categoriesRepository,
                userCategoriesRepository,
                cbcTracking,
                logger
            ) as T
        }
    }
}
