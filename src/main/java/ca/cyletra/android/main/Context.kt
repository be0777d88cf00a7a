/*
 * Extension functions on Context that look up drawable and layout ids by name in the app's own
 * package and convert dp to whole pixels.
 */
package ca.cyletra.android.main

import android.content.Context
import android.util.TypedValue

fun Context.getDrawableResource(name: String) = resources.getIdentifier(name, "drawable", packageName)

fun Context.getLayoutResource(name: String) = resources.getIdentifier(name, "layout", packageName)

/**
 * The result is truncated, so 10 dp at density 1.75 gives 17 pixels.
 */
fun Context.getDimension(value: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.resources.displayMetrics).toInt()
