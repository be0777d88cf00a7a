/*
 * Calls back when a list has come to rest further down than where it last rested, judged by the
 * index of the first visible item.
 */
package ca.cyletra.android.analytics

import android.widget.AbsListView

class ForwardScrollListener(
    private val callback: Callback
) : AbsListView.OnScrollListener {
    private var currentFirstVisibleItem: Int = 0
    private var previousFirstVisibleItem: Int = 0

    interface Callback {
        fun onScrolledForward()
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        this.currentFirstVisibleItem = firstVisibleItem
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Say it rests at 0, then 5: the callback fires; back to 2: no call, but 2 becomes the
            // new baseline.
            if (currentFirstVisibleItem > previousFirstVisibleItem) {
                callback.onScrolledForward()
            }
            previousFirstVisibleItem = currentFirstVisibleItem
        }
    }
}
