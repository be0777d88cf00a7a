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
        private var q: String? = null
        private var orderLineupId: String? = null
        private var lineupSlug: String? = null
        private var categorySet: String? = null
        private var type: String? = null
        private var typeSet: String? = null
        private var excludedCategorySet: String? = null
        private var categoryIds: String? = null
        private var categorySlug: String? = null
        private var inline: String? = null
        private var pageSize: Int? = null
        private var page: Int? = null
        private var date: String? = null
        private var search: String? = null
        private var sortOrder: String? = null
        private var sort: String? = null
        private var subjects: String? = null
        private var subjectsSet: String? = null
        private var source: String? = null
        private var sourceId: String? = null
        private var sourceIds: String? = null
        private var excludedSourceIds: String? = null
        private var minPubDate: String? = null
        private var maxPubDate: String? = null
        private var flag: String? = null
        private var authorSourceId: String? = null
        private var includeCount: Boolean? = null
        private var standaloneOnly: Boolean? = null
        private var tags: String? = null
        private var relatedMediaId: String? = null
        private var targets: String? = null

        fun query(q: String?): Builder = apply { this.q = q }
        fun orderLineupId(orderLineupId: String?): Builder = apply { this.orderLineupId = orderLineupId }
        fun lineupSlug(lineupSlug: String?): Builder = apply { this.lineupSlug = lineupSlug }
        fun categorySet(categorySet: String?): Builder = apply { this.categorySet = categorySet }
        fun type(type: String?): Builder = apply { this.type = type }
        fun typeSet(typeSet: String?): Builder = apply { this.typeSet = typeSet }
        fun excludedCategorySet(excludedCategorySet: String?): Builder = apply { this.excludedCategorySet = excludedCategorySet }
        fun categoryIds(categoryIds: String?): Builder = apply { this.categoryIds = categoryIds }
        fun categorySlug(categorySlug: String?): Builder = apply { this.categorySlug = categorySlug }
        fun inline(inline: String?): Builder = apply { this.inline = inline }
        fun pageSize(pageSize: Int?): Builder = apply { this.pageSize = pageSize }
        fun page(page: Int?): Builder = apply { this.page = page }
        fun date(date: String?): Builder = apply { this.date = date }
        fun search(search: String?): Builder = apply { this.search = search }
        fun sortOrder(sortOrder: String?): Builder = apply { this.sortOrder = sortOrder }
        fun sort(sort: String?): Builder = apply { this.sort = sort }
        fun subjects(subjects: String?): Builder = apply { this.subjects = subjects }
        fun subjectsSet(subjectsSet: String?): Builder = apply { this.subjectsSet = subjectsSet }
        fun source(source: String?): Builder = apply { this.source = source }
        fun sourceId(sourceId: String?): Builder = apply { this.sourceId = sourceId }
        fun sourceIds(sourceIds: String?): Builder = apply { this.sourceIds = sourceIds }
        fun excludedSourceIds(excludedSourceIds: String?): Builder = apply { this.excludedSourceIds = excludedSourceIds }
        fun minPubDate(minPubDate: String?): Builder = apply { this.minPubDate = minPubDate }
        fun maxPubDate(maxPubDate: String?): Builder = apply { this.maxPubDate = maxPubDate }
        fun flag(flag: String?): Builder = apply { this.flag = flag }
        fun authorSourceId(authorSourceId: String?): Builder = apply { this.authorSourceId = authorSourceId }
        fun includeCount(includeCount: Boolean?): Builder = apply { this.includeCount = includeCount }
        fun standaloneOnly(standaloneOnly: Boolean?): Builder = apply { this.standaloneOnly = standaloneOnly }
        fun tags(tags: String?): Builder = apply { this.tags = tags }
        fun relatedMediaId(relatedMediaId: String?): Builder = apply { this.relatedMediaId = relatedMediaId }
        fun targets(targets: String?): Builder = apply { this.targets = targets }

        fun build(): AggregateRequest = AggregateRequest(
            q = q,
            orderLineupId = orderLineupId,
            lineupSlug = lineupSlug,
            categorySet = categorySet,
            type = type,
            typeSet = typeSet,
            excludedCategorySet = excludedCategorySet,
            categoryIds = categoryIds,
            categorySlug = categorySlug,
            inline = inline,
            pageSize = pageSize,
            page = page,
            date = date,
            search = search,
            sortOrder = sortOrder,
            sort = sort,
            subjects = subjects,
            subjectsSet = subjectsSet,
            source = source,
            sourceId = sourceId,
            sourceIds = sourceIds,
            excludedSourceIds = excludedSourceIds,
            minPubDate = minPubDate,
            maxPubDate = maxPubDate,
            flag = flag,
            authorSourceId = authorSourceId,
            includeCount = includeCount,
            standaloneOnly = standaloneOnly,
            tags = tags,
            relatedMediaId = relatedMediaId,
            targets = targets
        )
    }
}
