/*
 * Receives widget broadcasts and routes them by action. An update broadcast tells every widget of
 * this provider to reload its list data. The inherited dispatch then rebuilds each widget's views
 * through onUpdate. Row clicks carry a serialized aggregate item and list position, put on the
 * fill-in intent by the row factory. The widget id in that click intent picks the persisted
 * category, whose name is passed to the router activity.
 */
package ca.cyletra.android.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import ca.cyletra.android.R
import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.logging.Logger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles widget updates and the click broadcasts built by the list rows; dependencies are
 * resolved from Koin on first use (a manifest receiver can be built before the Application starts Koin).
 */
class CbcAppWidgetProvider : AppWidgetProvider(), KoinComponent {

    companion object {
        /**
         * The action strings and extra keys are shared with the row factory, which writes the same
         * keys into each row's click intent.
         */
        private const val ACTION_PREFIX = "ca.cyletra.android.widget"
        const val ACTION_OPEN_CONTENT_ITEM = "$ACTION_PREFIX.OPEN_CONTENT_ITEM"
        const val ACTION_OPEN_APP = "$ACTION_PREFIX.OPEN_APP"
        const val KEY_AGGREGATE_ITEM = "aggregate_item"
        const val KEY_POSITION = "position"
    }

    /**
     * Each `by inject()` resolves on first access, so no dependency is looked up until a callback
     * actually uses it.
     */
    private val remoteViewsCreator: WidgetRemoteViewsCreator by inject()
    private val dataSerializer: WidgetDataSerializer by inject()
    private val cbcTracking: CbcTrackingWrapper by inject()
    private val logger: Logger by inject()
    private val widgetConfiguration: WidgetConfiguration by inject()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        logger.d("CbcWidget", "CbcAppWidgetProvider.onUpdate()")
        // Each id gets its own RemoteViews from the creator, so each widget can differ, for
        // example by its persisted category.
        for (appWidgetId in appWidgetIds) {
            appWidgetManager.updateAppWidget(
                appWidgetId,
                remoteViewsCreator.create(context, appWidgetId)
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_OPEN_CONTENT_ITEM -> openContent(context, intent)
            // This only marks the list data stale, which makes each list's factory run
            // onDataSetChanged; the row views themselves are rebuilt by onUpdate via super.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> refreshAllWidgetContent(context)
            ACTION_OPEN_APP -> openApp(context)
        }
        // The base receiver still sees every action, so standard widget broadcasts such as the
        // update reach onUpdate after the branch above has run.
        super.onReceive(context, intent)
    }

    private fun openContent(context: Context, intent: Intent) {
        // A click intent without this extra, or one whose value deserializes to null, fails here
        // with a NullPointerException.
        val aggregateItem = intent.getStringExtra(KEY_AGGREGATE_ITEM)
            ?.let { dataSerializer.deserializeAggregateItem(it) }!!
        val position = intent.getIntExtra(KEY_POSITION, 0)
        // Falls back to 0 when the intent carries no widget id, and that id is then used to look
        // up the persisted category.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        val category = dataSerializer.getPersistedCategory(appWidgetId)

        cbcTracking.trackStoryOpenedFromWidget(aggregateItem, position)

        // The router activity receives the item's source id, the widget's category name and a
        // from-widget flag.
        val pIntent = Intent(context, widgetConfiguration.getRouterActivity())
            .putExtra("key_content_id", aggregateItem.sourceId)
            .putExtra("widget_category_name", category.name)
            .putExtra("is_from_widget", true)

        context.startActivity(pIntent.withActivityFlags())
    }

    private fun openApp(context: Context) {
        context.startActivity(Intent(context, widgetConfiguration.getMainActivity()).withActivityFlags())
    }

    private fun Intent.withActivityFlags(): Intent {
        // A broadcast receiver has no activity task of its own, so NEW_TASK is needed to start an
        // activity from it.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // CLEAR_TASK replaces any existing task for that activity, so the app opens fresh on the
        // chosen screen.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return this
    }

    private fun refreshAllWidgetContent(context: Context) {
        val widget = ComponentName(context, CbcAppWidgetProvider::class.java)
        val widgetManager = AppWidgetManager.getInstance(context)
        // Applies to every widget id of this provider at once; R.id.list_view must match the
        // collection view in the widget layout.
        widgetManager.notifyAppWidgetViewDataChanged(widgetManager.getAppWidgetIds(widget), R.id.list_view)
    }
}
