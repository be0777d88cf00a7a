/*
 * Sets left and right offsets for each item from its column index in a StaggeredGridLayoutManager.
 * Items without staggered layout params get no offset. So do items under another layout manager,
 * full-span items, and items not yet laid out.
 */
package ca.cyletra.android.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spaces the columns of a staggered grid [horizontalGap] pixels apart. With [includeEdges] the
 * outer columns also keep that gap from the list's edges (a single column gets it on both
 * sides). Full-span items are left as they are.
 */
class StaggeredMarginItemDecoration(
    private val horizontalGap: Int,
    private val includeEdges: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: return
        if (params.isFullSpan) return

        // The span is unknown (-1) until the item has been laid out once.
        val spanIndex = params.spanIndex.takeIf { it >= 0 } ?: return
        if (includeEdges) {
            // Each column gives up an equal share so all columns stay the same width.
            outRect.left = horizontalGap - spanIndex * horizontalGap / spanCount
            outRect.right = (spanIndex + 1) * horizontalGap / spanCount
        } else {
            // Here the edges get nothing: a gap of 30 and 3 columns gives 0 and 20, 10 and 10,
            // then 20 and 0. Each column loses 20 pixels, and the gaps between columns stay 30.
            outRect.left = spanIndex * horizontalGap / spanCount
            outRect.right = horizontalGap - (spanIndex + 1) * horizontalGap / spanCount
        }
    }
}
