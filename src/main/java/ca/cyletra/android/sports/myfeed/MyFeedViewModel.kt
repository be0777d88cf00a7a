/*
 * Turns the stream of saved feed ids into the matching category list and publishes it as LiveData;
 * the subscription starts in init and is cancelled with viewModelScope.
 */
package ca.cyletra.android.sports.myfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.aggregate.Category
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class MyFeedViewModel(
        myFeedRepository: MyFeedRepository,
        categoriesRepository: CategoriesRepository
) : ViewModel() {

    private val myFeed = MutableLiveData<List<Category>>()

    class Factory(
            private val myFeedRepository: MyFeedRepository,
            private val categoriesRepository: CategoriesRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and builds a MyFeedViewModel from the injected repositories.
            return MyFeedViewModel(myFeedRepository, categoriesRepository) as T
        }
    }

    init {
        myFeedRepository.myFeedIds()
                .map { ids ->
                    // Keep only the sports categories the user has added to their feed
                    categoriesRepository.getCategories(
                            "cbc-sports-apps",
                            false,
                            false
                    ).filter {
                        // Category ids are converted to strings to match the saved id set; an
                        // empty set yields an empty list.
                        ids.contains(it.id.toString())
                    }
                }.onEach {
                    // Assigned directly rather than posted, which relies on viewModelScope running
                    // on the main dispatcher.
                    myFeed.value = it
                }.launchIn(viewModelScope)
    }

    fun myFeed(): LiveData<List<Category>> = myFeed
}
