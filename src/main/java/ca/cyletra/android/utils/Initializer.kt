/*
 * Declares one setup step that takes no arguments and returns nothing.
 */
package ca.cyletra.android.utils

interface Initializer {
    fun initialize()
}
