/*
 * Builds AggregateRequest objects for lineups, categories, lineup items and searches. Most entry
 * points pass a builder lambda to withDefaults, which presets the feed type set and excluded
 * category set from string resources, page size 20 and page 1, runs the lambda and builds whatever
 * builder it returns. fromOlympicSearch bypasses withDefaults and sets its own fixed type set,
 * category slug and paging.
 */
package ca.cyletra.android.aggregate

import android.content.Context
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Category
import ca.cyletra.android.R
import ca.cyletra.android.lineup.LineupItem

class AggregateRequestCreator(private val context: Context) {

    fun fromLineupSlug(lineupSlug: String): AggregateRequest = withDefaults {
        lineupSlug(lineupSlug)
            .withCategorySet()
    }

    fun fromOrderLineupId(orderLineupId: String): AggregateRequest = withDefaults {
        orderLineupId(orderLineupId)
            .withCategorySet()
    }

    // comma separated category ids
    fun fromCategoryIds(categoryIds: Set<String>): AggregateRequest = withDefaults {
        // The ids are joined in the set's iteration order, so setOf("3", "7") gives "3,7".
        categoryIds(categoryIds.joinToString(","))
    }

    fun fromLineupItemToCategory(lineupItem: LineupItem): AggregateRequest = withDefaults {
        // The lineup slug is added only when it is non-blank, but categoryIds is always called,
        // with null when the item has no categoryId.
        if (!lineupItem.categoryLineupSlug.isNullOrBlank())
            lineupSlug(lineupItem.categoryLineupSlug)
        categoryIds(lineupItem.categoryId?.toString())
    }

    fun mainProductFeed(): AggregateRequest = fromLineupSlug(
        context.getString(R.string.main_lineup_slug)
    )

    fun fromCategoryByCuration(
        category: Category,
        block: AggregateRequest.Builder.() -> AggregateRequest.Builder = { this }
    ): AggregateRequest = withDefaults {

        // A non-blank order lineup slug wins; otherwise the order lineup id is passed on, even
        // when it is null.
        if (!category.metadata.orderLineupSlug.isNullOrBlank())
            lineupSlug(category.metadata.orderLineupSlug)
        else
            orderLineupId(category.metadata.orderLineupId)
        categorySlug("empty-category")

        // The caller's block runs after the fields above, so it can override them, and the builder
        // it returns is the one that gets built.
        block()
    }

    fun fromCategoryByRecency(
        category: Category,
        block: AggregateRequest.Builder.() -> AggregateRequest.Builder = { this }
    ): AggregateRequest = withDefaults {
        categoryIds("${category.id}")
        block()
    }

    fun fromOlympicSearch(query: String): AggregateRequest = AggregateRequest.Builder()
        .query(query)
        .typeSet("cbc-sports-apps-olympics")
        .categorySlug("summer-paralympics")
        .pageSize(20)
        .page(1)
        .sortByRecency()
        .build()

    fun fromSearch(query: String): AggregateRequest = withDefaults {
        query(query)
            .withCategorySet()
            .sortByRecency()
    }

    fun withDefaults(
        block: AggregateRequest.Builder.() -> AggregateRequest.Builder
    ): AggregateRequest = block(
        AggregateRequest.Builder()
            .typeSet(context.getString(R.string.aggregate_content_type_set_feed))
            .excludedCategorySet(context.getString(R.string.excluded_category_set))
            .pageSize(20)
            .page(1)
    ).build()

    private fun AggregateRequest.Builder.sortByRecency(): AggregateRequest.Builder =
        sort("-updatedAt")

    /**
     * Lineup, order lineup and general search requests use this to add the category set from a
     * string resource.
     */
    private fun AggregateRequest.Builder.withCategorySet(): AggregateRequest.Builder =
        categorySet(context.getString(R.string.aggregate_content_category_set))
}
