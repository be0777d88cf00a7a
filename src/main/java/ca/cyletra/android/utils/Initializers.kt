/*
 * Runs each held initializer in list order, and an exception stops the rest.
 */
package ca.cyletra.android.utils

class Initializers(private val initializers: List<Initializer>) {
    fun initialize() = initializers.forEach {
        it.initialize()
    }
}
