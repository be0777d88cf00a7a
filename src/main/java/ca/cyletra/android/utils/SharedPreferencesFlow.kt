/*
 * Turns SharedPreferences change callbacks into Flows; each collection registers its own listener
 * and awaitClose unregisters it when collection stops.
 */
package ca.cyletra.android.utils

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun SharedPreferences.changes(vararg keys: String): Flow<String> {
    return callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if ((keys.isEmpty() || key in keys) && key != null) {
                trySend(key)
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }
}

fun SharedPreferences.changesBoolean(key: String, default: Boolean): Flow<Boolean> {
    return callbackFlow {
        val listener by lazy {
            SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, changedKey ->
                if (changedKey == key && sharedPreferences.contains(key)) {
                    trySend(sharedPreferences.getBoolean(key, default))
                }
            }
        }
        // Emits the current value first, so a collector starts with a value before any change.
        trySend(getBoolean(key, default))
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
