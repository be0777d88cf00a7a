/*
 * Implements Kotlin property delegation over a single SharedPreferences key. The runtime type of
 * the default on reads, or of the value on writes, picks the typed getter or putter.
 */
package ca.cyletra.android.data.persistent

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(
    val prefs: SharedPreferences?,
    val name: String, val default: T
) :
    ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return findPreference(name, default) as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putPreference(name, value)
    }

    /**
     * String reads fall back to an empty string when prefs or the stored value is null; defaults
     * of any type other than the five listed throw on the first read.
     */
    private fun <V> findPreference(name: String, default: V): V? {
        return when (default) {
            is Long -> prefs?.getLong(name, default)
            is String -> prefs?.getString(name, default) ?: ""
            is Int -> prefs?.getInt(name, default)
            is Boolean -> prefs?.getBoolean(name, default)
            is Float -> prefs?.getFloat(name, default)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        } as V?
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * read that follows sees the new value.
     */
    private fun <V> putPreference(name: String, value: V) {
        val editor = prefs?.edit()
        when (value) {
            is Long -> editor?.putLong(name, value)
            is String -> editor?.putString(name, value)
            is Int -> editor?.putInt(name, value)
            is Boolean -> editor?.putBoolean(name, value)
            is Float -> editor?.putFloat(name, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }?.apply()
    }

}
