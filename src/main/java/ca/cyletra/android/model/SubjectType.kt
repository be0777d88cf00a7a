/*
 * An enum whose constants can be looked up by their integer value.
 */
package ca.cyletra.android.model

enum class SubjectType(val value: Int) {
    HEADER(0),
    ITEM(1);

    companion object {
        /**
         * fromValue(1) returns ITEM; a number that matches no constant makes first throw
         * NoSuchElementException.
         */
        @JvmStatic
        fun fromValue(value: Int) = values().first { it.value == value }
    }
}
