package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

/**
 * One playable asset of a media item: the key is the feed URL or id, the type names the feed
 * (platform, platform-dai, simple, medianet). Either may be null.
 */
data class Assets(
    @SerializedName("key") var key: String? = null,
    @SerializedName("type") var type: String? = null
)
