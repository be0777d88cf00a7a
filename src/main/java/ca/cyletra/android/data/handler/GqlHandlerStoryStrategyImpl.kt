/*
 * Converts a list of parsed GraphQL story models into ContentValues rows, one row per story
 * element, each keyed by the content id in data1. handleContentValues sends each top-level item,
 * and each component inside BodyContent, to a private builder. The builder fills a fresh row and
 * appends it to the shared cvs list, so rows keep the input order. Once every row exists, a second
 * pass copies story-wide values onto every row: word count, tracking, ad hierarchy, sharing and
 * sponsor. cvs is an instance field that the code here only appends to, so rows build up across
 * calls made on the same instance.
 */
package ca.cyletra.android.data.handler

import android.content.ContentValues
import android.provider.ContactsContract

import ca.cyletra.android.data.model.gql.AdHierarchy
import ca.cyletra.android.data.model.gql.AuthPromptModel
import ca.cyletra.android.data.model.gql.AuthorInfo
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.BodyContent
import ca.cyletra.android.data.model.gql.Byline
import ca.cyletra.android.data.model.gql.ClarificationModel
import ca.cyletra.android.data.model.gql.CorrectionModel
import ca.cyletra.android.data.model.gql.Deck
import ca.cyletra.android.data.model.gql.EditorialSource
import ca.cyletra.android.data.model.gql.EmbeddedContentModel
import ca.cyletra.android.data.model.gql.Headline
import ca.cyletra.android.data.model.gql.InsertedAd
import ca.cyletra.android.data.model.gql.InsertedScrollDepthPointer
import ca.cyletra.android.data.model.gql.LastUpdatedDate
import ca.cyletra.android.data.model.gql.LeadMedia
import ca.cyletra.android.data.model.gql.MediaItemModel
import ca.cyletra.android.data.model.gql.PhotoGalleryModel
import ca.cyletra.android.data.model.gql.PublishedDate
import ca.cyletra.android.data.model.gql.RelatedLinksModel
import ca.cyletra.android.data.model.gql.ShareModel
import ca.cyletra.android.data.model.gql.SimilarStoryModel
import ca.cyletra.android.data.model.gql.SponsorModel
import ca.cyletra.android.data.model.gql.StoryImageModel
import ca.cyletra.android.data.model.gql.TextModel
import ca.cyletra.android.data.model.gql.Tracking
import ca.cyletra.android.data.model.gql.WordCountModel
import ca.cyletra.android.utils.TAG
import ca.cyletra.android.utils.removeEndOfLines
import ca.cyletra.logging.Logger

import org.koin.java.KoinJavaComponent

class GqlHandlerStoryStrategyImpl : IGqlHandlerStrategy {
    /**
     * Shared output list. Every handle* builder appends to it, and handleContentValues returns
     * this same list object rather than a copy.
     */
    private val cvs: ArrayList<ContentValues> = ArrayList()
    /**
     * Resolved from the Koin container when the instance is constructed, so Koin must already be
     * started at that point.
     */
    private val logger: Logger = KoinJavaComponent.get(Logger::class.java)

