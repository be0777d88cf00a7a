/*
 * Returns true only for a parsable non-negative float whose fractional part is at least 0.005, so
 * 2.5 passes but 3 and 3.004 do not.
 */
@file:JvmName("NumberUtilsKt")

package ca.cyletra.android.utils

import kotlin.math.abs

fun isPositiveDecimalWithRemainder(strNum: String?): Boolean {
    return if (strNum == null) {
        false
    } else try {
        val d = strNum.toFloat()
        if (d < 0) return false else abs(d) % (1.0) >= 0.005
    } catch (nfe: NumberFormatException) {
        false
    }
}
