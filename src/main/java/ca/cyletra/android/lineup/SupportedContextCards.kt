/*
 * Checks card types against a supported list fixed at construction.
 */
package ca.cyletra.android.lineup

class SupportedContextCards(private val supportedTypes: List<String>) {

    fun isSupported(type: String): Boolean {
        // Exact, case-sensitive match; an empty list supports nothing.
        return supportedTypes.contains(type)
    }
}
