/*
 * Saves or unsaves content by running the toggler on an IO dispatcher, then posts a string
 * resource id wrapped in an Event for the UI to show. toggleContent works out whether a story can
 * be downloaded, while toggle(id) always passes false.
 */
package ca.cyletra.android.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import ca.cyletra.android.R
import ca.cyletra.android.utils.EmbeddedTypesValidator
import ca.cyletra.android.data.repository.SavedContentToggler
import ca.cyletra.android.data.repository.ToggleResult
import ca.cyletra.core.BaseContent
import ca.cyletra.core.Event

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveTogglingViewModel(
    private val embeddedTypesValidator: EmbeddedTypesValidator,
    internal val toggler: SavedContentToggler,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Supplies the constructor arguments to the view model, with Dispatchers.IO as the default
     * dispatcher.
     */
    class Factory(
        private val embeddedTypesValidator: EmbeddedTypesValidator,
        private val toggler: SavedContentToggler,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SaveTogglingViewModel(embeddedTypesValidator, toggler, ioDispatcher) as T
    }

    /**
     * Exposed read-only through toggleResultMessage().
     */
    private val toggleResultMessage = MutableLiveData<Event<Int>>()
    fun toggleResultMessage(): LiveData<Event<Int>> = toggleResultMessage

    /**
     * Throws if sourceId is null. The item counts as downloadable only when its type is exactly
     * "story" and the validator accepts its embedTypes.
     */
    fun toggleContent(baseContent: BaseContent) = toggle(
        baseContent.sourceId!!,
        baseContent.type == "story" &&
            embeddedTypesValidator.canHandleEmbeddedTypes(baseContent.embedTypes)
    )

    fun toggle(id: String, isDownloadableStory: Boolean) {
        viewModelScope.launch {
            // The toggler runs off the main thread. Execution then resumes in viewModelScope on
            // the main dispatcher, which is needed for setting LiveData.value directly.
            val toggleResult = withContext(ioDispatcher) {
                toggler.toggle(id, isDownloadableStory)
            }
            // A failed download produces the generic check-wifi error message.
            val toggleResultId = when (toggleResult) {
                ToggleResult.SAVED -> R.string.item_saved
                ToggleResult.UNSAVED -> R.string.item_deleted
                ToggleResult.FAILED_TO_DOWNLOAD -> R.string.error_generic_check_wifi
            }
            toggleResultMessage.value = Event(toggleResultId)
        }
    }

    fun toggle(id: String) = toggle(id, false)
}
