package ca.cyletra.android.data.service

import ca.cyletra.aggregate.AggregateRequest

/**
 * The GraphQL argument names whose values are enums (upper-snake, see [GraphQlRequestMapper]) and
 * so are written unquoted.
 */
private val aggregateEnumParameters = listOf("categorySet", "typeSet")

/**
 * Fields of one embedded item of a content package component or a context card.
 */
private const val embeddedItemFields = "id sourceId type title embedTypes publishedAt updatedAt"

/**
 * Fields of a lineup item, as read into GraphQlContentItemsResponse.ContentItem.
 */
private const val contentItemFields = "nodes { " +
        "id title description source sourceId url type updatedAt publishedAt embedTypes " +
        "imageLarge imageSmall flag mediaDuration mediaStreamType " +
        "components { " +
        "mainContent { $embeddedItemFields } " +
        "primary { type localheadline text item { $embeddedItemFields } } " +
        "secondary { type localheadline text item { $embeddedItemFields } } " +
        "tertiary { type localheadline text item { $embeddedItemFields } } " +
        "} " +
        "categories { id name slug image lineupSlug adHierarchy " +
        "trackingMetadata { contentarea contenttype subsection1 subsection2 subsection3 subsection4 } } " +
        "contextualHeadlines { context_id contextual_lineup_slug headline } " +
        "media { duration streamType onLiveTime } " +
        "image { aspects { ratio16x9 { url } ratio1x1 { url } } } " +
        "}"

/**
 * One lineup per entry: the key names the lineup in the response, the value is its request.
 */
class ContentItemsGraphQlRequest(functions: Map<String, AggregateRequest>) : GraphQlRequest(
    "contentItems",
    functions,
    "allContentItems",
    { aggregateEnumParameters.contains(it) },
    "lineupFields",
    "ContentItemConnection",
    contentItemFields
)

/**
 * The stories of a lineup, for swiping from one story to the next.
 */
class StoryGraphQlRequest(functions: Map<String, AggregateRequest>) : GraphQlRequest(
    "stories",
    functions,
    "allContentItems",
    { aggregateEnumParameters.contains(it) },
    "storyFields",
    "ContentItemConnection",
    contentItemFields // read into the same ContentItem as a lineup, so it asks for the same fields
)

/**
 * The tags and concepts of one story, by its source id.
 */
class StoryKeywordGraphQlRequest(variables: Map<String, Any>) : GraphQlRequest(
    "storyKeywords",
    variables,
    "contentItem",
    emptyList<String>()::contains,
    "keywordFields",
    "ContentItem",
    "tags { name type } concepts { type path }"
)
