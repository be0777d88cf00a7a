/*
 * Maps purpose ids to enum entries for lookup.
 */
package com.aldavio.cmplib.domain

enum class Purpose(val id: String) {
    ESSENTIAL("essential-VwQGRAKw"),
    PERFORMANCE("?"),
    PERSONALISED_ADS("personaliz-CbNGLdPX"),
    PERSONALISED_CONTENT("personaliz-rT2hmC9K");

    companion object {
        /**
         * Matches ids case-insensitively and returns the first entry in declaration order, or null
         * when none matches.
         */
        fun byNameIgnoreCaseOrNull(input: String): Purpose? = Purpose.entries.firstOrNull { it.id.equals(input, ignoreCase = true) }
    }
}
