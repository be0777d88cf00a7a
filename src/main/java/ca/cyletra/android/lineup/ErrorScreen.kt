package ca.cyletra.android.lineup

import android.view.ViewGroup

/**
 * setVisible toggles the screen after addTo has attached it to a parent.
 */
interface ErrorScreen {

    fun isVisible(): Boolean

    fun setVisible(value: Boolean)

    fun addTo(viewGroup: ViewGroup)

}
