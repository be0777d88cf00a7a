/*
 * Shows the video version of the mini-media onboarding. It inflates the video layout and wires its
 * "ok got it" button to dismiss the hosting dialog. The create factory stores the tab-visibility
 * flag under "tab_is_visible" in the fragment arguments.
 */
package ca.cyletra.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import ca.cyletra.android.R

class VideoMiniMediaOnboardingDialogFragment : MiniMediaOnboardingDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mini_media_onboarding_video, container, false).also {
            setupListener(it)
        }
    }

    private fun setupListener(view: View) {
        view.findViewById<Button>(R.id.ok_got_it).apply {
            // If the fragment is not shown as a dialog, dialog is null and the tap does nothing.
            setOnClickListener { dialog?.dismiss() }
        }
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun create(
            isTabVisible: Boolean = false
        ) = VideoMiniMediaOnboardingDialogFragment().apply {
            arguments = bundleOf(
                "tab_is_visible" to isTabVisible
            )
        }

    }

}
