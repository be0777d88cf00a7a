/*
 * Shows a sign-in prompt dialog with close, sign-in and create-account controls. onCreate inflates
 * the view binding and routes all three clicks to onClick. onClick reports the tapped control to
 * the constructor callback through three flags and then dismisses the dialog. onStart makes the
 * window background transparent so that only the inflated layout is drawn. A helper extension can
 * also place a drawable inline in text.
 */
package ca.cyletra.android.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ca.cyletra.android.R
import ca.cyletra.android.databinding.FragmentDialogMandatoryAuthenticationBinding

open class UpcomingMandatoryAuthenticationDialog(
    private val context: Context,
    val mandatoryAuthenticationClickListener: ((enableClose: Boolean, isClickedSignIn: Boolean, isClickedCreateAccount: Boolean) -> Unit)
) : Dialog(context), View.OnClickListener {

    private var _binding: FragmentDialogMandatoryAuthenticationBinding? = null
    /**
     * This getter throws if it is read before onCreate sets _binding; nothing here clears it
     * again.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = FragmentDialogMandatoryAuthenticationBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.closeImg.setOnClickListener(this)
        binding.signInButton.setOnClickListener(this)
        binding.createAccountBtn.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // This replaces the dialog window's default background, so only the layout's own
        // background shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onClick(view: View?) {
        // Each known id sets exactly one flag to true. A null view or any other id skips the
        // callback, but the dialog is still dismissed.
        when(view?.id) {
            R.id.closeImg -> mandatoryAuthenticationClickListener
                .invoke(true, false, false)
            R.id.signInButton -> mandatoryAuthenticationClickListener
                .invoke(false, true, false)
            R.id.createAccountBtn -> mandatoryAuthenticationClickListener
                .invoke(false, false, true)
        }
        // This runs after the callback for every click, so the caller is notified before the
        // dialog closes.
        dismiss()
    }

    /**
     * Returns null and leaves the builder unchanged if the drawable cannot be loaded. Otherwise it
     * returns this same builder with the image appended, sized as a square of the TextView's line
     * height (a 48 px line gives a 48×48 image).
     */
    fun SpannableStringBuilder.drawable(tv: TextView, @DrawableRes drawableId: Int) : SpannableStringBuilder? =
        ContextCompat.getDrawable(tv.context, drawableId)?.let {
            it.setBounds(0, 0, tv.lineHeight, tv.lineHeight)
            val span = ImageSpan(it, ImageSpan.ALIGN_BOTTOM)
            val start = length
            // The id text is a placeholder that the image span covers
            append(drawableId.toString())
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span, but text
            // appended after it does not.
            setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            this
        }

}
