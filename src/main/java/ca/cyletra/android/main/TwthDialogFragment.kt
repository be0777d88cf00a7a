/*
 * Shows a dialog with an instruction sentence containing an inline audio icon and two choices.
 * Tapping play or "not now" reports true or false to twthClickListener and then dismisses the
 * dialog. The dark-theme preference is read once at construction and picks the icon variant.
 * onCreate inflates the binding, routes both buttons to onClick and builds the sentence with the
 * drawable extension.
 */
package ca.cyletra.android.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.cyletra.android.R
import ca.cyletra.android.databinding.FragmentDialogTwthBinding
import ca.cyletra.android.utils.CbcSharedPreferences

class TwthDialogFragment(
    private val context: Context,
    sharePreference: CbcSharedPreferences,
    val twthClickListener: ((Boolean) -> Unit)
) : Dialog(context), View.OnClickListener {

    /**
     * Throws if read before onCreate has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Read once when the dialog is constructed, so a later theme change is not seen by this
     * instance.
     */
    private var isDarkThemeOn: Boolean = sharePreference.isDarkTheme

    private var _binding: FragmentDialogTwthBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = FragmentDialogTwthBinding.inflate(LayoutInflater.from(this.context))
        setContentView(binding.root)
        binding.notNowBtn.setOnClickListener(this)
        binding.playBtnLl.setOnClickListener(this)

        var iconId = R.drawable.audio_icon
        if(isDarkThemeOn){
            iconId = R.drawable.audio_icon_dark_mode
        }

        // The text is assembled as the begin string, a space, the icon, a space and the end
        // string. If the drawable can't be resolved, drawable returns null, the tail is skipped
        // and the TextView receives null.
        val builder = SpannableStringBuilder()
            .append(context.getString(R.string.twthInstructionBegin) + context.getString(R.string.space))
            .drawable(binding.twthInstructionTv, iconId)
            ?.append(context.getString(R.string.space) + context.getString(R.string.twthInstructionTapEnd))
        binding.twthInstructionTv.text = builder
    }

    override fun onClick(view: View?) {
        // Clicks from any other view fall through, and the dialog stays open.
        when (view?.id) {
            R.id.notNowBtn -> {
                twthClickListener(false)
                dismiss()
            }
            R.id.playBtnLl -> {
                twthClickListener(true)
                dismiss()
            }
        }

    }

    /**
     * Appends placeholder characters and covers them with an ImageSpan sized to the TextView's
     * line height, so the icon matches the text size. The placeholder is the resource id written
     * as a decimal string. Returns null when the drawable can't be loaded.
     */
    fun SpannableStringBuilder.drawable(tv: TextView, drawable: Int): SpannableStringBuilder? {
        val drw = ContextCompat.getDrawable(tv.context, drawable) ?: return null
        drw.setBounds(0, 0, tv.lineHeight, tv.lineHeight)
        val image = ImageSpan(drw, ImageSpan.ALIGN_BOTTOM)
        // The start is captured before appending, so the span covers exactly the placeholder
        // characters.
        val start = length
        // Placeholder text that the image span is drawn over
        this.append("$drawable")
        // With INCLUSIVE_EXCLUSIVE, text appended after the end is not pulled into the span, so
        // the tail appended by the caller stays plain text.
        setSpan(image, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

}
