/*
 * A staggered grid layout manager whose smooth scrolls run at a configurable speed. Each
 * smoothScrollToPosition call builds a new linear smooth scroller, which asks this manager for the
 * direction to its target and times each pixel from millisPerInch and the screen density.
 */
package ca.cyletra.android.ui

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class FastScrollingStaggeredGridLayoutManager : StaggeredGridLayoutManager {

    /**
     * Milliseconds per inch of travel; a lower value gives a faster scroll.
     */
    private val millisPerInch: Float

    constructor(spanCount: Int, orientation: Int, millisPerInch: Float = DEFAULT_MILLIS_PER_INCH)
            : super(spanCount, orientation) {
        this.millisPerInch = millisPerInch
    }

    constructor(context: Context,
                attrs: AttributeSet,
                defStyleAttr: Int,
                defStyleRes: Int,
                millisPerInch: Float = DEFAULT_MILLIS_PER_INCH)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        this.millisPerInch = millisPerInch
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {

        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@FastScrollingStaggeredGridLayoutManager
                        .computeScrollVectorForPosition(targetPosition)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // With the default of 5 on a 480 dpi screen, each pixel takes about 0.0104 ms.
                return millisPerInch / displayMetrics.densityDpi
            }
        }

        // The target is set before the scroll starts, because the scroller moves toward this
        // position once it starts.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        private const val DEFAULT_MILLIS_PER_INCH = 5.0f
    }
}
