/*
 * Bundle and String helpers the suppliers use to turn absent or empty values into null; each
 * Bundle reader passes a sentinel default and maps it back to null.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

internal fun Bundle.getNonEmptyStringOrNull(key: String) =
    getString(key)?.run { if (isNotEmpty()) this else null }

internal fun Bundle.getValidIntOrNull(key: String) =
    getInt(key, Int.MIN_VALUE).run { if (this != Int.MIN_VALUE) this else null }

internal fun Bundle.getValidLongOrNull(key: String) =
    getLong(key, Long.MIN_VALUE).run { if (this != Long.MIN_VALUE) this else null }

/**
 * Double.MIN_VALUE is the smallest positive double, so a stored value equal to it also reads as
 * null.
 */
internal fun Bundle.getValidDoubleOrNull(key: String) =
    getDouble(key, Double.MIN_VALUE).run {
        if (this != Double.MIN_VALUE) {
            this
        } else {
            null
        }
    }

fun String?.getNonEmptyStringOrNull() =
    this.run { if (isNullOrEmpty()) null else this }

fun String?.getNonEmptyStringOrDefault(default: String) =
    this.run { if (isNullOrEmpty()) default else this }

internal fun setCBCIdBasedOnAuthentication(cbcId: String?, plusId: String?): String? {
    return if (plusId.isNullOrEmpty()) cbcId else null
}
