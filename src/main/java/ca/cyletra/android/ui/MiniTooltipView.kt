/*
 * A constraint layout that inflates the mini tooltip layout into itself. Callers set the tooltip's
 * text and the action run by its got-it button.
 */
package ca.cyletra.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ca.cyletra.android.databinding.MiniTooltipBinding

class MiniTooltipView @JvmOverloads constructor(context: Context,
                                                attributeSet: AttributeSet? = null,
                                                defStyleAttrs: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyleAttrs) {

    private val binding: MiniTooltipBinding

    init {
        // The two-argument inflate attaches the layout's views directly to this view.
        binding = MiniTooltipBinding.inflate(LayoutInflater.from(context), this)
    }

    fun set(text: String, onClick: () -> Unit) {
        binding.tooltipText.text = text
        // Each call replaces the click action set by the call before it.
        binding.gotIt.setOnClickListener { onClick.invoke() }
    }
}
