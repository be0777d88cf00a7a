/*
 * Carries a scroll-to-top signal from any caller to observers through LiveData, wrapping each
 * request in a new Event.
 */
package ca.cyletra.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ca.cyletra.core.Event

class ScrollViewModel : ViewModel() {
    private val scrollToTopEvents = MutableLiveData<Event<Unit>>()

    fun scrollToTopEvents(): LiveData<Event<Unit>> = scrollToTopEvents

    fun scrollToTop() {
        // Setting value directly requires the main thread, and each call posts a fresh Event.
        scrollToTopEvents.value = Event(Unit)
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass, so the unchecked cast holds only when ScrollViewModel is
            // requested.
            return ScrollViewModel() as T
        }
    }
}
