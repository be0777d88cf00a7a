/*
 * Wraps a Gson-parsed GraphQL media response and exposes its nested fields to SasContent and other
 * callers, with a null anywhere in the chain giving an empty string or another default. Asset
 * lookup by request type drives the SMIL and MediaNet URLs and the guid. The guid is in turn the
 * last fallback for sasId.
 */
package ca.cyletra.android.model

import android.net.Uri
import ca.cyletra.android.data.handler.media.AbstractMediaFeedHandler.RequestType
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class GqlDataSetForMediaItem(
	@SerializedName("data") var data: Data? = Data()
) : SasContent {
	override val contentArea get() = data?.contentItem?.media?.contentArea ?: ""

	override val title get() = data?.contentItem?.title ?: ""

	override val audioVideo get() = data?.contentItem?.type ?: ""

	override val type get() = data?.contentItem?.media?.clipType ?: ""

	override val liveOnDemand get() = data?.contentItem?.media?.streamType ?: ""

	override val duration get() = data?.contentItem?.media?.duration ?: 0.0

	override val sport get() = data?.contentItem?.media?.sports?.name ?: ""

	override val keywords get() = parseKeywords(data?.contentItem?.concepts, data?.contentItem?.tags)

	override val brandedSponsorName get() = data?.contentItem?.media?.brandedSponsorName ?: ""

	override val region get() = data?.contentItem?.media?.region ?: ""

	override val sasId: String get() {
		// A missing mediaId reads as "0", so "0" and "-1" count as absent; e.g. a null mediaId and
		// a blank sourceId fall through to getGuid, which may itself give "-1".
		return if (getMediaId().isNotBlank() && getMediaId() != "-1" && getMediaId() != "0") {
			getMediaId()
		} else if (getSourceId().isNotBlank()) {
			getSourceId()
		} else getGuid()
	}

	fun getCaptionsUrl() = ""

	fun getDescription()= data?.contentItem?.description ?: ""

	fun getAdOrder()= data?.contentItem?.media?.adOrder ?: ""

	fun getAdCategoryExclusion()= data?.contentItem?.media?.adCategoryExclusion ?: ""

	fun getId()= data?.contentItem?.media?.id ?: ""

	/**
	 * Case-insensitive, so "LIVE" also counts as live.
	 */
	fun isLive() = liveOnDemand.equals("live", true)

	fun getDai() = data?.contentItem?.media?.hasDai ?: ""

	fun getThumbnailUrl() = data?.contentItem?.image?.derivative?.fileurl ?: ""

	fun getShowName() = data?.contentItem?.showName ?: ""

	fun getGenre() = data?.contentItem?.media?.genre ?: ""

	fun getMediaId() = data?.contentItem?.mediaId ?: "0"

	fun getSourceId() = data?.contentItem?.sourceId ?: ""

	/**
	 * When publishedAt is missing, this falls back to the current time in milliseconds.
	 */
	fun getPubDate() = data?.contentItem?.publishedAt?.toLong() ?: System.currentTimeMillis()

	fun getSource() = data?.contentItem?.source ?: ""

	fun getGuid(): String {
		var id: String? = null
		// The guid is derived only when the asset list is present; otherwise it stays null.
		data?.contentItem?.media?.assets?.let { assets ->
			getKeyByRequestType(RequestType.PLATFORM)?.let {
				// Takes the second-to-last path segment of the PLATFORM key, e.g. a path
				// /a/ID/file gives "ID".
				id = Uri.parse(it).pathSegments[Uri.parse(it).pathSegments.size - 2]
			} ?: run {
				getKeyByRequestType(RequestType.SIMPLE)?.let {
					id = Uri.parse(it).lastPathSegment
				}
			}
		}
		// Gives "-1" when no matching asset yields an id.
		return id ?: "-1"
	}

	fun getSmilUrlId() = getGuid()

	@Suppress("DEPRECATION")
	fun getSmilUrl() = getKeyByRequestType(RequestType.PLATFORM)

	@Suppress("DEPRECATION")
	fun getMediaNetUrl() = getKeyByRequestType(RequestType.MEDIANET)

	fun getKeyByRequestType(requestType: RequestType): String? {
		// Hyphens in asset types become underscores before a case-insensitive match against the
		// enum name, e.g. "platform-dai" matches PLATFORM_DAI. The first match wins.
		return data?.contentItem?.media?.assets?.find { (_, type) ->
			type?.replace("-", "_", ignoreCase = true).equals(requestType.name, ignoreCase = true)
		}?.key
	}

	/**
	 * A null hasDai gives false; otherwise the text must equal "true" in any case.
	 */
	fun isDai() = data?.contentItem?.media?.hasDai.equals(true.toString(), true)

	fun getDataSetAssetKey() = data?.contentItem?.media?.assetKey ?: ""

	private fun parseKeywords(concepts: List<Concepts>?, tags: List<Tags>?) : String {
		// When both lists are null, Gson serializes null as the text "null".
		return GsonBuilder().create().toJson(
			if (concepts == null && tags == null) {
				null
			} else {
				Keywords(tags, concepts)
			}
		)
	}

	/**
	 * Returns the asset right after the first PLATFORM_DAI asset, e.g. [simple, platform-dai,
	 * platform] gives platform. It gives null when that asset is last or absent.
	 */
	fun getNextAssetAfterDai(): Assets? =
		data?.contentItem?.media?.assets?.zipWithNext()?.firstOrNull { (firstAsset, _) ->
			firstAsset.type?.replace("-", "_", ignoreCase = true).equals(
				RequestType.PLATFORM_DAI.toString(), true
			)
		}?.second
}
