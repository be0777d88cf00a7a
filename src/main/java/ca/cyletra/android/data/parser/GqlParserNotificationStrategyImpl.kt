/*
 * Turns the content item of a GraphQL story response into one NotificationGqlModel, which parse
 * wraps in a list. parseGql picks a deep-link type, takes the section content area and item type
 * from the inherited parseTracking, looks up a drawable id for the deep-link type, and copies the
 * text and image fields. A missing content item, or any exception thrown in these steps, is logged
 * and gives null instead of being passed on to the caller.
 */
package ca.cyletra.android.data.parser

import android.text.TextUtils
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.NotificationGqlModel
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.StoryContentItem
import ca.cyletra.android.utils.NotificationUtils
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent

class GqlParserNotificationStrategyImpl : IGqlParserStrategy {

    private val logger: Logger = KoinJavaComponent.get(
        Logger::class.java
    )

    /**
     * When parseGql returns null, for a missing content item or a failed parse, the list is empty.
     */
    override fun parse(inputModel: GqlBaseModel<StoryContentItem>?, contentId: String?) =
        ArrayList(listOfNotNull<BaseGqlModel>(parseGql(inputModel, contentId)))

    override fun parseGql(inputModel: GqlBaseModel<StoryContentItem>?, contentId: String?): NotificationGqlModel? {
        return try {
            val parsedContentItem = inputModel?.data?.contentItem
            if (parsedContentItem != null) {
                // A type equal to "media", ignoring case, gives the media stream type. For
                // example, type "Media" with stream type "live" gives "live". Any other type is
                // used as it is, and a null type gives an empty string.
                val deepLinkType = when {
                    (parsedContentItem.type != null && !TextUtils.isEmpty(parsedContentItem.type) && parsedContentItem.type.equals(
                        "media", true
                    )) -> {
                        parsedContentItem.mediaStreamType
                    }

                    else -> {
                        parsedContentItem.type ?: ""
                    }
                }

                val title = parsedContentItem.title
                // Destructuring reads the first two Tracking values. parseTracking fills these, in
                // order, with the section content area and the item type.
                val (collection,
                    trackingId) = parseTracking(parsedContentItem)
                val description = parsedContentItem.description
                val deepLinkLocation = parsedContentItem.url
                val deck = parsedContentItem.deck
                // If the image, its aspects or the 16x9 entry is null, this falls back to an empty
                // string.
                val imageUrl = parsedContentItem.image?.aspects?.ratio16x9?.url ?: ""
                // This lookup uses deepLinkType. Anything it throws is caught below and makes the
                // whole result null.
                val iconResourceId =
                    NotificationUtils.getImageDescription(deepLinkType).getInt("DRAWABLE_ID")
                NotificationGqlModel(
                    type = parsedContentItem.type,
                    mediaType = deepLinkType,
                    shareTitle = title,
                    contentArea = collection,
                    contentType = trackingId,
                    shareSummary = description,
                    shareUrl = deepLinkLocation,
                    headlineImgUrl = imageUrl,
                    contentDescription = deck,
                    drawableId = iconResourceId
                )
            } else {
                // The whole input is serialized into the log, so the response that had no content
                // item can be inspected.
                logger.e(
                    TAG, "Failed to fetch notification details on $contentId.", Throwable(
                        "Failed to fetch notification details on $contentId. Response " +
                                "received from server ${Gson().toJson(inputModel)}"
                    )
                )
                null
            }
        } catch (e: Exception) {
            // Only the exception message is kept in the log. The original exception is not
            // attached as a cause.
            logger.e(
                TAG, "Failed to parse notification details on $contentId.", Throwable(
                    "Failed to parse notification details on $contentId. Caused by ${e.message}"
                )
            )
            null
        }
    }
}
