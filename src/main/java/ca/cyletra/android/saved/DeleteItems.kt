/*
 * One-method contract for removing saved items, given their ids as a list.
 */
package ca.cyletra.android.saved

/**
 * Removes the saved items with the given ids.
 */
interface DeleteItems {
    fun deleteItems(ids: List<String>)
}
