/*
 * Top-level helpers: one finds the index of an element by a percentage of the elements of a given
 * type, and one strips HTML tags.
 */
package ca.cyletra.android.data.parser

import java.lang.reflect.InvocationTargetException

/**
 * This returns the index of the first T element past the given share of all T elements. For
 * example, with 4 T elements and percentage 50, count is 2 and the third T is returned. A null
 * list, or no element past the share (such as percentage 100), gives 0.
 */
inline fun <reified T> getIndexOfObjectTypeByPercentage(arr: ArrayList<Any>?, percentage: Double): Int {
    if (arr != null) {
        val count = (arr.count { it is T } * percentage / 100).toInt()
        var typeCount = 0
        arr.forEachIndexed { index, any ->
            try {
                if (any is T) {
                    typeCount += 1
                    if (typeCount > count) return@getIndexOfObjectTypeByPercentage index
                }
            } catch (e: InvocationTargetException) {
                println(e.message)
            }
        }
    }
    return 0
}

/**
 * Removes tags only; entities such as &amp; are left unchanged.
 */
fun removeHtmlFromStringWithRegex(string: String): String {
    return string.replace(Regex("<[^>]*>"), "")
}
