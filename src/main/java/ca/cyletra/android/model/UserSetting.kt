/*
 * Maps lowercase setting names to UserSetting constants, with UNKNOWN for anything else.
 */
package ca.cyletra.android.model

import kotlin.jvm.JvmStatic

enum class UserSetting {
    UNKNOWN, CATEGORIES, SUBJECTS, ALERTS;

    companion object {
        @JvmStatic
        fun fromName(name: String): UserSetting {
            // Matching is exact and case-sensitive, so "Alerts" gives UNKNOWN.
            return when (name) {
                "subjects" -> SUBJECTS
                "alerts" -> ALERTS
                "categories" -> CATEGORIES
                else -> UNKNOWN
            }
        }
    }
}
