/*
 * Supplies the sports app's widget settings: the activities to open, the default category asset,
 * one category request, and how fetched categories are relabelled and reordered.
 */
package ca.cyletra.android.sports.appwidget

import android.app.Activity
import ca.cyletra.aggregate.Category
import ca.cyletra.android.appwidget.CategoryRequest
import ca.cyletra.android.appwidget.WidgetConfiguration
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.sports.ui.RouterActivity

class SportsWidgetConfiguration : WidgetConfiguration {
    override fun getRouterActivity(): Class<out Activity> =
        RouterActivity::class.java
    override fun getMainActivity(): Class<out Activity> =
        MainActivity2::class.java
    override fun getDefaultWidgetCategoryAssetName(): String =
        "default_widget_category.json"

    /**
     * If a category named "Sports" exists, a copy of it renamed "Headlines", with lineup slug
     * "sports-app-home", goes first and the original is removed. For example, [News, Sports,
     * Local] becomes [Headlines, News, Local]. With no match, the list is returned unchanged.
     */
    override fun mapCategories(categories: List<Category>): List<Category> =
        categories
            .firstOrNull { it.name == "Sports" }
            ?.let { category ->
                category
                    .copy(
                        name = "Headlines",
                        metadata = category.metadata.copy(orderLineupSlug = "sports-app-home")
                    )
                    .let { listOf(it) + (categories - category) }

            } ?: categories

    override fun getCategoryRequests(): List<CategoryRequest> =
        listOf(CategoryRequest("cbc-sports-apps", false))

    /**
     * Labels are shown only for the category with id 19.
     */
    override fun shouldShowCategoryLabels(category: Category): Boolean =
        category.id == headlinesCategoryId

    private val headlinesCategoryId = 19
}
