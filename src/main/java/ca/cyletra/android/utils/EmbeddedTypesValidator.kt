/*
 * Checks a comma-separated list of embed type names against a list of supported names, in which
 * null and the empty string both count as supported.
 */
package ca.cyletra.android.utils

class EmbeddedTypesValidator(
    private val supportedEmbeddedTypes: List<String?> =
        listOf(
            null,
            "",
            "youtube",
            "twitter",
            "instagram",
            "documentcloud",
            "datawrapper"
        )
) {

    fun canHandleEmbeddedTypes(embeddedTypes: String?): Boolean {
        val canHandleEmbeddedTypes: Boolean
        if (embeddedTypes != null) {
            // The split does not trim, so "youtube, twitter" yields " twitter" and fails, while ""
            // yields [""] and matches the empty entry.
            val embeddedTypesList = embeddedTypes.split(",")
            canHandleEmbeddedTypes = supportedEmbeddedTypes.containsAll(embeddedTypesList)
        } else {
            // Null input passes only when the supplied list itself contains null, as the default
            // list does.
            canHandleEmbeddedTypes = supportedEmbeddedTypes.contains(embeddedTypes)
        }
        return canHandleEmbeddedTypes
    }
}
