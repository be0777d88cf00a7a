/*
 * Maps the content item of a GraphQL story response to one RouterGqlModel holding its type, url,
 * embed types and source id. Null fields become empty strings. A missing content item and a thrown
 * exception both go through printLogger and give null, which parse turns into an empty list.
 */
package ca.cyletra.android.data.parser

import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.RouterGqlModel
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.StoryContentItem
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent

class GqlParserRouterStrategyImpl : IGqlParserStrategy {
    private val logger: Logger = KoinJavaComponent.get(
        Logger::class.java
    )

    /**
     * As in the notification strategy, a null from parseGql gives an empty list.
     */
    override fun parse(inputModel: GqlBaseModel<StoryContentItem>?, contentId: String?) =
        ArrayList(listOfNotNull(parseGql(inputModel, contentId)))

    override fun parseGql(inputModel: GqlBaseModel<StoryContentItem>?, contentId: String?): BaseGqlModel? {
        return try {
            // return@parseGql leaves the function with the model. The run branch below runs only
            // when the response, its data or its content item is null.
            inputModel?.data?.contentItem?.let { parsedContentItem ->
                return@parseGql RouterGqlModel(
                    type = parsedContentItem.type ?: "",
                    url = parsedContentItem.url ?: "",
                    embedTypes = parsedContentItem.embedTypes ?: "",
                    sourceId = parsedContentItem.sourceId ?: ""
                )
            } ?: kotlin.run {
                printLogger(contentId, inputModel)
                null
            }
        } catch (e: Exception) {
            printLogger(contentId, inputModel)
            null
        }
    }

    /**
     * Both failure paths use this same message, so the log does not show whether the item was
     * missing or mapping threw. The serialized input is attached either way.
     */
    private fun printLogger(contentId: String?, inputModel: GqlBaseModel<StoryContentItem>?) {
        val message = "Failed to fetch $contentId in router"
        logger.e(TAG, message, Throwable("$message. Response received from backend is ${Gson().toJson(inputModel)} "))
    }
}
