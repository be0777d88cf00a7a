/*
 * Contract for reading, adding and removing a set of dismissed id strings.
 */
package ca.cyletra.android.utils

interface CbcSharedPreferencesDelegate {
    fun getDismissedIds(): Set<String>
    fun addDismissedId(dismissedId: String)
    fun removeDismissedId(dismissedId: String)
}
