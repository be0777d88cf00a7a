/*
 * Fetches a page of lineup items over GraphQL, flattens the result into story rows stored through
 * the DAO, and answers from the DAO. getContinuousStories maps the request, sends the query and
 * keeps only entries that pass isStoryWithSupportedEmbedTypes, including the children of content
 * packages. It then replaces, prepends or inserts those rows under a slug picked by getLineUpSlug.
 * Saved stories go through the same DAO under the fixed slug "saved". Fetch errors are logged and
 * dropped, so callers still get the stored rows.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.ContinuousStories
import ca.cyletra.aggregate.RelatedLink
import ca.cyletra.android.data.db.ContinuousStoryDao
import ca.cyletra.android.data.model.GraphQlContentItemsResponse
import ca.cyletra.android.data.service.GraphQlRequestMapper
import ca.cyletra.android.data.service.GraphQlService
import ca.cyletra.android.data.service.StoryGraphQlRequest
import ca.cyletra.android.utils.EmbeddedTypesValidator
import ca.cyletra.logging.Logger

class ContinuousStoryRepository(
    private val service: GraphQlService,
    private val graphQlRequestMapper: GraphQlRequestMapper,
    private val dao: ContinuousStoryDao,
    private val logger: Logger,
    private val embeddedTypesValidator: EmbeddedTypesValidator
) : ContinuousRepository {

    /**
     * The flags act in order: shouldFetch gates the network call, then shouldClear beats
     * addToLeft, and with neither set the new rows are inserted next to the stored ones.
     */
    override suspend fun getContinuousStories(
        aggregateRequest: AggregateRequest,
        shouldFetch: Boolean,
        shouldClear: Boolean,
        addToLeft: Boolean
    ): List<ContinuousStories> {

        // The slug is worked out before any fetch so the final read uses the same key even when
        // fetching is skipped or fails.
        val lineUpSlug = getLineUpSlug(aggregateRequest)

        if (shouldFetch) {
            try {
                // The mapper's output is copied with the request's own pageSize, so that value
                // overrides any page size the mapper set.
                val requestObject = StoryGraphQlRequest(
                    mapOf(
                        REQUEST_NAME to graphQlRequestMapper
                            .mapToGraphQL(aggregateRequest)
                            .copy(pageSize = aggregateRequest.pageSize)
                    )
                )


                val responseObject = service.queryLineup(requestObject.toRequestBody())

                var newList: List<ContinuousStories> = listOf()
                // With no "stories" entry in the response nothing is written, and the call returns
                // the rows already stored.
                val asset = responseObject.data[REQUEST_NAME]
                if (asset != null) {
                    // A response object of another type makes this cast throw; the Throwable catch
                    // below logs it and the DAO is left as it was.
                    val nodes = (asset as GraphQlContentItemsResponse.ContentItemsContainer).nodes
                    // Rows keep response order: a story node adds one row, while a content package
                    // adds its main content first, then qualifying primary links, then secondary
                    // links, so a package with a story main item and two story links yields three
                    // rows.
                    nodes.forEach { aggregateItem ->
                        if (isStoryWithSupportedEmbedTypes(aggregateItem.type, aggregateItem.embedTypes)) {
                            val item = ContinuousStories(
                                lineUpSlug,
                                aggregateItem.sourceId,
                                aggregateItem.type,
                                aggregateItem.embedTypes
                            )
                            newList = newList.plus(item)
                        } else if (aggregateItem.type == "contentpackage" && aggregateItem.components != null) {
                            // The components and mainContent values are unwrapped with !!, so a
                            // package whose components lack mainContent throws here and the whole
                            // page is dropped through the catch.
                            if (isStoryWithSupportedEmbedTypes(
                                    aggregateItem.components!!.mainContent!!.type, aggregateItem.components!!.mainContent!!.embedTypes
                                )
                            ) {
                                val item = ContinuousStories(
                                    lineUpSlug,
                                    aggregateItem.components!!.mainContent!!.sourceId,
                                    aggregateItem.components!!.mainContent!!.type,
                                    aggregateItem.components!!.mainContent!!.embedTypes
                                )
                                newList = newList.plus(item)
                            }
                            // In case type is contentpackage and components.primary have stories items
                            if (aggregateItem.components!!.primary.isNotEmpty()) {
                                aggregateItem.components!!.primary.forEach { components ->
                                    if (components is RelatedLink &&
                                        isStoryWithSupportedEmbedTypes(
                                            components.item!!.type, components.item!!.embedTypes
                                        )
                                    ) newList = newList.plus(
                                        ContinuousStories(
                                            lineUpSlug,
                                            components.item!!.sourceId!!,
                                            components.item!!.type,
                                            components.item!!.embedTypes
                                        )
                                    )
                                }
                            }
                            if (aggregateItem.components!!.secondary.isNotEmpty()) {
                                aggregateItem.components!!.secondary.forEach { components ->
                                    if (components is RelatedLink &&
                                        isStoryWithSupportedEmbedTypes(
                                            components.item!!.type, components.item!!.embedTypes
                                        )
                                    ) newList = newList.plus(
                                        ContinuousStories(
                                            lineUpSlug,
                                            components.item!!.sourceId!!,
                                            components.item!!.type,
                                            components.item!!.embedTypes
                                        )
                                    )
                                }
                            }
                        }
                    }

                    when {
                        // Clearing swaps every stored row for this slug with the fetched ones.
                        shouldClear -> dao.replaceStory(lineUpSlug, newList)
                        addToLeft -> {
                            // The list handed over is the fetched rows followed by the stored
                            // rows, e.g. stored [A, B] and fetched [C] gives [C, A, B].
                            dao.replaceStory(
                                lineUpSlug,
                                newList.plus(dao.getContinuousStories(lineUpSlug))
                            )
                        }
                        else -> dao.insert(newList)
                    }
                }
            } catch (e: Throwable) {
                // Catch all errors and let's continue.
                logger.e(
                    TAG,
                    "Failed to fetch lineups for (${aggregateRequest.lineupSlug})",
                    e
                )
            }
        }

        // This read runs on every path, including after a caught failure, so the result always
        // reflects the DAO's current state.
        return dao.getContinuousStories(lineUpSlug)
    }

    override suspend fun storeSavedStory(
        sourceId: String,
        type: String,
        embedType: String?,
        isSaved: Boolean
    ): List<ContinuousStories> {
        // Saved stories share the table with lineups and are kept apart only by the "saved" slug.
        val story = ContinuousStories("saved", sourceId, type, embedType)

        // An unsupported type or embed is neither inserted nor deleted, but the current saved list
        // is still returned.
        if (isStoryWithSupportedEmbedTypes(type, embedType)) {
            if (isSaved) dao.insert(story) else dao.delete(story)
        }

        return dao.getContinuousStories("saved")
    }

    override suspend fun deleteByStoryId(ids: List<String>, slug: String) {
        // One DAO call per id, each limited to the given slug, and an empty id list does nothing.
        ids.forEach {
            dao.deleteByIDAndSlug(it, slug)
        }
    }

    private fun getLineUpSlug(aggregateRequest: AggregateRequest): String {
        // The first non-null field wins, e.g. a null lineupSlug with categoryIds set uses
        // categoryIds; if all are null, !! throws and the slug falls back to an empty string after
        // logging.
        val LineUpSlug = try {
            (
                aggregateRequest.lineupSlug
                    ?: aggregateRequest.categoryIds
                    ?: aggregateRequest.categorySlug
                    ?: aggregateRequest.subjects
                    ?: aggregateRequest.q
                    ?: aggregateRequest.orderLineupId
                    ?: aggregateRequest.sourceId
                    ?: aggregateRequest.categorySet
                    ?: aggregateRequest.typeSet
                )!!
        } catch (e: NullPointerException) {
            logger.e(
                TAG,
                "Got null lineupSlug string. Aggregate request: $aggregateRequest",
                e
            )
            ""
        }
        return LineUpSlug
    }

    companion object {
        private const val TAG = "ContinuousStoryRepository"
        /**
         * The same key names the query in the request map and is used to read the result back from
         * the response data.
         */
        private const val REQUEST_NAME = "stories"
        const val PAGE_SIZE = 20
    }

    private fun isStoryWithSupportedEmbedTypes(type: String?, embedTypes: String?): Boolean {
        // Only items typed exactly "story" can pass, and their embed types must also be accepted
        // by the validator.
        return type == "story" && embeddedTypesValidator.canHandleEmbeddedTypes(embedTypes)
    }
}
