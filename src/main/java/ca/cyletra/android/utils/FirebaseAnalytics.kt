/*
 * Logs Firebase Analytics events after normalizing their names and parameter bundles. Keys are
 * lowercased, non-word characters become underscores, and keys are cut to 40 characters. String
 * values are cut to 100 characters, and at most 25 parameters are kept. Only logSanitizedEvent
 * runs a supplied Bundle through sanitize. The builder-based logEvent passes the bundle built by
 * ParametersBuilder through unchanged and sanitizes only the event name.
 */
package ca.cyletra.android.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

fun FirebaseAnalytics.logEvent(event: String, block : (ParametersBuilder.() -> Unit)) {
    val sanitizedEvent = event.sanitizeKey()
    logEvent(sanitizedEvent, ParametersBuilder().apply(block).build())
}

fun FirebaseAnalytics.logSanitizedEvent(event: String, parameters: Bundle?) {
    logEvent(
            event.sanitizeKey(),
            parameters?.let { sanitize(it) }
    )
}

/**
 * \W matches anything outside letters, digits and underscore, so "Top Story!" becomes "top_story_"
 * before truncation.
 */
internal fun String.sanitizeKey() : String {
    return this
            .lowercase(Locale.getDefault())
            .replace(invalidChars, "_")
            .take(MAX_KEY_LENGTH)
}

internal fun String.sanitizeValue() : String {
    return this
            .take(MAX_VALUE_LENGTH)
}

/**
 * Non-null values of types other than those listed, such as arrays, are stored as their toString()
 * text. A null value becomes the string "null" through Any?.toString(). If two keys sanitize to
 * the same text, the later put overwrites the earlier one, so fewer than 25 entries can remain.
 */
private fun sanitize(source: Bundle) : Bundle = Bundle().also { target ->
    source.keySet()
            .map { key ->
                val sanitizedKey = key.sanitizeKey()
                sanitizedKey to (source.get(key) as Any?)
            }
            .take(MAX_PARAMETERS)
            .forEach { (key, value) ->
                when (value) {
                    is Int -> target.putInt(key, value)
                    is Long -> target.putLong(key, value)
                    is Float -> target.putFloat(key, value)
                    is Double -> target.putDouble(key, value)
                    is Boolean -> target.putBoolean(key, value)
                    is String -> target.putString(key, value.sanitizeValue())
                    else -> target.putString(key, value.toString().sanitizeValue())
                }
            }
}

/**
 * Mutates and returns the receiver. The keys to drop are computed into a separate set first, so
 * removal never iterates the live keySet. With n = 0 every key is removed.
 */
internal fun Bundle.take(n: Int) : Bundle {
    keySet()
            .subtract(keySet().take(n))
            .forEach { remove(it) }
    return this
}

private const val MAX_KEY_LENGTH = 40
private const val MAX_VALUE_LENGTH = 100
private val invalidChars = "\\W".toRegex()
private const val MAX_PARAMETERS = 25
