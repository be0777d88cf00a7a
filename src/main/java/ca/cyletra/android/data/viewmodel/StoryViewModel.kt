/*
 * Loads a story's tags and concepts for a source id inside viewModelScope and publishes the pair
 * through the keywords LiveData. The nested factory builds the view model with its repository for
 * ViewModelProvider.
 */
package ca.cyletra.android.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.repository.StoryRepository
import kotlinx.coroutines.launch

class StoryViewModel(private val storyRepository: StoryRepository) : ViewModel() {

    val keywords = MutableLiveData<Pair<ArrayList<Content.Tags>?, ArrayList<Content.Concepts>?>>()

    fun fetchStoryKeywords(sourceId: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            keywords.value = storyRepository.fetchStoryKeywords(sourceId)
        }
    }

    class StoryViewModelFactory(private val storyRepository: StoryRepository) {

        fun create(): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored, so any requested class gets a StoryViewModel, which is
                 * why the cast is unchecked.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return StoryViewModel(storyRepository) as T
                }
            }
        }
    }
}
