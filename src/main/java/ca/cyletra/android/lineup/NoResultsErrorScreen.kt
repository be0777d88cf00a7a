/*
 * An ErrorScreen backed by the no-results layout. addTo inflates the view into the given group and
 * hides it. isVisible and setVisible then read and toggle that one view through visibleOrGone.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ca.cyletra.android.R
import ca.cyletra.android.utils.visibleOrGone

/**
 * Shown when a lineup loads with no items while the device is online.
 */
class NoResultsErrorScreen : ErrorScreen {
    companion object {
        const val NAME = "no_results_error_screen"
    }

    private lateinit var view: View

    /**
     * view is set only in addTo; calling this or setVisible earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun isVisible(): Boolean = view.isVisible

    override fun setVisible(value: Boolean) = view.visibleOrGone(value)

    override fun addTo(viewGroup: ViewGroup) {
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.view_no_results, viewGroup, false)
        // The field is assigned before the view is added and hidden, because setVisible reads it.
        this.view = view
        viewGroup.addView(view)

        // The screen starts hidden; callers show it by calling setVisible(true).
        setVisible(false)
    }
}
