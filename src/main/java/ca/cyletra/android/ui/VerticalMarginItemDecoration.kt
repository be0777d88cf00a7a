/*
 * RecyclerView decoration that adds a fixed bottom offset to every item, the last one included.
 */
package ca.cyletra.android.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item [verticalMargin] pixels of space below it.
 */
class VerticalMarginItemDecoration(private val verticalMargin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Top, left and right stay as RecyclerView passed them in.
        outRect.bottom = verticalMargin
    }
}
