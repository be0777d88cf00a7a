/*
 * Filters drags on a story RecyclerView with two hooks that share state. Touch interception
 * records where a gesture began and how far it moved, and the scroll-state callback reads that
 * displacement when a drag starts. The instance must be added as both an item-touch listener and a
 * scroll listener, or dx and dy stay zero. It never consumes touches; its only effect is calling
 * stopScroll.
 */
package ca.cyletra.android.ui

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * Stops a horizontally scrolling [RecyclerView] from starting a drag when the gesture that
 * started it moved mostly vertically (beyond the touch slop). Layout managers that scroll in
 * both or neither direction are left alone.
 */
internal class StorySwipeDirectionEnforcer(context: Context) : RecyclerView.OnScrollListener(),
    RecyclerView.OnItemTouchListener {

    private var dx = 0
    private var dy = 0
    private var initialTouchX = 0
    private var initialTouchY = 0
    private var newScrollState = 0
    private var scrollPointerId = -1
    private var touchSlop: Int

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrollPointerId = event.getPointerId(0)
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel, the same way the move coordinates are rounded.
                initialTouchX = (event.x + 0.5f).toInt()
                initialTouchY = (event.y + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex: Int = event.findPointerIndex(scrollPointerId)
                if (pointerIndex < 0) return false
                val x: Int = (event.getX(pointerIndex) + 0.5f).toInt()
                val y: Int = (event.getY(pointerIndex) + 0.5f).toInt()
                // Once dragging, dx and dy are left unchanged, so they keep the displacement from
                // before the drag began.
                if (newScrollState == RecyclerView.SCROLL_STATE_DRAGGING) return false
                dx = x - initialTouchX
                dy = y - initialTouchY
            }
            else -> null
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = newScrollState
        newScrollState = newState
        // newScrollState is stored first so later moves see the current state, and only the
        // idle-to-dragging transition is judged.
        if (oldState != RecyclerView.SCROLL_STATE_IDLE) return
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return

        val layoutManager = recyclerView.layoutManager ?: return
        val canScrollHorizontally: Boolean = layoutManager.canScrollHorizontally()
        val canScrollVertically: Boolean = layoutManager.canScrollVertically()
        if (canScrollHorizontally == canScrollVertically) return
        if (abs(dx) <= touchSlop && abs(dy) <= touchSlop) return
        // A vertical move of more than a third of the horizontal one counts as too vertical. For
        // example, dx=30 and dy=12 give 36 > 30, which stops the scroll, while dx=40 and dy=12 let
        // it run. A vertical-only layout manager passes the checks above but is never stopped
        // here.
        if (canScrollHorizontally && abs(dy * 3) > abs(dx)) {
            recyclerView.stopScroll()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
