/*
 * Tints an image view with a colour filter, using the colour the text theme resolves against the
 * themed content.
 */
package ca.cyletra.android.ui

import android.widget.ImageView

import ca.cyletra.android.model.TextTheme
import ca.cyletra.android.utils.getColor

class ImageTintSetter(private val themedContent: ThemedContent) {
    fun setTint(textTheme: TextTheme, imageView: ImageView) {
        imageView.setColorFilter(textTheme.getColor(themedContent))
    }
}
