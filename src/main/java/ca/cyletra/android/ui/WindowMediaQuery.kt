/*
 * Reports the default display's size in dp. Each read of widthDp or heightDp fills a new Point
 * with the pixel size, takes one axis, converts it with pixelsToDp and truncates it, so 411.7
 * becomes 411.
 */
package ca.cyletra.android.ui

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import ca.cyletra.android.utils.pixelsToDp

class WindowMediaQuery(private val context: Context) : MediaQuery {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    override val widthDp get() = dimension(Point::x)

    override val heightDp get() = dimension(Point::y)

    private fun dimension(block: Point.() -> Int): Int = Point().run {
        windowManager.defaultDisplay.getSize(this)
        this.block().pixelsToDp(context).toInt()
    }
}
