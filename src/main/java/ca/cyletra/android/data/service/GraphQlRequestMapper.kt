/*
 * Translates the categorySet and typeSet of an AggregateRequest between two spellings: upper-snake
 * enum names used as GraphQL arguments, and the same words in lower case joined by hyphens. map
 * goes toward the hyphenated form and mapToGraphQL goes back, each delegating to one private
 * lookup per field. Both lookups of a pair cover the same fixed values, so a known value survives
 * a round trip unchanged.
 */
package ca.cyletra.android.data.service

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.logging.Logger

class GraphQlRequestMapper(private val logger: Logger) {

    /**
     * Only categorySet and typeSet are rewritten. For example, an upper-snake regional category
     * becomes its lower-case hyphenated name, and copy carries every other field over.
     */
    fun map(aggregateRequest: AggregateRequest): AggregateRequest {
        return aggregateRequest.copy(
            categorySet = mapCategorySetToAggregate(aggregateRequest.categorySet),
            typeSet = mapTypeSetToAggregate(aggregateRequest.typeSet)
        )
    }

    /**
     * A request already in GraphQL form comes back unchanged, but each of its two values logs an
     * error on the way, since none matches a hyphenated key.
     */
    fun mapToGraphQL(aggregateRequest: AggregateRequest): AggregateRequest {
        return aggregateRequest.copy(
            categorySet = mapCategorySetToGraphQL(aggregateRequest.categorySet),
            typeSet = mapTypeSetToGraphQL(aggregateRequest.typeSet)
        )
    }

    private fun mapTypeSetToAggregate(typeSet: String?): String? {
        // A null typeSet skips the lookup and stays null, with nothing logged.
        return typeSet?.let {
            when (typeSet) {
                "CBC_NEWS_APPS_FEED_V2" -> "cbc-news-apps-feed-v2"
                "CBC_SPORTS_APPS_OLYMPICS" -> "cbc-sports-apps-olympics"
                "CBC_SPORTS_APPS_FEED" -> "cbc-sports-apps-feed"
                "CBC_SPORTS_APPS_FEED_V2" -> "cbc-sports-apps-feed-v2"
                "CBC_NEWS_APPS_FEED" -> "cbc-news-apps-feed"
                else -> {
                    // An unrecognised value is logged at error level and returned as is, so the
                    // request still goes out with it rather than failing.
                    logger.e(TAG, "Unknown GraphQL typeSet: $typeSet. Returning original typeSet value as fallback.")
                    typeSet
                }
            }
        }
    }

    private fun mapTypeSetToGraphQL(typeSet: String?): String? {
        return typeSet?.let {
            when (typeSet) {
                "cbc-news-apps-feed-v2" -> "CBC_NEWS_APPS_FEED_V2"
                "cbc-news-apps-feed" -> "CBC_NEWS_APPS_FEED"
                "cbc-sports-apps-feed" -> "CBC_SPORTS_APPS_FEED"
                "cbc-sports-apps-feed-v2" -> "CBC_SPORTS_APPS_FEED_V2"
                "cbc-sports-apps-olympics" -> "CBC_SPORTS_APPS_OLYMPICS"
                else -> {
                    logger.e(TAG, "Unknown GraphQL typeSet: $typeSet. Returning original typeSet value as fallback.")
                    typeSet
                }
            }
        }
    }

    /**
     * Matching is exact, so a known category in different letter case also takes the fallback
     * below.
     */
    private fun mapCategorySetToAggregate(categorySet: String?): String? {
        return categorySet?.let {
            when (categorySet) {
                "CBC_SPORTS_APPS" -> "cbc-sports-apps"
                "CBC_NEWS_APPS" -> "cbc-news-apps"
                "CBC_REGIONAL" -> "cbc-regional"
                else -> {
                    logger.e(TAG, "Unknown GraphQL categorySet: $categorySet. Returning original categorySet value as fallback.")
                    categorySet
                }
            }
        }
    }

    private fun mapCategorySetToGraphQL(categorySet: String?): String? {
        return categorySet?.let {
            when (categorySet) {
                "cbc-news-apps" -> "CBC_NEWS_APPS"
                "cbc-sports-apps" -> "CBC_SPORTS_APPS"
                "cbc-regional" -> "CBC_REGIONAL"
                else -> {
                    logger.e(TAG, "Unknown GraphQL categorySet: $categorySet. Returning original categorySet value as fallback.")
                    categorySet
                }
            }
        }
    }

    private companion object {
        const val TAG = "GraphQlRequestMapper"
    }
}