    /**
     * Returns null only when contentId is null or content is empty. Otherwise it returns cvs, even
     * after a caught exception, in which case the list holds only the rows built before the
     * failure.
     */
    override fun handleContentValues(
        contentId: String?,
        content: ArrayList<BaseGqlModel>,
    ): ArrayList<ContentValues>? {
        if (contentId != null && content.isNotEmpty()) {
            try {
                // Items that match no branch produce no row here. Tracking, AdHierarchy,
                // ShareModel, WordCountModel and SponsorModel are picked up later by the merge
                // pass instead.
                for (item in content) {
                    when (item) {
                        is LeadMedia -> handleLeadMedia(contentId, item)

                        is Headline -> handleHeadline(contentId, item)

                        is Deck -> handleDeck(contentId, item)

                        is PublishedDate -> handlePublishedDate(contentId, item)

                        is LastUpdatedDate -> handleLastUpdatedDate(contentId, item)

                        is Byline -> handleByline(contentId, item)

                        is BodyContent -> {
                            // Body components are expanded in place, so their rows sit between the
                            // rows of the surrounding top-level items in body order. Component
                            // types not listed below are skipped silently.
                            for (bodyItem in item.bodyComponents) {
                                when (bodyItem) {
                                    is TextModel -> handleText(contentId, bodyItem)

                                    is InsertedAd -> handleInsertedAd(contentId, bodyItem)

                                    is InsertedScrollDepthPointer -> handleInsertedScrollDepthPointer(contentId)

                                    is StoryImageModel -> handleStoryImage(contentId, bodyItem)

                                    is SimilarStoryModel -> handleSimilarItem(contentId, bodyItem)

                                    is MediaItemModel -> handleMediaItem(contentId, bodyItem)

                                    is EmbeddedContentModel -> handleEmbeddedContent(contentId, bodyItem)

                                    is AuthPromptModel -> handleAuthPrompt(contentId, bodyItem)
                                }
                            }
                        }

                        is CorrectionModel -> handleCorrection(contentId, item)

                        is ClarificationModel -> handleClarification(contentId, item)

                        is AuthorInfo -> handleAuthor(contentId, item)

                        is EditorialSource -> handleEditorialSource(contentId, item)

                        is RelatedLinksModel -> handleRelatedLinks(contentId, item)

                        is PhotoGalleryModel -> handlePhotoGallery(contentId, item)
                    }
                }

                // find returns the first matching item, so any later duplicate of the same model
                // type is ignored. The as? cast only narrows the type for the code below.
                val tracking = content.find { item -> item is Tracking }?.let { it as? Tracking }
                val adHierarchy = content.find { item -> item is AdHierarchy }?.let { it as? AdHierarchy }
                val shareModel = content.find { item -> item is ShareModel }?.let { it as? ShareModel }
                val wordCountModel = content.find { item -> item is WordCountModel }?.let { it as? WordCountModel }
                val sponsorModel = content.find { item -> item is SponsorModel }?.let { it as? SponsorModel }

                // Runs after all rows are built, so every row gets the shared values, including
                // body rows and photogallery rows.
                cvs.forEach { cv ->
                    if (wordCountModel != null) cv.put("data13", wordCountModel.wordCount)
                    // Tracking, ad hierarchy and sharing values are added only as a group. If any
                    // one of the three models is missing, none of them is put on any row.
                    if (tracking != null && adHierarchy != null && shareModel != null) {
                        handleTrackingSharingAndAdHierarchy(
                            tracking,
                            adHierarchy,
                            shareModel,
                            cv,
                            cv.get("data2").equals("insertedad"),
                        )
                    }
                    // Sponsor name goes under its own named key rather than a dataN column.
                    if (sponsorModel != null) cv.put("sponsor", sponsorModel.name)
                }
            } catch (exception: Exception) {
                // The exception is caught and not rethrown. Only its message is copied into the
                // Throwable that gets logged.
                logger.e(
                    TAG,
                    "Failed to create content values",
                    Throwable(
                        "Failed to create content values " +
                            "for $contentId as \"${exception.message}\"",
                    ),
                )
            }
            // Returned even after a logged failure, so callers cannot tell a partial result from a
            // complete one.
            return cvs
        } else {
            logger.e(TAG, "Some error with contentId or content", Throwable("Some error with $contentId or $content"))
        }
        return null
    }

