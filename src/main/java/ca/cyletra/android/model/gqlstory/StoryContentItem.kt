/*
 * Holds one story content item as a data class in which every property is mutable, nullable and
 * defaults to null, so an instance can be built empty and filled in field by field.
 */
package ca.cyletra.android.model.gqlstory

import ca.cyletra.android.data.model.Content

/**
 * Equality, hashing and copy cover all properties, so changing any var changes the hash; leadMedia
 * and similarlinks hold untyped values, so readers must check their types before use.
 */
data class StoryContentItem(
    var type: String? = null,
    var image: GqlImageModel? = null,
    var description: String? = null,
    var flag: String? = null,
    var sourceId: String? = null,
    var title: String? = null,
    var deck: String? = null,
    var updatedAt: String? = null,
    var publishedAt: String? = null,
    var mediaStreamType: String? = null,
    var wordCount: Int? = null,
    var editorialSource: String? = null,
    var leadMedia: Map<String, Any>? = null,
    var relatedLinks: List<GqlRelatedLinks>? = null,
    var similarlinks: Any? = null,
    var url: String? = null,
    var authors: List<GqlAuthor>? = null,
    var authorDisplay: String? = null,
    var section: GqlSection? = null,
    var advertising: GqlAdvertising? = null,
    var corrections: List<GqlCorrections>? = null,
    var clarifications: List<GqlClarification>? = null,
    var byline: String? = null,
    var body: ParsedBodyModel? = null,
    var concepts: List<Content.Concepts>? = null,
    var tags: List<Content.Tags>? = null,
    var sponsor: GqlSponsor? = null,
    var photoGallery: GqlPhotoGallery? = null,
    var embedTypes: String? = null,
    var mediaId: String? = null
)
