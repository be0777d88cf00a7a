/*
 * Describes the shape of a content-items query response as nested immutable data classes: a map
 * from string keys to containers, each holding a list of content items, and each item carrying
 * optional category entries.
 */
package ca.cyletra.android.data.model

import ca.cyletra.aggregate.Components
import ca.cyletra.aggregate.ContextualHeadline
import ca.cyletra.aggregate.ImageDetails
import ca.cyletra.aggregate.Media
import ca.cyletra.aggregate.Tracking

data class GraphQlContentItemsResponse(
    val data: Map<String, ContentItemsContainer>
) {
    data class ContentItemsContainer(
        val nodes: List<ContentItem>
    ) {
        /**
         * Nullable fields mark values an item may lack; components, media, image and contextual
         * headlines use types from the aggregate package.
         */
        data class ContentItem(
            val id: String,
            val title: String,
            val description: String,
            val source: String,
            val sourceId: String,
            val url: String?,
            val type: String,
            val updatedAt: Long,
            val publishedAt: Long,
            val embedTypes: String?,
            val imageLarge: String?,
            val imageSmall: String?,
            val flag: String,
            val mediaDuration: Int?,
            val mediaStreamType: String?,
            val components: Components?,
            val categories: List<Category>?,
            val contextualHeadlines: List<ContextualHeadline>?,
            val media: Media?,
            val image: ImageDetails?,
        ) {
            /**
             * Each category has its own id, image, slug and tracking data, separate from those of
             * the item it belongs to.
             */
            data class Category(
                val id: Int,
                val name: String,
                val slug: String,
                val image: String?,
                val lineupSlug: String,
                val trackingMetadata: Tracking,
                val adHierarchy: String
            )
        }
    }
}
