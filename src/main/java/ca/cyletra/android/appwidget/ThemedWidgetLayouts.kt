/*
 * Chooses light or dark widget layout resources from the context's night-mode bits, which are
 * checked again on every call. Masking uiMode 0x21 (night yes, normal type) with 0x30 gives 0x20,
 * which selects dark. Night-no and undefined both select light.
 */
package ca.cyletra.android.appwidget

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.LayoutRes
import ca.cyletra.android.R

class ThemedWidgetLayouts(private val context: Context) {

    fun widget(): Int = lightOrDark(R.layout.widget_light, R.layout.widget_dark)
    fun widgetItem(): Int = lightOrDark(R.layout.widget_item_light, R.layout.widget_item_dark)
    fun loadingView(): Int = lightOrDark(R.layout.widget_loading_light, R.layout.widget_loading_dark)

    private fun lightOrDark(@LayoutRes lightId: Int, @LayoutRes darkId: Int) =
        if (context.isSystemDarkMode()) darkId else lightId

    private fun Context.isSystemDarkMode(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
}
