/*
 * Refreshes every placed instance of CbcAppWidgetProvider by asking AppWidgetManager for their ids
 * and pushing a freshly created RemoteViews to each one; when no widgets are placed the loop does
 * nothing.
 */
package ca.cyletra.android.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

class WidgetUpdater(private val remoteViewsCreator: WidgetRemoteViewsCreator) {

    fun updateAllWidgets(context: Context) =
        AppWidgetManager.getInstance(context).let { appWidgetManager ->
            val thisWidget = ComponentName(context, CbcAppWidgetProvider::class.java)
            val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
            for (widgetId in allWidgetIds) {
                appWidgetManager.updateAppWidget(
                    widgetId,
                    remoteViewsCreator.create(context, widgetId)
                )
            }
        }
}
