package ca.cyletra.android.lineup

import android.view.ViewGroup

/**
 * isVisible toggles the screen after addTo has attached it to a parent.
 */
interface ErrorScreen {

    var isVisible: Boolean

    fun addTo(viewGroup: ViewGroup)

}
