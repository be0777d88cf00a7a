/*
 * Holds the query of an aggregate request as an immutable value that can travel in a Bundle
 * through Parcelable. The generated equality compares every constructor field, so two requests
 * with the same values are equal. Its fields override AggregateParameters, so code that reads the
 * parameters can take this class or another implementation. The nested Builder fills only some of
 * the fields; the others stay null unless they are passed to the constructor or set through copy.
 * Callers set values in any order and then call build, which copies the current values into a new
 * object, so later builder changes leave a built request as it was.
 */
package ca.cyletra.aggregate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The query of a request for aggregate items. Each non-null field becomes a query parameter of
 * the same name (see [toQueryMap]); [imageDetails] and [include] are only set on the request
 * actually sent, so they never take part in [name].
 */
@Parcelize
data class AggregateRequest(
    override val q: String? = null,
    override val orderLineupId: String? = null,
    override val lineupSlug: String? = null,
    override val categorySet: String? = null,
    override val type: String? = null,
    override val typeSet: String? = null,
    override val excludedCategorySet: String? = null,
    override val categoryIds: String? = null,
    override val categorySlug: String? = null,
    override val inline: String? = null,
    override val pageSize: Int? = null,
    override val page: Int? = null,
    override val date: String? = null,
    override val search: String? = null,
    override val sortOrder: String? = null,
    override val sort: String? = null,
    override val subjects: String? = null,
    override val subjectsSet: String? = null,
    override val source: String? = null,
    override val sourceId: String? = null,
    override val sourceIds: String? = null,
    override val excludedSourceIds: String? = null,
    override val minPubDate: String? = null,
    override val maxPubDate: String? = null,
    override val flag: String? = null,
    override val authorSourceId: String? = null,
    override val includeCount: Boolean? = null,
    override val standaloneOnly: Boolean? = null,
    override val tags: String? = null,
    override val relatedMediaId: String? = null,
    override val targets: String? = null,
    val imageDetails: String? = null,
    val include: String? = null
) : AggregateParameters, Parcelable {

    /**
     * Builds an [AggregateRequest] one field at a time; every setter returns this builder.
     */
    class Builder {
        /**
         * Builder state; every field starts null, and a field never set stays null in the built
         * request.
         */
        private var q: String? = null
        private var orderLineupId: String? = null
        private var lineupSlug: String? = null
        private var categorySet: String? = null
        private var typeSet: String? = null
        private var excludedCategorySet: String? = null
        private var categoryIds: String? = null
        private var categorySlug: String? = null
        private var pageSize: Int? = null
        private var page: Int? = null
        private var sort: String? = null
        private var source: String? = null
        private var sourceId: String? = null

        /**
         * The setter is named query, not q. It assigns whatever it is given, so passing null
         * clears a value set earlier: query("x").query(null) builds with q = null.
         */
        fun query(q: String?): Builder = apply { this.q = q }
        fun orderLineupId(orderLineupId: String?): Builder = apply { this.orderLineupId = orderLineupId }
        fun lineupSlug(lineupSlug: String?): Builder = apply { this.lineupSlug = lineupSlug }
        fun categorySet(categorySet: String?): Builder = apply { this.categorySet = categorySet }
        fun typeSet(typeSet: String?): Builder = apply { this.typeSet = typeSet }
        fun excludedCategorySet(excludedCategorySet: String?): Builder = apply { this.excludedCategorySet = excludedCategorySet }
        fun categoryIds(categoryIds: String?): Builder = apply { this.categoryIds = categoryIds }
        fun categorySlug(categorySlug: String?): Builder = apply { this.categorySlug = categorySlug }
        /**
         * No range check: a zero or negative page size or page goes into the request as given.
         */
        fun pageSize(pageSize: Int?): Builder = apply { this.pageSize = pageSize }
        fun page(page: Int?): Builder = apply { this.page = page }
        fun sort(sort: String?): Builder = apply { this.sort = sort }
        fun source(source: String?): Builder = apply { this.source = source }
        fun sourceId(sourceId: String?): Builder = apply { this.sourceId = sourceId }

        /**
         * Only the thirteen fields this builder keeps are passed, so type, date, search, the
         * Boolean flags, imageDetails, include and the rest take their null defaults. Each call
         * makes a new request, so one builder can produce several.
         */
        fun build(): AggregateRequest = AggregateRequest(
            q = q,
            orderLineupId = orderLineupId,
            lineupSlug = lineupSlug,
            categorySet = categorySet,
            typeSet = typeSet,
            excludedCategorySet = excludedCategorySet,
            categoryIds = categoryIds,
            categorySlug = categorySlug,
            pageSize = pageSize,
            page = page,
            sort = sort,
            source = source,
            sourceId = sourceId
        )
    }
}
