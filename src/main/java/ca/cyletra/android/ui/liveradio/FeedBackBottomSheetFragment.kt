/*
 * Shows a bottom sheet that asks for a yes-or-no rating, swaps to a thank-you view after either
 * answer, and passes the answer as a Boolean to the constructor callback. All three buttons share
 * one onClick, and the sheet is sized only when the dialog shows.
 */
package ca.cyletra.android.ui.liveradio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.cyletra.android.R
import ca.cyletra.android.databinding.BottomSheetFeedBackBinding
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import com.google.android.material.bottomsheet.BottomSheetDialog

class FeedBackBottomSheetFragment(
    val liveRadioFeedBackSheetClickListener: (isPositive: Boolean) -> Unit,
) : BaseBottomSheetFragment(), View.OnClickListener {

    private lateinit var binding: BottomSheetFeedBackBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetFeedBackBinding.inflate(inflater, container, false)

        // Each new view starts on the question, with the thank-you view hidden.
        binding.feedbackLayout.visible()
        binding.thanksLayout.gone()

        binding.feedBackNegative.setOnClickListener(this)
        binding.feedBackPositive.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizing waits for the show event, when the dialog's sheet container can be found; its
        // minimum height becomes 750 pixels and the root layout takes that height.
        dialog?.setOnShowListener {
            val d = it as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheetInternal?.minimumHeight = 750
            binding.mainLayout.layoutParams.height = bottomSheetInternal?.minimumHeight!!
        }
    }

    /**
     * A vote switches to the thank-you view before the callback gets true or false, and the sheet
     * stays open; only the close icon dismisses, sending no answer.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.feedBackNegative -> {
                setThanksLayout()
                liveRadioFeedBackSheetClickListener.invoke(false)
            }

            R.id.feedBackPositive -> {
                setThanksLayout()
                liveRadioFeedBackSheetClickListener.invoke(true)
            }

            R.id.imgClose -> {
                dismiss()
            }
        }
    }

    private fun setThanksLayout() {
        binding.feedbackLayout.gone()
        binding.thanksLayout.visible()
    }
}
