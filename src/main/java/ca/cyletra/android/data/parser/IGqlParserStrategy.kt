/*
 * Extends the single-item parser contract with parse, which returns a list, and gives
 * implementations shared default helpers. convertStringToStoryModel reads JSON into a story model.
 * parseTracking builds a Tracking record from a content item's section tracking fields, title, url
 * and dates. It calls parseAuthorsForTracking for an author string and parseKeywords for a JSON
 * string of tags and concepts.
 */
package ca.cyletra.android.data.parser

import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.Tracking
import ca.cyletra.android.model.gqlstory.GqlAuthor
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.GqlStoryModel
import ca.cyletra.android.model.gqlstory.StoryContentItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Locale

interface IGqlParserStrategy : IBaseGqlParser {
    fun parse(inputModel: GqlBaseModel<StoryContentItem>?, contentId: String? = null): ArrayList<BaseGqlModel>

    fun convertStringToStoryModel(inputString: String): GqlStoryModel? {
        // The anonymous TypeToken subclass passes GqlStoryModel's type to Gson. Malformed JSON
        // makes Gson throw instead of returning null.
        return Gson().fromJson(inputString, object : TypeToken<GqlStoryModel>() {}.type)
    }

    fun parseAuthorsForTracking(authorsList: List<GqlAuthor>?, byline: String?): String {
        val stringBuilder = StringBuilder()
        authorsList?.forEach {
            stringBuilder.append(it.name)
            stringBuilder.append(",")
        }
        stringBuilder.append(byline ?: "")
        // For example, authors "Ann Lee" and "Bo Ray" with a null byline give "Ann Lee,Bo Ray,",
        // which becomes "ann-lee,bo-ray". The trailing comma is removed only when the byline is
        // empty or blank.
        return stringBuilder.toString().trim().trimEnd(',').replace(" ", "-", true)
            .lowercase(Locale.CANADA)
    }

    private fun parseKeywords(
        concepts: List<Content.Concepts>?,
        tags: List<Content.Tags>? = null
    ): String {
        // When both lists are null, Gson serializes the null keywords as the string "null", not as
        // an empty string.
        val keywords: Content.Keywords? = if ((tags == null) && (concepts == null)) {
            null
        } else {
            Content.Keywords(
                tags = tags,
                concepts = concepts
            )
        }
        val gson = GsonBuilder().create()
        return gson.toJson(keywords)
    }

    /**
     * A null item still produces a Tracking record, with null fields, an empty author and "null"
     * keywords.
     */
    fun parseTracking(parsedContentItem: StoryContentItem?): Tracking {
        val author = parseAuthorsForTracking(parsedContentItem?.authors, parsedContentItem?.byline)
        val contentArea = parsedContentItem?.section?.tracking?.contentArea
        val contentType = parsedContentItem?.type
        val sourceId = parsedContentItem?.sourceId
        val subSection1 = parsedContentItem?.section?.tracking?.subSection1
        val subSection2 = parsedContentItem?.section?.tracking?.subSection2
        val subSection3 = parsedContentItem?.section?.tracking?.subSection3
        val contentTitle = parsedContentItem?.title
        val deepLinkLocation = parsedContentItem?.url
        val mostRecentUpdatedDate = parsedContentItem?.updatedAt
        val initialPublicationDate = parsedContentItem?.publishedAt
        val keywords = parseKeywords(parsedContentItem?.concepts, parsedContentItem?.tags)
        // The arguments are positional, so their order must match the Tracking constructor. The
        // notification parser destructures the first two values.
        return Tracking(
            contentArea,
            contentType,
            sourceId,
            subSection1,
            subSection2,
            subSection3,
            contentTitle,
            deepLinkLocation,
            keywords,
            mostRecentUpdatedDate,
            initialPublicationDate,
            author
        )
    }
}
