/*
 * Gson model for the media content item GraphQL response. Data wraps the content item, whose media
 * block carries playback details such as assets, duration, ad settings, sports and text tracks.
 * Every property is a nullable var with a default, so Kotlin provides a no-argument constructor. A
 * field the JSON omits simply stays null.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

/**
 * The data part of the media content item GraphQL response. Gson fills it by field name, so
 * any link of the chain may be null.
 */
data class Data(
    @SerializedName("contentItem") var contentItem: ContentItem? = null
) {

    /**
     * Descriptive fields of the item. tags and concepts stay null, not empty, when the JSON leaves
     * them out.
     */
    data class ContentItem(
        @SerializedName("type") var type: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("source") var source: String? = null,
        @SerializedName("sourceId") var sourceId: String? = null,
        @SerializedName("mediaId") var mediaId: String? = null,
        @SerializedName("publishedAt") var publishedAt: String? = null,
        @SerializedName("media") var media: Media? = null,
        @SerializedName("showName") var showName: String? = null,
        @SerializedName("image") var image: Image? = null,
        @SerializedName("tags") var tags: List<Tags>? = null,
        @SerializedName("concepts") var concepts: List<Concepts>? = null
    )

    /**
     * Playback details of the item. hasDai is typed as a string and duration as a Double, so
     * callers convert them themselves. assets and textTracks are null when absent.
     */
    data class Media(
        @SerializedName("id") var id: String? = null,
        @SerializedName("contentArea") var contentArea: String? = null,
        @SerializedName("clipType") var clipType: String? = null,
        @SerializedName("streamType") var streamType: String? = null,
        @SerializedName("duration") var duration: Double? = null,
        @SerializedName("assets") var assets: ArrayList<Assets>? = null,
        @SerializedName("adOrder") var adOrder: String? = null,
        @SerializedName("adCategoryExclusion") var adCategoryExclusion: String? = null,
        @SerializedName("brandedSponsorName") var brandedSponsorName: String? = null,
        @SerializedName("hasDai") var hasDai: String? = null,
        @SerializedName("assetKey") var assetKey: String? = null,
        @SerializedName("genre") var genre: String? = null,
        @SerializedName("region") var region: String? = null,
        @SerializedName("sports") var sports: Sports? = null,
        @SerializedName("textTracks") var textTracks: List<TextTracks>? = null
    )
}
