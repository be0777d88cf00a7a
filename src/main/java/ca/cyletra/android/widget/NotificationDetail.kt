/*
 * Holds the sharing and display details of a story notification, built only through the two
 * companion factories. buildFromStoryId downloads JSON from a base URL plus the story id and reads
 * it with Jackson. buildFromStoryIdGql queries through a GqlRepository and copies the resulting
 * NotificationGqlModel. buildFromStoryId falls back to an empty instance on an empty id, a failed
 * download or a parse error. buildFromStoryIdGql falls back on a null id or a result that is not a
 * NotificationGqlModel. An empty instance has null strings, an empty contentType and drawableId
 * -1. Properties can only be set by the constructors.
 */
package ca.cyletra.android.widget

import android.text.TextUtils
import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.data.handler.GqlRepository
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.model.gql.NotificationGqlModel
import ca.cyletra.android.data.parser.GqlParserNotificationStrategyImpl
import ca.cyletra.android.utils.Network
import ca.cyletra.android.utils.NotificationUtils
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

class NotificationDetail {
    private constructor()

    @Throws(Exception::class)
    private constructor(response: String) : this() {
        val jsonRoot = ObjectMapper().readTree(response)

        type = getTextValue(jsonRoot, "type")
        mediaType =
                if (TextUtils.isEmpty(type) || !type!!.equals("media", ignoreCase = true)) {
                    type
                } else {
                    getTextValue(jsonRoot, "mediatype")
                }

        shareTitle =
                if (TextUtils.isEmpty(getTextValue(jsonRoot, "shareheadline"))) {
                    getTextValue(jsonRoot, "originalheadline")
                } else {
                    getTextValue(jsonRoot, "shareheadline")
                }
        // The tracking keys are read relative to the nested tracking object. If that object is
        // missing, at() gives a missing node and both reads yield empty strings.
        val jsonTracking = jsonRoot.at("/tracking")
        contentArea = getTextValue(jsonTracking, "contentarea")
        contentType = getTextValue(jsonTracking, "contenttype") ?: ""

        shareSummary = getTextValue(jsonRoot, "summary")
        shareUrl = getTextValue(jsonRoot, "url")

        // The image description is chosen by mediaType. It names the JSON key holding the image
        // path, the key holding the summary text, and the drawable id. Without it, all three
        // fields keep their defaults.
        val imageNode = NotificationUtils.getImageDescription(mediaType)

        if (imageNode != null) {
            val iPath = imageNode.getString("IMAGE_PATH")
            // Swap the thumbnail rendition for the larger 16x9 one
            headlineImgUrl = iPath?.let {
                // A path containing original_220 is rewritten to 16x9_620. An absent key gives an
                // empty string rather than null.
                getTextValue(jsonRoot, it)?.replace("original_220", "16x9_620") ?: ""
            }

            val summaryNode = imageNode.getString("SUMMARY_NODE")
            contentDescription = summaryNode?.let { getTextValue(jsonRoot, it) }

            drawableId = imageNode.getInt("DRAWABLE_ID")
        }
    }

    /**
     * Copies the GraphQL model as is, turning a null contentType into an empty string and a null
     * drawableId into -1.
     */
    private constructor(model: NotificationGqlModel): this() {
        this.type = model.type
        this.mediaType = model.mediaType
        this.shareTitle = model.shareTitle
        this.contentArea = model.contentArea
        this.contentType = model.contentType ?: ""
        this.shareSummary = model.shareSummary
        this.shareUrl = model.shareUrl
        this.headlineImgUrl = model.headlineImgUrl
        this.contentDescription = model.contentDescription
        this.drawableId = model.drawableId ?: -1
    }

    /**
     * Uses a JSON Pointer, so a key containing a slash is read as a nested path. A missing node
     * yields an empty string, not null.
     */
    private fun getTextValue(root: JsonNode, key: String): String? {
        return root.at("/$key").asText()
    }

    var type: String? = null
        private set
    var mediaType: String? = null
        private set
    var shareTitle: String? = null
        private set
    var contentArea: String? = null
        private set
    var contentType = ""
        private set
    var shareSummary: String? = null
        private set
    var shareUrl: String? = null
        private set
    var headlineImgUrl: String? = null
        private set
    var contentDescription: String? = null
        private set
    var drawableId = -1
        private set

    companion object {
        @JvmStatic
        fun buildFromStoryIdGql(storyId: String?): NotificationDetail {
            // Only a null id skips the query. An empty string still goes to the repository.
            if (storyId == null) return NotificationDetail()

            val retrofitHelper = GqlRepository(
                gqlParserStrategy = GqlParserNotificationStrategyImpl(),
                gqlHandlerStrategy = null,
                gqlService = RetrofitHelper.getGraphQlServiceNew(CbcApplication.context)
            )

            val responseBody = retrofitHelper.parseGql(
                inputModel = null,
                contentId = storyId
            )

            // Any other result, including null, yields an empty instance.
            return (responseBody as? NotificationGqlModel)?.let {
                NotificationDetail(it)
            } ?: NotificationDetail()
        }

        @JvmStatic
        fun buildFromStoryId(storyId: String?): NotificationDetail {
            val url: String?
            val myResponse: String?
            val notificationDetail: NotificationDetail

            // Both null and empty ids skip the download and leave the response null.
            if (!TextUtils.isEmpty(storyId)) {
                // The URL is the configured base string, then a slash, then the story id.
                url =
                        CbcApplication.context!!.getString(R.string.url_base_polopoly) +
                                "/" +
                                storyId
                // Download errors are printed and turned into a null response, so the parse step
                // below returns an empty instance.
                myResponse = try {
                    Network.downloadString(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    NotificationDetail()
                    null
                }
            } else {
                myResponse = null
            }

            notificationDetail =
                    try {
                        // A null or empty response is routed into the catch by throwing. This way
                        // every failure path ends in the same empty instance.
                        if (TextUtils.isEmpty(myResponse)) {
                            throw Exception("Response Empty")
                        }
                        NotificationDetail(myResponse!!)
                    } catch (e: Exception) {
                        NotificationDetail()
                    }
            return notificationDetail
        }
    }
}
