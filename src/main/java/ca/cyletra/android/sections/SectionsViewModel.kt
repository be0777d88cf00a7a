/*
 * Loads the section entries for one filename, maps each raw entry by its type string into an Item
 * subclass, and publishes the list through state flows alongside error and loading flags. getItems
 * runs on viewModelScope: it raises loading, clears error, then either publishes sections or sets
 * error, and loading returns to false on every path, thrown or not. The nested Factory keeps the
 * shared dependencies and builds a provider factory for each screen's arguments.
 */
package ca.cyletra.android.sections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.android.data.repository.OlympicsRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

class SectionsViewModel(
    private val repository: SectionsRepository,
    private val filename: String,
    private val featureName: FeatureName,
    private val tracking: Tracking,
    private val cbcTracking: CbcTrackingWrapper,
    private val olympicsRepository: OlympicsRepository,
) : ViewModel() {
    /**
     * Null until the first successful load, so sections() emits nothing before then. A later
     * failed load does not touch this value, so the last good list stays visible.
     */
    private val sections = MutableStateFlow<List<Item>?>(null)
    fun sections(): Flow<List<Item>> = sections.filterNotNull()

    private val error = MutableStateFlow(false)
    /**
     * The cast only narrows the declared type; the object is still the mutable flow.
     */
    fun error() = error as StateFlow<Boolean>

    private val loading = MutableStateFlow(false)
    fun loading() = loading as StateFlow<Boolean>

    /**
     * Read once at construction, so later changes in the repository are not reflected here.
     */
    val isOlympicsExperience: Boolean = olympicsRepository.isOlympicsExperienceEnabled

    init {
        // Each getItems call launches its own coroutine; earlier ones are not cancelled.
        getItems()
    }

    fun getItems() {
        // A list that cannot be mapped ends the attempt as an error, as an empty one does.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> error.value = true; loading.value = false }) {
            loading.value = true
            // Clears a previous failure so that a retry shows loading rather than the old error.
            error.value = false
            // An exception here reaches the handler, which sets error and clears loading.
            val items = repository.getSectionItems(filename)

            // An empty list is treated as a failure rather than as an empty screen.
            if (items.isNotEmpty()) {
                // The whole list is mapped before assignment, so one bad entry discards all; for
                // example, three entries where the second is Nested without a filename publish
                // nothing and end as an error.
                sections.value = items.map {
                    // Each type needs its own fields present; a missing required field throws from
                    // !!, and an unknown type throws from error(), which the handler above turns
                    // into an error.
                    when (it.type) {
                        "SingleLayout" -> SingleLayoutItem(
                            title = it.title,
                            tracking = it.tracking,
                            imageUrl = it.image,
                            aggregateRequest = it.aggregateRequest!!,
                            toolbarTitle = it.toolbarTitle,
                        )

                        "MultiLayout" -> MultiLayoutItem(
                            title = it.title,
                            tracking = it.tracking,
                            imageUrl = it.image,
                            screenName = it.screenName!!,
                            filename = it.filename!!,
                            backgroundHeader = it.backgroundHeader,
                            toolbarTitle = it.toolbarTitle,
                        )

                        "Nested" -> NestedItem(
                            title = it.title,
                            tracking = it.tracking,
                            imageUrl = it.image,
                            filename = it.filename!!,
                            featureName = FeatureName(it.featureName!!),
                            toolbarTitle = it.toolbarTitle,
                        )

                        "SubNavigation" -> SubNavigationItem(
                            title = it.title,
                            tracking = it.tracking,
                            imageUrl = it.image,
                            subtitle = it.subtitle,
                            itemId = it.itemId,
                            subTabs = it.subTabs,
                            toolbarTitle = it.toolbarTitle,
                        )

                        else -> error("Unknown SectionItem type: ${it.type}")
                    }
                }
            } else {
                error.value = true
            }
            // Reached only on normal completion; thrown paths rely on the handler.
            loading.value = false
        }
    }

    /**
     * Sends this screen's tracking with the state and lineup flags always on.
     */
    fun track() {
        cbcTracking.track(
            tracking = tracking,
            featureName = featureName,
            state = true,
            lineup = true,
        )
    }

    class Factory(
        private val repository: SectionsRepository,
        private val cbcTracking: CbcTrackingWrapper,
        private val olympicsRepository: OlympicsRepository,
    ) {
        fun create(
            filename: String,
            featureName: FeatureName,
            tracking: Tracking,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // modelClass is not consulted; a SectionsViewModel is returned for any requested
                // class.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    SectionsViewModel(
                        repository = repository,
                        filename = filename,
                        featureName = featureName,
                        tracking = tracking,
                        cbcTracking = cbcTracking,
                        olympicsRepository = olympicsRepository,
                    ) as T
            }
    }
}
