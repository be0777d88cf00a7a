/*
 * Passes each scroll callback to every listener in the list, in list order, so several listeners
 * can share one list view, which holds only one scroll listener.
 */
package ca.cyletra.android.ui

import android.widget.AbsListView

class CompoundScrollListener(
    private val delegates: List<AbsListView.OnScrollListener>
) : AbsListView.OnScrollListener {

    override fun onScroll(
        view: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // With an empty list, scroll events are dropped.
        for (listener in delegates) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        for (listener in delegates) {
            listener.onScrollStateChanged(view, scrollState)
        }
    }
}
