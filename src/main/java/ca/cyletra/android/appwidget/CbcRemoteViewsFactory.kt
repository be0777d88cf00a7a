/*
 * Supplies the rows of one widget's collection list. onDataSetChanged blocks on the lineup
 * repository to fetch items for the widget's persisted category, choosing a curated or a recency
 * request limited to one source. It replaces the in-memory list, which getCount and getViewAt then
 * read. Each row gets a title, a subtitle, a synchronously loaded image, a media badge and a
 * fill-in intent that the provider reads on click.
 */
package ca.cyletra.android.appwidget

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Category
import ca.cyletra.aggregate.hasCuratedFeed
import ca.cyletra.android.R
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.lineup.LineupRepository
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.getTAG
import ca.cyletra.android.utils.RelativeTime
import ca.cyletra.logging.Logger

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.util.Locale

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

/**
 * Serves one widget id, and every category-dependent choice below is keyed to that id.
 */
internal class CbcRemoteViewsFactory(
    private val appWidgetId: Int,
    private val appContext: Context,
    private val logger: Logger,
    private val layouts: ThemedWidgetLayouts,
    private val dataSerializer: WidgetDataSerializer,
    private val widgetUpdater: WidgetUpdater,
    private val requestCreator: AggregateRequestCreator,
    private val lineupRepository: LineupRepository,
    private val lastUpdatedRelativeTime: RelativeTime,
    private val widgetConfiguration: WidgetConfiguration,
    private val itemSubtitleFormatter: ItemSubtitleFormatter,
) : RemoteViewsService.RemoteViewsFactory {

    override fun onCreate() {
        logger.d(getTAG(), "CbcRemoteViewsFactory.onCreate()")
        widgetUpdater.updateAllWidgets(appContext)
    }

    /**
     * Shared state between onDataSetChanged, which refills it, and getCount or getViewAt, which
     * read it.
     */
    private val lineupItems = mutableListOf<LineupItem>()
    /**
     * Lazy, so the persisted category is read once on first use and stays fixed for this factory's
     * lifetime.
     */
    private val category: Category by lazy {
        dataSerializer.getPersistedCategory(
            appWidgetId
        )
    }

    private val shouldShowCategoryLabels: Boolean by lazy {
        widgetConfiguration.shouldShowCategoryLabels(category)
    }

    override fun onDataSetChanged() {
        // Blocking keeps the list filled before the host calls getCount; the list factory may do
        // this work synchronously here.
        runBlocking {
            logger.d(getTAG(), "CbcRemoteViewsFactory.onDataSetChanged")

            // Limits the request to Polopoly-sourced content
            val polopolySource: AggregateRequest.Builder.() -> AggregateRequest.Builder = {
                source("Polopoly")
            }

            // Categories with a curated feed are fetched in curation order; all others are fetched
            // by recency.
            val request = if (category.hasCuratedFeed()) {
                requestCreator.fromCategoryByCuration(category, polopolySource)
            } else {
                requestCreator.fromCategoryByRecency(category, polopolySource)
            }

            // The clear runs before the fetch is evaluated, so if the fetch throws the list is
            // left empty rather than stale.
            lineupItems.clear()
            lineupItems.addAll(
                lineupRepository.getLineupItems(
                    clearScreenCache = true,
                    aggregateRequest = request,
                    shouldFetch = true,
                    screenName = "widget"
                )
                    .first().data ?: emptyList()
            )
        }
    }

    override fun getViewAt(position: Int): RemoteViews? = when {
        // Guards positions past the end, for example when the list shrank after the host read the
        // count.
        position >= lineupItems.size -> null
        else -> {
            val item = lineupItems[position]
            RemoteViews(appContext.packageName, layouts.widgetItem()).also { view ->
                view.setTitle(item)
                view.setSubtitle(item)
                view.setImage(item)
                view.setMediaOverlay(item)
                view.setOnClickAction(item, position)
            }
        }
    }

    private fun RemoteViews.setTitle(lineupItem: LineupItem) {
        // A contextual headline is used only when its lineup slug equals this category's order
        // lineup slug; otherwise the item title is shown.
        val headline = lineupItem.aggregateItem.contextualHeadlines
            ?.firstOrNull { it.contextualLineupSlug == category.metadata.orderLineupSlug }

        val headlineText = headline?.headline ?: lineupItem.title
        setTextViewText(R.id.title, headlineText)
    }

    private fun RemoteViews.setSubtitle(lineupItem: LineupItem) {
        val timestamp = lastUpdatedRelativeTime.from(lineupItem.updatedAt)
        // Uppercased in the device's default locale; a null category name stays null.
        val itemCategoryName = lineupItem.categoryName?.uppercase(Locale.getDefault())

        itemSubtitleFormatter.getSubtitle(
            lastUpdate = timestamp,
            categoryName = itemCategoryName,
            shouldShowCategoryLabels = shouldShowCategoryLabels
        ).also { subtitle ->
            when (subtitle) {
                // Both cases set visibility, so a recycled view hidden earlier is shown again when
                // text is later set.
                NoSubtitle -> setViewVisibility(R.id.subtitle, View.GONE)
                is TextSubtitle -> {
                    setViewVisibility(R.id.subtitle, View.VISIBLE)
                    setTextViewText(R.id.subtitle, subtitle.text)
                }
            }
        }
    }

    private fun RemoteViews.setImage(lineupItem: LineupItem) {
        // Null when the item has no small image; the load then fails and is logged, clearing the
        // image view.
        val url = lineupItem.imageSmall?.let { CbcUtils.getResizedUrl(it, "Resize%3D620") }
        try {
            // submit().get() blocks until Glide delivers the center-cropped, corner-rounded
            // bitmap.
            setImageViewBitmap(
                R.id.image,
                GlideApp
                    .with(appContext)
                    .asBitmap()
                    .load(url)
                    .apply(
                        RequestOptions()
                            .transforms(
                                CenterCrop(),
                                RoundedCorners(
                                    appContext.resources
                                        .getDimension(R.dimen.widget_image_corner_radius).toInt()
                                )
                            )
                    )
                    .submit()
                    .get()
            )
        } catch (throwable: Throwable) {
            // Any failure, including a null url, is logged and leaves the image view cleared
            // instead of failing the row.
            logger.e(getTAG(), "Failed to download image for widget item, url: $url", throwable)
            setImageViewBitmap(R.id.image, null)
        }
        // Set whether or not the image loaded.
        setContentDescription(R.id.image, lineupItem.description)
    }

    private fun RemoteViews.setMediaOverlay(lineupItem: LineupItem) {
        // All three badges are hidden first so a recycled row never keeps a badge from another
        // item.
        listOf(R.id.video_overlay, R.id.audio_overlay, R.id.photogallery_overlay).forEach { id ->
            setViewVisibility(id, View.GONE)
        }
        // Only these three type strings show a badge; any other type leaves all badges hidden.
        when (lineupItem.type) {
            "photogallery" -> R.id.photogallery_overlay
            "audio" -> R.id.audio_overlay
            "video" -> R.id.video_overlay
            else -> null
        }?.let { setViewVisibility(it, View.VISIBLE) }
    }

    private fun RemoteViews.setOnClickAction(lineupItem: LineupItem, position: Int) {
        val intent = Intent()
            .putExtra(
                CbcAppWidgetProvider.KEY_AGGREGATE_ITEM,
                dataSerializer.serializeAggregateItem(lineupItem.aggregateItem)
            )
            .putExtra(CbcAppWidgetProvider.KEY_POSITION, position)
        // The system merges this fill-in intent into the collection's pending-intent template when
        // the row's container is tapped.
        setOnClickFillInIntent(R.id.container, intent)
    }

    override fun getLoadingView(): RemoteViews =
        RemoteViews(appContext.packageName, layouts.loadingView())

    override fun onDestroy() {
        // Reading the category here loads it if no row or refresh has done so yet.
        CbcTracking.trackWidgetDelete(appContext, category.name)
    }

    override fun getCount(): Int = lineupItems.size
    /**
     * Ids are positions, reported as stable, so the same position is treated as the same row
     * across refreshes.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Every row uses the single item layout.
     */
    override fun getViewTypeCount(): Int = 1
    override fun hasStableIds(): Boolean = true
}
