/*
 * Holds one clip record together with details of its show and host, with no behaviour of its own.
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * values, and readers must handle null for each field.
 */
package ca.cyletra.android.listen.data

/**
 * As a data class, equals, hashCode, copy and toString use every property. Equality therefore also
 * compares the polopolyIds list element by element. The duration field is a String, so callers
 * must parse it before doing arithmetic.
 */
data class TheWorldThisHourResponse(
    val clipID: Long? = null,
    val showID: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val src: String? = null,
    val clipType: String? = null,
    val duration: String? = null,
    val releasedAt: Long? = null,
    val podcastable: Boolean? = null,
    val geoTarget: String? = null,
    val airdate: Long? = null,
    val showName: String? = null,
    val showSlug: String? = null,
    val hostName: String? = null,
    val category: String? = null,
    val isFrequentlyUpdated: Boolean? = null,
    val isPodcast: Boolean? = null,
    val adURL: String? = null,
    val showDescription: String? = null,
    val polopolyIds: List<String>? = null,
    val sharingImageUrl: String? = null,
    val itunesCategory: Int? = null,
    val contentTier: String? = null,
    val webURL: String? = null,
    val displayTitle: String? = null,
    val imageURL: String? = null,
    val hostImageURL: String? = null,
    val htmlDescription: String? = null
)
