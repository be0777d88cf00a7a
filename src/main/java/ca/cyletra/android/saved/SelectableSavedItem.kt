/*
 * Pairs a saved item with its state: not selectable, or selectable and selected or not.
 */
package ca.cyletra.android.saved

data class SelectableSavedItem(
    val savedItem : SavedItem,
    val state: State
) : Item() {

    sealed class State {

        object IsNotSelectable : State()

        data class IsSelectable(
            val isSelected: Boolean
        ) : State()
    }
}
