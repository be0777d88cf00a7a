/*
 * Holds an in-memory count, seeded from a stored preference and exposed read-only as a StateFlow.
 */
package ca.cyletra.android.utils

import ca.cyletra.android.core.CbcApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CounterModel {

    private val _counter = MutableStateFlow(
        CbcSharedPreferences.getInstance(
            CbcApplication.context.applicationContext
        ).legacyPrefs
            .getInt("cmp_on_consent_changed_count", 0)
    )
    val counter: StateFlow<Int> = _counter.asStateFlow()

    fun inc() {
        // Atomic in-memory increment; nothing here writes the new count back to preferences.
        _counter.update { it + 1 }
    }
}
