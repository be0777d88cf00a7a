package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.GraphQlContentItemResponse
import ca.cyletra.android.data.service.GraphQlService
import ca.cyletra.android.data.service.StoryKeywordGraphQlRequest
import ca.cyletra.logging.Logger

class GraphQlStoryRepository(
    private val service: GraphQlService,
    private val logger: Logger
): StoryRepository{

    companion object {
        private const val TAG = "StoryRepository"
        private const val REQUEST_NAME = "story"
    }

    /**
     * Kept as fields but cleared at the start of each call, so a story with no tags or concepts
     * returns null lists.
     */
    private var tags: ArrayList<Content.Tags>? = null
    private var concepts: ArrayList<Content.Concepts>? = null

    override suspend fun fetchStoryKeywords(sourceId: String):
            Pair<ArrayList<Content.Tags>?, ArrayList<Content.Concepts>?> {
        tags = null
        concepts = null
        // Any failure, including a malformed response, is logged and swallowed, so callers get
        // null lists.
        try {
            val body =
                StoryKeywordGraphQlRequest(
                    variables =
                        mapOf(
                            REQUEST_NAME to Story(sourceId = sourceId)
                        )
                ).toRequestBody()
            val response = service.queryStoryForKeywords(
                body
            )
            // The key "story" names both the request variable and the response field.
            response.data[REQUEST_NAME]?.let {
                val contentItemContainer = response.data[REQUEST_NAME]

                // Lists are rebuilt only when the response has entries, so an empty result leaves
                // them null.
                if (contentItemContainer?.tags?.isNotEmpty() == true) {
                    tags = ArrayList()
                    contentItemContainer.tags.forEach {
                        tags?.add(Content.Tags(it.type,  it.name))
                    }
                }

                if (contentItemContainer?.concepts?.isNotEmpty() == true) {
                    concepts = ArrayList()
                    contentItemContainer.concepts.forEach {
                        concepts?.add(Content.Concepts(it.type, it.path))
                    }
                }
            }
        } catch (e: Throwable) {
            logger.e(TAG, "Failed to fetch story keywords for $sourceId", e)
        }

        // Either side of the pair may be null when no keywords were found for this story.
        return Pair(tags, concepts)
    }

    data class Story(
        val sourceId: String
    )
}
