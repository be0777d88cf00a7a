/*
 * Wraps a LiveData so that observers see every value except the first one the source emits.
 */
package ca.cyletra.core.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.ignoreFirst(): LiveData<T> {
    val result = MediatorLiveData<T>()
    var isFirst = true
    result.addSource(this) {
        // The flag belongs to this one mediator, so a value the source already holds is dropped.
        if (isFirst)
            isFirst = false
        else
            result.value = it
    }
    return result
}
