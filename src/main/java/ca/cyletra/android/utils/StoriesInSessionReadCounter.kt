/*
 * Stores a stories-read count under one preferences key; updateCount reads it, adds one, writes it
 * back and returns it.
 */
package ca.cyletra.android.utils

import android.content.SharedPreferences

class StoriesInSessionReadCounter(sharedPreferences: SharedPreferences) :
    MutableCounter(sharedPreferences) {

    override fun getCount(): Long {
        return sharedPreferences.getLong("key_session_story_count", 0)
    }

    override fun updateCount(): Long {
        val newCount = getCount() + 1
        setNumStoriesRead(newCount)
        return newCount
    }

    private fun setNumStoriesRead(num: Long) {
        // apply updates memory at once, so getCount sees the new value before the disk write.
        sharedPreferences.edit()
            .putLong("key_session_story_count", num)
            .apply()
    }

    fun resetCounter() {
        sharedPreferences.edit()
            .putLong("key_session_story_count", 0)
            .apply()
    }
}
