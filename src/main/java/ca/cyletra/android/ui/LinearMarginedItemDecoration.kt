/*
 * Item decoration that spaces rows by offsets only; it draws nothing.
 */
package ca.cyletra.android.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap of [margin] pixels between neighbouring items of a vertical linear list; the first
 * item gets no leading gap.
 */
class LinearMarginedItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, so such a
        // view gets no gap, just like position 0.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = margin
        }
    }
}
