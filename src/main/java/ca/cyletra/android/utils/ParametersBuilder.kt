package ca.cyletra.android.utils

import android.os.Bundle

/**
 * Helper utility class to aggregate key/value pairs.
 *
 * @constructor Create empty Parameters builder
 */
class ParametersBuilder {
    private val parameters = Bundle()

    /**
     * Add a parameter key/value pair
     */
    fun param(key: String, value: Int) {
        // Keys go through sanitizeKey in every overload; only String values are also passed
        // through sanitizeValue.
        parameters.putInt(key.sanitizeKey(), value)
    }

    /**
     * Add a parameter key/value pair
     */
    fun param(key: String, value: Long) {
        parameters.putLong(key.sanitizeKey(), value)
    }

    /**
     * Add a parameter key/value pair
     */
    fun param(key: String, value: String) {
        parameters.putString(key.sanitizeKey(), value.sanitizeValue())
    }

    /**
     * Add a parameter key/value pair
     */
    fun param(key: String, value: Double) {
        parameters.putDouble(key.sanitizeKey(), value)
    }

    /**
     * Add a parameter key/value pair
     */
    fun param(key: String, value: Float) {
        parameters.putFloat(key.sanitizeKey(), value)
    }

    /**
     * Generate a collection of analytics parameters
     *
     * @return Collection of analytics parameters
     */
    fun build(): Bundle {
        // Only 25 entries are kept in the result; later additions past that count may be dropped.
        return parameters.take(25)
    }
}
