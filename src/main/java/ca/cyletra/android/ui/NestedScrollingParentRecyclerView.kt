/*
 * Lets a scrollable item inside the list pass on the vertical scroll it cannot use. The list
 * accepts any nested scroll that includes the vertical axis and records it through
 * NestedScrollingParentHelper. It takes nothing before the child scrolls. Afterwards it scrolls
 * itself by the child's unconsumed distance and adds how far it actually moved to the consumed
 * array.
 */
package ca.cyletra.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that also takes part in nested scrolling as a parent: vertical scroll left over
 * by a nested-scrolling child (an embedded scrollable item) scrolls the list itself.
 */
class NestedScrollingParentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private val parentHelper = NestedScrollingParentHelper(this)

    /**
     * Scrolls without a vertical component are declined, so horizontal-only gestures never reach
     * the list.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // The child scrolls first; only what it leaves over moves the list.
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        val before = computeVerticalScrollOffset()
        scrollBy(0, dyUnconsumed)
        // The offset difference is reported rather than dyUnconsumed, because scrollBy moves less
        // near either end of the list; 40 px left over with 10 px of list remaining adds only 10.
        consumed[1] += computeVerticalScrollOffset() - before
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // This older callback has no consumed array, so a throwaway one absorbs the result.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes
}
