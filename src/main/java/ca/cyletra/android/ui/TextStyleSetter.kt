/*
 * Applies color, size, typeface and gravity to any number of TextViews at once. Null views are
 * skipped, and a default is used when a style value is null or unrecognized.
 */
package ca.cyletra.android.ui

import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.widget.TextView

import ca.cyletra.android.model.TextTheme
import ca.cyletra.android.utils.getColor

class TextStyleSetter(private val themedContent: ThemedContent) {

    // Color
    fun setTextColor(text: TextTheme, vararg textViews: TextView?) {
        for (tv in textViews) tv?.setTextColor(text.getColor(themedContent))
    }

    // Size
    fun setTextSize(size: Int?, vararg textViews: TextView?) {
        // A null size becomes 14, in the TextView's default unit of scaled pixels.
        for (tv in textViews) tv?.textSize = size?.toFloat() ?: 14f
    }

    // Bold, italic or normal
    fun setTextTypeface(weight: String?, vararg textViews: TextView?) {
        val style = getTypeface(weight ?: "normal")
        // Creating from the view's current typeface keeps its family and changes only the style. A
        // value such as "bold italic" maps to normal.
        for (tv in textViews) tv?.setTypeface(Typeface.create(tv.typeface, style), style)
    }


    // Applies a typeface with an explicit weight; only takes effect on API 28+
    fun setTextTypeface(
        typeface: Typeface,
        weight: Int,
        italic: Boolean,
        vararg textViews: TextView?
    ) {
        for (tv in textViews) {
            // Below API 28 this loop does nothing, because the weighted Typeface.create overload
            // needs that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tv?.typeface = Typeface.create(typeface, weight, italic)
            }
        }
    }

    // Alignment
    fun setTextGravity(gravity: String?, vararg textViews: TextView?) {
        for (tv in textViews) tv?.gravity = getGravity(gravity ?: "center")
    }

    // "bold" | "italic" | anything else is normal
    private fun getTypeface(weight: String) = when (weight) {
        "bold" -> Typeface.BOLD
        "italic" -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }

    // "start" | "end" | anything else is center
    private fun getGravity(alignment: String) = when (alignment) {
        "start" -> Gravity.START
        "end" -> Gravity.END
        else -> Gravity.CENTER
    }
}
