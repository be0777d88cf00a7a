package ca.cyletra.analytics

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * A FeatureName is the unique identifier for a feature. It usually consists of a string of
 * synonyms separated by `.`. Metadata is also possible to be attached to a FeatureName. It is
 * appended using the '$' character followed by the metadata, and separated by `^` characters i.e.:
 *
 *  `feature name$metadata^field1^field2`
 */

@Parcelize
class FeatureName(
    private var value: String
) : Parcelable {

    /**
     * Every constructor path sanitizes, including the strings built by append. Sanitizing twice
     * gives the same result, so re-sanitizing is harmless.
     */
    init {
        value = sanitize(value)
    }

    /**
     * A null parcel string becomes an empty FeatureName.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    /**
     * Appends a value to this FeatureName. Returns a new instance of a FeatureName with value
     * appended at the end. Does not affect the instance in which it was called.
     */
    fun append(value: String): FeatureName {
        // Example: FeatureName("News").append("Top Stories") gives "news.top-stories".
        return FeatureName("${this.value}.${sanitize(value)}")
    }

    fun append(featureName: FeatureName): FeatureName {
        // The other name is already sanitized, so its toString is used as is.
        return FeatureName("$value.$featureName")
    }

    /**
     * Appends metadata to a FeatureName. '$' will separate the FeatureName from metadata,
     * ^ will separate the elements of the metadata
     * i.e.: `feature name$metadata^field1^field2`
     */
    fun appendMetadata(metadata: List<String>): FeatureName {
        // Sanitizing keeps '$' and '^'. For example, listOf("A B", "C") appends "$a-b^c", and an
        // empty list leaves a trailing '$'.
        return FeatureName("$value$${sanitize(metadata.joinToString(separator = "^"))}")
    }

    /**
     * Sanitize the input string:
     * - trim whitespace
     * - lowercase
     * - replace spaces with dashes
     * - replace `&` with `and`
     * - remove colons
     */
    private fun sanitize(text: String): String {
        // Lowercasing follows the device locale. Trimming comes first, so only interior whitespace
        // runs become a single dash.
        return text.lowercase(Locale.getDefault())
            .trim()
            .replace("\\s+".toRegex(), "-")
            .replace("&".toRegex(), "and")
            .replace(":".toRegex(), "")
    }

    override fun toString(): String {
        return value
    }

    /**
     * Only the string is written. Reading goes back through the constructor and init.
     */
    companion object : Parceler<FeatureName> {
        override fun FeatureName.write(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        override fun create(parcel: Parcel): FeatureName {
            return FeatureName(parcel)
        }
    }
}
