/*
 * Models one aggregate item and flattens its nested typeAttributes into the flat properties
 * required by AggregateItemContent and SingleCategoryContent. Image, media, flag, components and
 * url are read straight from typeAttributes, and any missing link in a chain yields null. Every
 * category property comes from the last entry of typeAttributes.categories, so with several
 * categories only the final one counts.
 */
package ca.cyletra.aggregate

data class AggregateItem(
        val localId: Int = 0,
        val screenName: String?,
        val subscreenName: String?,
        val page:Int = 1,
        override val id: String,
        override val type: String,
        override val source: String,
        override val sourceId: String,
        override val title: String,
        override val description: String?,
        override val updatedAt: Long,
        override val publishedAt: Long,
        override val embedTypes: String?,
        val typeAttributes: TypeAttributes
): AggregateItemContent, SingleCategoryContent {

    /**
     * The small image is the 1:1 aspect and the large one below is the 16:9 aspect.
     */
    override val imageSmall: String?
        get() {
            return this.typeAttributes.image?.aspects?.ratio1x1?.url
        }
    override val imageLarge: String?
        get() {
            return this.typeAttributes.image?.aspects?.ratio16x9?.url
        }
    override val mediaStreamType: String?
        get() = this.typeAttributes.mediaStreamType
    /**
     * Null when media or its duration is absent, otherwise converted with toInt().
     */
    override val mediaDuration: Int?
        get() = this.typeAttributes.media?.duration?.toInt()
    override val flag: String?
        get() = this.typeAttributes.flag
    override val components: Components?
        get() = this.typeAttributes.components
    override val url: String?
        get() = this.typeAttributes.url

    override val categoryName: String?
        get() = this.lastCategory()?.name
    override val categoryId: Int?
        get() = this.lastCategory()?.id
    override val categorySlug: String?
        get() = this.lastCategory()?.slug
    override val categoryImage: String?
        get() = this.lastCategory()?.image

    override val categoryLineupSlug: String?
        get() = this.lastCategory()?.metadata?.orderLineupSlug
    override val categoryOrderLineupId: String?
        get() = this.lastCategory()?.metadata?.orderLineupId
    override val categoryTracking: Tracking?
        get() = this.lastCategory()?.metadata?.tracking

    val contextualHeadlines: List<ContextualHeadline>?
        get() = this.typeAttributes.contextualHeadlines
    override val onLiveTime: Long?
        get() = this.typeAttributes.media?.onLiveTime

    /**
     * Null when categories is null or empty; for categories [news, sports] this returns sports.
     */
    private fun lastCategory(): Category? {
        return this.typeAttributes.categories?.lastOrNull()
    }
}
