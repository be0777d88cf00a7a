/*
 * Kotlin extension shorthands that pass view visibility, accessibility, themed-attribute lookup
 * and dp/pixel conversion through to ViewUtils. Colour helpers for TextTheme and Background pick
 * the dark or light string by ThemedContent.isDarkTheme and parse it with Color.parseColor, which
 * throws IllegalArgumentException on a malformed string. A Window helper switches edge-to-edge
 * drawing.
 */
package ca.cyletra.android.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import ca.cyletra.android.R
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.TextTheme
import ca.cyletra.android.ui.ThemedContent

fun View.visibleOrGone(isVisible: Boolean) = ViewUtils.setVisibleOrGone(this, isVisible)

fun View.visibleOrInvisible(isVisible: Boolean) = ViewUtils.setVisibleOrInvisible(this, isVisible)

fun Context.getThemedColor(attr: Int): Int =
    ViewUtils.getThemedColor(this, attr)

fun Context.getThemedResource(attr: Int): Int =
    ViewUtils.getThemedResource(this, attr)

/**
 * The Int receiver is widened to Float before conversion, so the fractional result is kept.
 */
fun Int.pixelsToDp(context: Context): Float =
    ViewUtils.convertPixelsToDp(this.toFloat(), context)

fun Int.dpToPixels(context: Context): Float =
    ViewUtils.convertDpToPixel(this.toFloat(), context)

fun View.gone() = ViewUtils.setVisibleOrGone(this, false)
fun View.visible() = ViewUtils.setVisibleOrGone(this, true)
fun View.notImportantForAccessibility() = ViewUtils.notImportantForAccessibility(this)

fun TextTheme.getColor(
    themedContent: ThemedContent
): Int = Color.parseColor(
    if (themedContent.isDarkTheme) darkTheme else lightTheme
)

fun Background.getColor(
    themedContent: ThemedContent
): Int = Color.parseColor(
    if (themedContent.isDarkTheme) darkTheme else lightTheme
)

/**
 * lightStatusBar set to true asks for a light status-bar appearance, which means dark icons.
 */
fun Window.drawBehindSystemBars(
    drawBehind: Boolean,
    lightStatusBar: Boolean,
) {
    // Decor fitting is the inverse of drawBehind, so content is laid out under the bars only when
    // drawBehind is true.
    WindowCompat.setDecorFitsSystemWindows(this, !drawBehind)
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = lightStatusBar

    // Transparent bars are used only when content sits behind them. Otherwise both bars are
    // painted with the theme's colorPrimary.
    if (drawBehind) {
        statusBarColor = Color.TRANSPARENT
        navigationBarColor = Color.TRANSPARENT
    } else {
        statusBarColor = context.resolveThemedAttr(R.attr.colorPrimary)
        navigationBarColor = context.resolveThemedAttr(R.attr.colorPrimary)
    }
}
