/*
 * Drives the contextual action bar that deletes saved items. Creating the mode adds an
 * always-shown delete action and tells the callbacks that editing began. Tapping that action
 * deletes the selection and closes the mode. Closing by any route tells the callbacks that editing
 * ended. The held ActionMode lets finish close the mode from outside.
 */
package ca.cyletra.android.saved

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import ca.cyletra.android.R

/**
 * Action mode in which saved items are selected and deleted. Started by the host activity's
 * startSupportActionMode; it stays open until the user deletes, dismisses it or [finish] is called.
 */
class EditMode(private val callbacks: EditModeCallbacks) : ActionMode.Callback {

    private var actionMode: ActionMode? = null

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        menu.add(Menu.NONE, DELETE_ICON_ID, Menu.NONE, R.string.delete_saved_articles)
            .setIcon(android.R.drawable.ic_menu_delete)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        callbacks.onEditModeStarted()
        return true
    }

    /**
     * Returns false because the menu built in onCreateActionMode never changes.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return when (item.itemId) {
            DELETE_ICON_ID -> {
                callbacks.deleteSelectedItems()
                // Finishing the mode leads to onDestroyActionMode, which reports the end of
                // editing.
                mode.finish()
                true
            }
            else -> false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
        callbacks.onEditModeFinished()
    }

    /**
     * Closes the action mode if it is open; does nothing otherwise.
     */
    fun finish() {
        actionMode?.finish()
    }

    companion object {
        private const val DELETE_ICON_ID = 1
    }
}
