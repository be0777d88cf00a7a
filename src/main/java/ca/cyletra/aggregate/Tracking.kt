/*
 * Parcelable record of six analytics strings, with a Builder that needs area and type up front and
 * takes each subsection optionally.
 */
package ca.cyletra.aggregate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tracking(
        val contentarea: String,
        val contenttype: String,
        val subsection1: String,
        val subsection2: String,
        val subsection3: String,
        val subsection4: String
) : Parcelable {
    /**
     * Setters return the builder for chaining; setting a subsection twice keeps the last value.
     */
    class Builder(private val contentarea: String, private val contenttype: String) {
        private var subsection1: String? = null
        private var subsection2: String? = null
        private var subsection3: String? = null
        private var subsection4: String? = null

        fun subsection1(subsection1: String) = apply { this.subsection1 = subsection1 }
        fun subsection2(subsection2: String) = apply { this.subsection2 = subsection2 }
        fun subsection3(subsection3: String) = apply { this.subsection3 = subsection3 }
        fun subsection4(subsection4: String) = apply { this.subsection4 = subsection4 }
        /**
         * Unset subsections become empty strings, e.g. Builder("a","b").subsection2("x").build()
         * gives subsection1 "" and subsection2 "x".
         */
        fun build() = Tracking(
                contentarea,
                contenttype,
                subsection1 ?: "",
                subsection2 ?: "",
                subsection3 ?: "",
                subsection4 ?: ""
        )
    }
}
