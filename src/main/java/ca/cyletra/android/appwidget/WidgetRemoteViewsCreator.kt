/*
 * Builds the RemoteViews for one home-screen widget instance: a list fed by CbcRemoteViewsService,
 * an empty-state view, click broadcasts to CbcAppWidgetProvider for list items and the logo, and
 * the saved category name. Each intent carries the widget id and gets its extras encoded into its
 * data URI, so separate widget instances never share a list factory or a PendingIntent.
 */
package ca.cyletra.android.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import ca.cyletra.android.R

class WidgetRemoteViewsCreator(
    private val layouts: ThemedWidgetLayouts,
    private val dataSerializer: WidgetDataSerializer
) {

    fun create(context: Context, appWidgetId: Int): RemoteViews {
        return RemoteViews(context.packageName, layouts.widget()).apply {
            setUpContentItemsAdapter(context, appWidgetId)
            setUpEmptyView()
            setUpOpeningOfContentItem(context, appWidgetId)
            setUpCbcLogoClick(context, appWidgetId)
            setTextViewText(R.id.category, dataSerializer.getPersistedCategory(appWidgetId).name)
        }
    }

    private fun RemoteViews.setUpContentItemsAdapter(context: Context, appWidgetId: Int) {
        // Intent equality ignores extras, so the widget id alone would not set two widgets'
        // service intents apart; embedding the extras into the data URI gives each widget its own
        // list factory.
        val serviceIntent = Intent(context, CbcRemoteViewsService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            embedExtrasIntoData()
        }
        setRemoteAdapter(R.id.list_view, serviceIntent)
    }

    private fun RemoteViews.setUpEmptyView() {
        setEmptyView(R.id.list_view, R.id.empty_view)
    }

    private fun RemoteViews.setUpOpeningOfContentItem(context: Context, appWidgetId: Int) {
        setPendingAction(context, appWidgetId, "ca.cyletra.android.widget.OPEN_CONTENT_ITEM",
            R.id.list_view, RemoteViews::setPendingIntentTemplate)
    }

    private fun RemoteViews.setUpCbcLogoClick(context: Context, appWidgetId: Int) {
        setPendingAction(context, appWidgetId, "ca.cyletra.android.widget.OPEN_APP",
            R.id.logo, RemoteViews::setOnClickPendingIntent)
    }

    /**
     * remoteViewsAction takes the RemoteViews setter to apply, so one broadcast construction
     * serves both the list item template and the logo click.
     */
    private fun RemoteViews.setPendingAction(
        context: Context,
        appWidgetId: Int,
        intentAction: String,
        viewId: Int,
        remoteViewsAction: RemoteViews.(Int, PendingIntent) -> Unit
    ) {
        // The request code is the widget id, so the two broadcasts of one widget stay distinct
        // only through their actions; FLAG_MUTABLE lets list items' fill-in intents add their
        // extras to the template, and FLAG_UPDATE_CURRENT replaces the extras of a matching
        // existing PendingIntent.
        val pendingIntent = Intent(context, CbcAppWidgetProvider::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            embedExtrasIntoData()
            // The action is set after embedding, so the data URI encodes the widget id extra but
            // not the action.
            action = intentAction
        }.let { PendingIntent.getBroadcast(
            context, appWidgetId, it, PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_MUTABLE
        ) }

        this.remoteViewsAction(viewId, pendingIntent!!)
    }

    private fun Intent.embedExtrasIntoData() {
        data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
    }
}
