/*
 * Lets callers write id in ids to test whether an integer id is a member.
 */
package ca.cyletra.android.utils

interface LiveCategoryIds {
    operator fun contains(id: Int): Boolean
}
