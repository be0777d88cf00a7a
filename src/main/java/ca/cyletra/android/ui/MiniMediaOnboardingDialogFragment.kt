/*
 * Positions a title-less dialog along the bottom edge in onStart, once its window exists, at full
 * width and content height. Its offset from the bottom is the bottom navigation height in pixels
 * when the tab argument is true, and zero otherwise.
 */
package ca.cyletra.android.ui

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import ca.cyletra.android.utils.dpToPixels

/**
 * Base of the one-time tips shown when the mini player first appears. The dialog sits at the
 * bottom of the screen, lifted above the bottom navigation when "tab_is_visible" says it shows.
 * Subclasses supply the content in onCreateView.
 */
open class MiniMediaOnboardingDialogFragment : DialogFragment() {

    /**
     * Missing arguments or a missing key read as false, which keeps the dialog flush with the
     * bottom.
     */
    protected val isTabVisible: Boolean
        get() = arguments?.getBoolean("tab_is_visible") ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.attributes = window.attributes.apply {
                // With BOTTOM gravity, y counts up from the bottom edge; for example, 56 dp at a
                // density of 3 gives 168 px.
                y = if (isTabVisible) BOTTOM_NAV_HEIGHT_DP.dpToPixels(requireContext()).toInt() else 0
            }
        }
    }

    private companion object {
        /** Material bottom navigation height. */
        const val BOTTOM_NAV_HEIGHT_DP = 56
    }
}
