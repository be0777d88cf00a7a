/*
 * Holds one lineup's continuous-story list as LiveData and loads pages of it from the repository.
 * fetchContinuousStories posts a loading state, asks the repository for stories, stores the
 * request it used, and then posts success or error. paginate reads the stored request's page to
 * pick the neighbouring page and calls the fetch again. saveStory and deleteStories pass changes
 * to the repository, and saveStory also republishes the list when the lineup slug is "saved".
 */
package ca.cyletra.android.lineup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.ContinuousStories
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import kotlinx.coroutines.launch

class ContinuousStoryViewModel(
    private var aggregateRequest: AggregateRequest,
    private val paginationThreshold: Int,
    private val logger: Logger,
    private val continuousStoriesRepository: ContinuousRepository,
) : ViewModel() {

    private val continuousStoriesState = MutableLiveData<Resource<List<ContinuousStories>>>()

    fun continuousStories(): LiveData<Resource<List<ContinuousStories>>> =
        continuousStoriesState

    fun fetchContinuousStories(
        aggregateRequest: AggregateRequest,
        shouldClear: Boolean,
        addToLeft: Boolean,
    ) {
        viewModelScope.launch {
            continuousStoriesState.value = Resource.loading(null)

            val continuousStories = continuousStoriesRepository.getContinuousStories(
                aggregateRequest,
                true,
                shouldClear,
                addToLeft,
            )

            // The request is stored only after the repository returns, so paginate works out the
            // next page from the last completed fetch.
            this@ContinuousStoryViewModel.aggregateRequest = aggregateRequest

            // An empty list is posted as an error that still carries the empty list as its data.
            continuousStoriesState.value = if (continuousStories.isNotEmpty()) {
                // The saved lineup is shown in reverse order
                if (aggregateRequest.lineupSlug == "saved") {
                    Resource.success(continuousStories.asReversed())
                } else {
                    Resource.success(continuousStories)
                }
            } else {
                Resource.error(null, continuousStories)
            }
        }
    }

    fun paginate(
        itemsFromEnd: Int,
        toLeft: Boolean
    ) {
        // Paging starts only near an edge, where itemsFromEnd is at or below the threshold, and
        // only while the latest posted state is a success.
        val itemsLeftThresholdReached = itemsFromEnd <= paginationThreshold
        if (itemsLeftThresholdReached && continuousStoriesState.value?.status == Resource.Status.SUCCESS) {
            // A null page counts as 1, so moving right from it gives 2 and moving left gives 0.
            val nextPage =
                if (toLeft) (aggregateRequest.page ?: 1) - 1 else (aggregateRequest.page
                    ?: 1) + 1


            // Only pages above 1 are requested: with page 2 stored, a left move gives 1 and
            // nothing is fetched. The saved lineup never paginates. Results are not cleared, and
            // toLeft is passed on as addToLeft.
            if (nextPage > 1 && aggregateRequest.lineupSlug != "saved") {
                fetchContinuousStories(
                    aggregateRequest.copy(page = nextPage),
                    false,
                    toLeft
                )
            }
        }
    }

    fun saveStory(sourceId: String, type: String = "story", embedType: String? = null, isSaved: Boolean) {
        viewModelScope.launch {
            // Loading is posted only for the saved lineup, which posts a result afterwards.
            if (aggregateRequest.lineupSlug == "saved") continuousStoriesState.value = Resource.loading(null)
            val savedStories = continuousStoriesRepository.storeSavedStory(sourceId, type, embedType, isSaved )
            // For any other lineup the save only updates the repository and posts nothing.
            if(aggregateRequest.lineupSlug == "saved")
            continuousStoriesState.value = if (savedStories.isNotEmpty()) {
                Resource.success(savedStories)
            } else {
                Resource.error(null, savedStories)
            }
        }
    }

    /**
     * The deletion posts nothing to the LiveData.
     */
    fun deleteStories(ids: List<String>, slug:String) {
        viewModelScope.launch {
            continuousStoriesRepository.deleteByStoryId(ids, slug)
        }
    }
    companion object {
        private const val TAG = "ContinuousStoryViewModel"
    }

    /**
     * This holds the shared logger and repository, and create fixes one request and threshold into
     * each ViewModelProvider factory it returns.
     */
    class ContinuousStoryViewModelFactory
        constructor(
        private val logger: Logger,
        private val continuousStoriesRepository: ContinuousRepository
        ) {

        fun create(
            aggregateRequest: AggregateRequest,
            paginationThreshold: Int
        ): ViewModelProvider.Factory {

            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ContinuousStoryViewModel(aggregateRequest, paginationThreshold, logger, continuousStoriesRepository) as T
                }
            }
        }
    }

    /**
     * These overloads forward with no embed type, and the two-argument form also uses the type
     * "story".
     */
    fun saveStory(sourceId: String, type: String, isSaved: Boolean) {
        saveStory(sourceId, type, null, isSaved)
    }

    fun saveStory(sourceId: String, isSaved: Boolean) {
        saveStory(sourceId, "story", null, isSaved)
    }
}
