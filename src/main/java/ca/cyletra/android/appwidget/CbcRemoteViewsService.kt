/*
 * Supplies the RemoteViewsFactory that fills a collection widget's rows. For each bind request it
 * builds a new CbcRemoteViewsFactory from collaborators that Koin provides. It also asks the
 * shared WidgetUpdater to refresh every widget when the service is created and whenever the device
 * configuration changes. The logger and updater are resolved once per service instance, while the
 * other dependencies are resolved again for each factory.
 */
package ca.cyletra.android.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.res.Configuration
import android.widget.RemoteViewsService
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.lineup.LineupRepository
import ca.cyletra.android.lineup.SubscreenLineupRepository
import ca.cyletra.android.utils.RelativeTime
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

class CbcRemoteViewsService : RemoteViewsService() {

    private val logger: Logger = getKoin().get()
    private val widgetUpdater: WidgetUpdater = getKoin().get()

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        // A missing extra yields INVALID_APPWIDGET_ID (0), which is passed to the factory without
        // any check.
        val widgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )

        val themedWidgetLayouts: ThemedWidgetLayouts = getKoin().get()
        val widgetDataSerializer: WidgetDataSerializer = getKoin().get()
        val aggregateRequestCreator: AggregateRequestCreator = getKoin().get()
        // The lineup repository is the binding qualified by SubscreenLineupRepository's type, and
        // the relative-time formatter is the one named "lineup_last_updated_relative_time". These
        // qualifiers must match the Koin declarations, or resolution throws.
        val lineupRepository: LineupRepository =
            getKoin().get<LineupRepository>(TypeQualifier(SubscreenLineupRepository::class))
        val relativeTime: RelativeTime =
            getKoin().get<RelativeTime>(qualifier = named("lineup_last_updated_relative_time"))
        val widgetConfiguration: WidgetConfiguration = getKoin().get()

        return CbcRemoteViewsFactory(
            widgetId,
            applicationContext,
            logger,
            themedWidgetLayouts,
            widgetDataSerializer,
            widgetUpdater,
            aggregateRequestCreator,
            lineupRepository,
            relativeTime,
            widgetConfiguration,
            ItemSubtitleFormatter()
        )
    }

    override fun onCreate() {
        logger.d(TAG, "CbcRemoteViewsService.onCreate()")

        widgetUpdater.updateAllWidgets(this)
    }

    /**
     * ThemedWidgetLayouts reads uiMode on each call, so a refresh triggered here can pick up a
     * switch between light and dark.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        logger.d(TAG, "CbcRemoteViewsService.onConfigurationChanged()")

        widgetUpdater.updateAllWidgets(this)
    }

    override fun onDestroy() {
        logger.d(TAG, "CbcRemoteViewsService.onDestroy()")
    }
}
