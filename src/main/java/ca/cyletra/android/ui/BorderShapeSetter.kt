package ca.cyletra.android.ui

import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.utils.getColor

/**
 * Helper class to draw a themed rectangular border as the background of a [View].
 */
class BorderShapeSetter (private val themedContent: ThemedContent){


    /**
     * @param border the Border from the DC configuration to resolve
     */
    fun setBorder(border: RemoteAppConfig.ContextCard.Border, view:View) {
        // Stroke style draws only the outline, so the view's content area stays unpainted.
        val shapeDrawable = ShapeDrawable()
        shapeDrawable.shape = RectShape()
        val shapePaint = shapeDrawable.paint
        shapePaint.color = border.color.getColor(themedContent)
        // The width goes straight to the paint, so it is in pixels, not dp.
        shapePaint.strokeWidth = border.width
        shapePaint.style = Paint.Style.STROKE
        view.background = shapeDrawable
    }
}
