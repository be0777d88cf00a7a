/*
 * Persists each widget's chosen category as JSON in shared preferences, keyed by the widget id's
 * decimal string, so id 42 uses key "42". It also converts aggregate items to and from JSON with
 * Moshi. A widget with nothing stored falls back to a default category parsed from an app asset.
 */
package ca.cyletra.android.appwidget

import android.content.Context
import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.Category
import ca.cyletra.android.utils.CbcSharedPreferences
import com.squareup.moshi.JsonAdapter
import java.io.InputStreamReader

class WidgetDataSerializer(
    private val appContext: Context,
    private val prefs: CbcSharedPreferences,
    private val categoryJsonAdapter: JsonAdapter<Category>,
    private val aggregateJsonAdapter: JsonAdapter<AggregateItem>,
    private val widgetConfiguration: WidgetConfiguration
) {

    /**
     * Parsed on the first fallback and then reused. `use` closes the reader, and a missing asset
     * or bad JSON throws at that access.
     */
    private val defaultCategory: Category by lazy {
        InputStreamReader(appContext.assets.open(widgetConfiguration.getDefaultWidgetCategoryAssetName()))
            .buffered().use { bufferedReader ->
                getCategory(bufferedReader.readText())
            }
    }

    fun putCategory(appWidgetId: Int, category: Category) {
        prefs.putString(appWidgetId.toString(), categoryJsonAdapter.toJson(category))
    }

    fun getPersistedCategory(appWidgetId: Int): Category =
        prefs.getString(appWidgetId.toString(), null)?.let {
            getCategory(it)
        } ?: defaultCategory

    /**
     * `!!` throws when Moshi returns null, as it does for the JSON literal null.
     */
    fun getCategory(categoryJson: String): Category =
        categoryJsonAdapter.fromJson(categoryJson)!!

    fun serializeAggregateItem(aggregateItem: AggregateItem): String =
        aggregateJsonAdapter.toJson(aggregateItem)

    fun deserializeAggregateItem(aggregateItemJson: String): AggregateItem =
        aggregateJsonAdapter.fromJson(aggregateItemJson)!!

}