    /**
     * A row is appended whatever the type value. With a null or unrecognised type, it carries only
     * the base fields and data11.
     */
    private fun handleLeadMedia(
        contentId: String,
        item: LeadMedia,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "leadmedia")
        cv.put("data11", item.flag)
        item.type?.let { type ->
            when (type) {
                "photogallery", "media" -> {
                    // Within this branch item.type equals type, so data4 records which of the two
                    // media kinds this is. Photo galleries and media share one column layout.
                    cv.put("data4", item.type)
                    cv.put("data12", item.liveOnDemand)
                    cv.put("data7", item.mediaType)
                    cv.put("data10", item.runtime)
                    cv.put("data14", item.url)
                    cv.put("data9", item.sourceId)
                    cv.put("data3", item.imageUrl)
                    cv.put("data8", item.onLiveTime)
                }

                "image" -> {
                    cv.put("data4", item.type)
                    cv.put("data5", item.description)
                    cv.put("data3", item.imageUrl)
                    cv.put("data6", item.credit)
                }
            }
        }
        cvs += cv
    }

    /**
     * Headline, deck and byline rows share the same shape: the element kind in data2 and its text
     * in data3.
     */
    private fun handleHeadline(
        contentId: String,
        item: Headline,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "headline")
        cv.put("data3", item.content)
        cvs += cv
    }

    private fun handleDeck(
        contentId: String,
        item: Deck,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "deck")
        cv.put("data3", item.content)
        cvs += cv
    }

    /**
     * Published and last-updated dates differ only in their data2 tag. Each stores the model's
     * date in data3.
     */
    private fun handlePublishedDate(
        contentId: String,
        item: PublishedDate,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "pubdate")
        cv.put("data3", item.date)
        cvs += cv
    }

    private fun handleLastUpdatedDate(
        contentId: String,
        item: LastUpdatedDate,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "lastupdate")
        cv.put("data3", item.date)
        cvs += cv
    }

    private fun handleText(
        contentId: String,
        item: TextModel,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        // Case-insensitive prefix test on the raw content. For example, "<TABLE border=1>" becomes
        // htmltable, but " <table>" with a leading space stays body.
        if (item.content.startsWith("<table", true)) {
            cv.put("data2", "htmltable")
        } else {
            cv.put("data2", "body")
        }
        // End-of-line removal happens after classification, so the table check above always sees
        // the unmodified text.
        cv.put("data3", item.content.removeEndOfLines())
        cvs += cv
    }

    private fun handleInsertedAd(
        contentId: String,
        item: InsertedAd,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "insertedad")
        cv.put("data3", "insertedad")
        cv.put("data4", item.exclusions)
        // The slot name is "read" for id 1 and gets the id appended otherwise. For example, id 1
        // gives "read" and id 3 gives "read3".
        cv.put("data5", "read${if (item.id == 1) "" else item.id}")
        cvs += cv
    }

    /**
     * The row carries no model data and only marks the position of the scroll-depth point in the
     * body order.
     */
    private fun handleInsertedScrollDepthPointer(contentId: String) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "readscrolldepth")
        cv.put("data3", "readscrolldepth")
        cvs += cv
    }

    private fun handleByline(
        contentId: String,
        item: Byline,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "byline")
        cv.put("data3", item.content)
        cvs += cv
    }

    /**
     * data3 and data7 both receive the author name. The remaining fields go to fixed columns that
     * readers depend on.
     */
    private fun handleAuthor(
        contentId: String,
        item: AuthorInfo,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "storyauthor")
        cv.put("data3", item.name)
        cv.put("data4", item.biography)
        cv.put("data8", item.authorLinks)
        cv.put("data5", item.imageUrl)
        cv.put("data6", item.title)
        cv.put("data7", item.name)
        cvs += cv
    }

    /**
     * data3 and data4 both hold the same source text.
     */
    private fun handleEditorialSource(
        contentId: String,
        item: EditorialSource,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "source")
        cv.put("data3", item.content)
        cv.put("data4", item.content)
        cvs += cv
    }

    /**
     * Clarification and correction rows share a layout: the text in data3 and the model's
     * epochDate in data4.
     */
    private fun handleClarification(
        contentId: String,
        item: ClarificationModel,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "storyclarification")
        cv.put("data3", item.clarification)
        cv.put("data4", item.epochDate)
        cvs += cv
    }

    private fun handleCorrection(
        contentId: String,
        item: CorrectionModel,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "storycorrection")
        cv.put("data3", item.correction)
        cv.put("data4", item.epochDate)
        cvs += cv
    }

    /**
     * The image URL is written to both data3 and data4.
     */
    private fun handleStoryImage(
        contentId: String,
        item: StoryImageModel,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "storyimage")
        cv.put("data4", item.url)
        cv.put("data5", item.localCaption)
        cv.put("data6", item.credit)
        cv.put("data3", item.url)
        cv.put("data8", item.useOriginalImage)
        cv.put("data7", item.originalUrl)
        // Null when originalUrl is null. Otherwise it is a case-sensitive substring test, so
        // "a.gif?w=640" gives true while "A.GIF" gives false.
        cv.put("data9", item.originalUrl?.contains(".gif"))
        cvs += cv
    }

    /**
     * Modifies cv in place and also returns it. The caller in handleContentValues ignores the
     * return value.
     */
    private fun handleTrackingSharingAndAdHierarchy(
        tracking: Tracking,
        adHierarchy: AdHierarchy,
        shareModel: ShareModel,
        cv: ContentValues,
        isInsertedElement: Boolean = false,
    ): ContentValues {
        // Values are put in order: tracking, then ad_hierarchy, then sharing. If keys overlap, the
        // later put overwrites the earlier one, so sharing values win.
        cv.putAll(
            TrackingHandler.getTrackingContentValues(
                tracking.contentArea,
                tracking.contentType,
                tracking.contentId,
                tracking.subsection1,
                tracking.subsection2,
                tracking.subsection3,
                tracking.title,
                if (isInsertedElement) null else tracking.url,
                tracking.keywords,
                tracking.pubDate.toString(),
                tracking.lastUpdate.toString(),
                tracking.authors,
            ),
        )
        cv.put("ad_hierarchy", adHierarchy.contentCategory)
        cv.putAll(
            SharingHandler.getSharingContentValues(
                shareModel.shareHeadline,
                shareModel.description,
                shareModel.url,
            ),
        )
        return cv
    }

    /**
     * Similar-story rows keep the link URL in data3 and the title in data4, the reverse of the
     * order the model's fields are read in.
     */
    private fun handleSimilarItem(
        contentId: String,
        item: SimilarStoryModel,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "similar")
        cv.put("data4", item.title)
        cv.put("data3", item.url)
        cv.put("data5", item.type)
        cv.put("data6", item.mediaType)
        cv.put("data7", item.mediaId)
        cv.put("data8", item.embeddedType)
        cvs += cv
    }

    /**
     * The title is written to both data3 and data5, and the description goes to data10.
     */
    private fun handleMediaItem(
        contentId: String,
        item: MediaItemModel,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "embeddedmedia")
        cv.put("data4", item.mediaType)
        cv.put("data5", item.title)
        cv.put("data10", item.description)
        cv.put("data3", item.title)
        cv.put("data6", item.sourceId)
        cv.put("data7", item.headlineImageUrl)
        cv.put("data8", item.polopolyId)
        cv.put("data9", item.mediaLength)
        cv.put("data11", item.mediaUrl)
        cv.put("data12", item.streamType)
        cv.put("data14", item.onLiveTime)
        cvs += cv
    }

    private fun handleEmbeddedContent(
        contentId: String,
        item: EmbeddedContentModel,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "embeddedcontent")
        // The embed type fills both data3 and data4. Any type not matched below keeps only these
        // base fields and the intro text.
        cv.put("data3", item.embeddedContentType)
        cv.put("data4", item.embeddedContentType)
        cv.put("data5", item.introText)
        // Column meanings depend on the embed type. For example, data6 holds the tweet body for
        // twitter, the video id for youtube and the document URL for documentcloud, so readers
        // must branch on data3 first.
        when (item.embeddedContentType) {
            "instagram" -> {
                cv.put("data8", item.url)
            }
            "twitter" -> {
                cv.put("data6", item.body)
                cv.put("data7", item.user)
                cv.put("data8", item.url)
                // Twitter rows also repeat the story's content id in data9.
                cv.put("data9", contentId)
            }
            "youtube" -> {
                cv.put("data6", item.youtubeId)
            }
            "datawrapper" -> {
                cv.put("data7", item.embedCode)
                cv.put("data6", item.id)
                cv.put("data8", item.url)
                cv.put("data9", item.title)
            }
            "cardcarousel" -> {
                cv.put("data6", item.id)
                cv.put("data7", item.url)
            }
            "documentcloud" -> {
                cv.put("data7", item.documentTitle)
                cv.put("data6", item.documentUrl)
                cv.put("data8", item.documentNumber)
            }
        }
        cvs += cv
    }

    /**
     * Related-link rows always mark the link as "internal" in data6 and put empty strings in data8
     * and data9.
     */
    private fun handleRelatedLinks(
        contentId: String,
        items: RelatedLinksModel,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "storylink")
        cv.put("data4", items.sourceId)
        cv.put("data5", items.type)
        cv.put("data6", "internal")
        cv.put("data9", "")
        cv.put("data10", items.flag)
        cv.put("data7", items.url)
        cv.put("data3", items.title)
        cv.put("data8", "")
        cvs += cv
    }

    private fun handlePhotoGallery(
        contentId: String,
        items: PhotoGalleryModel,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        // Unlike every other builder, this one uses a separate MIME type and puts the gallery's
        // sourceId in data2 instead of an element-kind tag. Code that reads data2 as a kind, such
        // as the inserted-ad check, will not match these rows.
        cv.put(ContactsContract.Data.MIMETYPE, "photogallery")
        cv.put("data2", items.sourceId)
        cv.put("data3", items.title)
        cv.put("data5", items.description)
        cv.put("data4", items.credit)
        cv.put("data8", items.mediumFileUrl)
        cv.put("data9", items.largeFileUrl)
        cvs += cv
    }

    /**
     * The auth prompt model's data value is stored unchanged in data3.
     */
    private fun handleAuthPrompt(
        contentId: String,
        item: AuthPromptModel,
    ) {
        val cv = ContentValues()
        cv.put("data1", contentId)
        cv.put(ContactsContract.Data.MIMETYPE, "story")
        cv.put("data2", "authprompt")
        cv.put("data3", item.data)
        cvs += cv
    }
}
