/*
 * Reads a story id from notification extras. The JvmName lets Java call it as
 * Notifications.findStoryId(bundle).
 */
@file:JvmName("Notifications")

package ca.cyletra.android.notifications

import android.os.Bundle
import kotlin.text.RegexOption

const val KEY_STORY_ID = "story_id"

/**
 * matches needs the whole key to fit, ignoring case: "story_id" and "StoryContentId" match,
 * "my_story_id" does not.
 */
private val storyIdRegex = "story.*id".toRegex(RegexOption.IGNORE_CASE)

/**
 * Takes the first matching key in the Bundle's key iteration order. A non-string or missing value
 * returns null and writes nothing; otherwise the value is copied to KEY_STORY_ID so later reads
 * find it under the standard key.
 */
fun Bundle.findStoryId(): String? {
    return keySet()
        .firstOrNull { key -> storyIdRegex.matches(key) }
        ?.let { key -> getString(key) }
        ?.also { mappedStoryId ->
            putString(KEY_STORY_ID, mappedStoryId)
        }
}
