package ca.cyletra.android.saved

/**
 * What [EditMode] asks of the saved list while the user edits it.
 */
interface EditModeCallbacks {
    /** Makes every saved item selectable, none selected. */
    fun onEditModeStarted()

    /** Makes the items plain again, dropping any selection. */
    fun onEditModeFinished()

    /** Deletes the items selected so far. */
    fun deleteSelectedItems()
}
