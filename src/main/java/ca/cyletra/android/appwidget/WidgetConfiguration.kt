/*
 * Declares the hooks a host app implements: which activities to open, which category requests to
 * offer, the default category asset, per-category label visibility and category list mapping.
 */
package ca.cyletra.android.appwidget

import android.app.Activity
import ca.cyletra.aggregate.Category

/**
 * Allows widget to remain white-label (easy to customize).
 */
interface WidgetConfiguration {
    fun shouldShowCategoryLabels(category: Category): Boolean
    fun getMainActivity(): Class<out Activity>
    fun getRouterActivity(): Class<out Activity>
    fun getCategoryRequests(): List<CategoryRequest>
    fun getDefaultWidgetCategoryAssetName(): String
    fun mapCategories(categories: List<Category>): List<Category>
}
