/*
 * Shows a dialog offering live radio, reporting play as true and decline as false through the
 * constructor callback, then closing itself. onCreate inflates the layout and wires both buttons
 * to the shared onClick. onStart clears the window background.
 */
package ca.cyletra.android.ui.liveradio

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ca.cyletra.android.R
import ca.cyletra.android.databinding.FragmentDialogLiveRadioBinding

class LiveRadioDialogFragment(
    private val context: Context,
    val liveRadioClickListener: (isPlay: Boolean) -> Unit,
) : Dialog(context), View.OnClickListener {
    private var _binding: FragmentDialogLiveRadioBinding? = null
    /**
     * Throws until onCreate has assigned the binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = FragmentDialogLiveRadioBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.notNowBtn.apply {
            setOnClickListener(this@LiveRadioDialogFragment)
        }

        binding.playBtnLl.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.notNowBtn -> {
                liveRadioClickListener.invoke(false)
            }

            R.id.playBtnLl -> {
                liveRadioClickListener.invoke(true)
            }
        }
        // Runs after the callback on every click, so the callback runs while the dialog is still
        // showing.
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Appends the resource id's decimal digits as placeholder text and covers them with an image
     * span sized to one square line height. With a builder of length 4 and a 10-digit id, the span
     * covers 4 to 14; text later inserted at 4 joins the span, text at 14 does not. Returns null
     * and leaves the builder unchanged when the drawable cannot be loaded.
     */
    fun SpannableStringBuilder.drawable(tv: TextView, @DrawableRes drawable: Int): SpannableStringBuilder? {
        val image = ContextCompat.getDrawable(tv.context, drawable)
        if (image != null) {
            image.setBounds(0, 0, tv.lineHeight, tv.lineHeight)
            val span = ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM)
            val start = this.length
            this.append(drawable.toString())
            val end = this.length
            this.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            return this
        }
        return null
    }
}
