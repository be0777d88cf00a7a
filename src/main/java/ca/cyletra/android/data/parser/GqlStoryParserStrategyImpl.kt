/*
 * Turns a GraphQL story response into an ordered list of display models. A photo gallery becomes
 * one model per image. Any other story becomes lead media, headline, deck, dates, byline, one
 * body, editorial notes, author info, related links and a word count. Both kinds then get sponsor
 * and advertising items when present, plus tracking and share items. The body is built by walking
 * each parsed paragraph's content tree: inline HTML is rebuilt in a StringBuilder and flushed into
 * text models whenever a media node appears, while the media handlers append straight into the
 * shared bodyList, which is why parse is synchronized. The finished body then gets in-read ads, an
 * optional scroll-depth marker and an auth prompt.
 */
package ca.cyletra.android.data.parser

import ca.cyletra.android.ads.InReadAdConfig
import ca.cyletra.android.core.CbcApplication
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
import ca.cyletra.android.data.model.gql.ParagraphTitleTextModel
import ca.cyletra.android.data.model.gql.PhotoGalleryModel
import ca.cyletra.android.data.model.gql.PublishedDate
import ca.cyletra.android.data.model.gql.RelatedLinksModel
import ca.cyletra.android.data.model.gql.ShareModel
import ca.cyletra.android.data.model.gql.SimilarStoryModel
import ca.cyletra.android.data.model.gql.SponsorModel
import ca.cyletra.android.data.model.gql.StoryImageModel
import ca.cyletra.android.data.model.gql.StrongTextModel
import ca.cyletra.android.data.model.gql.TextModel
import ca.cyletra.android.data.model.gql.WordCountModel
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.model.gqlstory.GqlAuthor
import ca.cyletra.android.model.gqlstory.GqlAuthorLinks
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.GqlClarification
import ca.cyletra.android.model.gqlstory.GqlCorrections
import ca.cyletra.android.model.gqlstory.GqlPhotoGallery
import ca.cyletra.android.model.gqlstory.GqlRelatedLinks
import ca.cyletra.android.model.gqlstory.GqlSponsor
import ca.cyletra.android.model.gqlstory.ParsedContentItem
import ca.cyletra.android.model.gqlstory.StoryContentItem
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.DateUtils
import ca.cyletra.android.utils.Injector
import ca.cyletra.android.utils.StringExtensions
import ca.cyletra.android.utils.TextUtils
import ca.cyletra.android.utils.insertAuthItem
import ca.cyletra.android.utils.intersperse
import ca.cyletra.logging.Logger
import org.koin.java.KoinJavaComponent
import java.util.Locale

/**
 * inReadAdConfig may be null, and then insertAds leaves the body without ads;
 * cbcEncryptedPreference is read only for lRUserId when choosing how the auth prompt is placed.
 */
class GqlStoryParserStrategyImpl(
    private val inReadAdConfig: InReadAdConfig?,
    val logger: Logger,
    private val cbcEncryptedPreference: CbcEncryptedPreference
) : IGqlParserStrategy {

    /**
     * Always returns null; this strategy's output comes from parse, which returns a list instead
     * of one model.
     */
    override fun parseGql(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): BaseGqlModel? {
        return null
    }

    // One parse at a time: stories fetched together are parsed on several threads, and all of them
    // fill the one bodyList.
    @Synchronized
    override fun parse(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): ArrayList<BaseGqlModel> {
        // Filled in display order and returned even when a later step throws: the catch at the end
        // only logs, so callers get whatever was added before the failure.
        val list = ArrayList<BaseGqlModel>()
        try {
            if (inputModel == null) {
                logger.e(TAG, "inputModel is null in story parser", Throwable("inputModel is null for story $contentId"))
                return list
            }
            // When data or contentItem is null the non-gallery branch still runs, adding headline,
            // deck and date models that hold nulls, an empty byline and an empty body.
            val jsonContentItem: StoryContentItem? = inputModel.data?.contentItem
            // Read once per parse; only its remainder modulo 4 matters, at the auth prompt step.
            val storyCount =
                Injector.provideSessionStoriesCounter(CbcApplication.context).getCount()
            // A gallery skips every story-body step, so its list holds only the image models plus
            // the trailing sponsor, tracking, advertising and share items.
            if (jsonContentItem?.type == "photogallery") {
                jsonContentItem.let { it ->
                    it.photoGallery?.let { parsePhotoGallery(it, contentId) }?.let { list.addAll(it) }
                }
            } else {
                // Lead media goes first; an unknown __typename yields null, and then nothing is
                // added.
                jsonContentItem?.leadMedia?.let { parseLeadMedia(it, jsonContentItem.flag, contentId) }
                    ?.let { list.add(it) }

                list.add(parseHeadline(jsonContentItem))
                list.add(parseDeck(jsonContentItem))
                list.add(parsePublishedDate(jsonContentItem))
                list.add(parseLastUpdatedDate(jsonContentItem))

                // Parsed here but added after the byline, so the list order is lead media,
                // headline, deck, dates, byline, body.
                val content = parseBody(jsonContentItem?.body?.parsed, jsonContentItem?.sourceId)

                list.add(parseAuthorsForByline(jsonContentItem?.authors, jsonContentItem?.byline))
                // Exclusions fall back to an empty string when the story has no advertising block,
                // and every inserted ad carries the same value.
                val bodyWithAdsList = insertAds(
                    content.bodyComponents,
                    this.inReadAdConfig,
                    jsonContentItem?.advertising?.exclusions ?: ""
                )
                // Without remote config, or with readVerbSpecs missing or inactive, no
                // scroll-depth marker is inserted.
                val remoteConfig = KoinJavaComponent.get(RemoteAppConfigRepository::class.java).get()
                val readVerbSpecs = remoteConfig?.readVerbSpecs
                if (readVerbSpecs?.isActive == true) {
                    // getIndexForScrollDepth returns at most the list size, so add(index, ...)
                    // puts the marker right after the item where the threshold was met, or at the
                    // front when it returns 0; a story without a word count gets no marker.
                    getWordCount(jsonContentItem)?.let {
                        getIndexForScrollDepth(
                            bodyWithAdsList,
                            readVerbSpecs.scrollDepthPercent.toDouble(),
                            it
                        )
                    }?.let {
                        bodyWithAdsList.add(
                            it,
                            InsertedScrollDepthPointer(id = 1)
                        )
                    }
                }
                // Example: a counter of 8 with an empty lRUserId sets intersperseAuth to true,
                // while a counter of 9, or any set lRUserId, sets it to false. Both branches use
                // position 6 and the same AuthPromptModel; only the flag differs.
                if (storyCount % 4 == 0.toLong() && TextUtils.isEmpty(cbcEncryptedPreference.lRUserId)) {
                    bodyWithAdsList.insertAuthItem(
                        authPromptPosition = 6,
                        intersperseAuth = true,
                        input = AuthPromptModel("auth")
                    ).let {
                        list.add(BodyContent(it))
                    }
                } else {
                    bodyWithAdsList.insertAuthItem(
                        authPromptPosition = 6,
                        intersperseAuth = false,
                        input = AuthPromptModel("auth")
                    ).let {
                        list.add(BodyContent(it))
                    }
                }

                if (jsonContentItem?.editorialSource != null) {
                    // parseEditorialSource returns non-null for a non-null argument, so after this
                    // check the !! does not throw.
                    list.add(parseEditorialSource(jsonContentItem.editorialSource)!!)
                }

                // Corrections come before clarifications, and each keeps its source order.
                val corrections = parseCorrections(jsonContentItem?.corrections)
                if (corrections.isNotEmpty()) {
                    list.addAll(corrections)
                }

                val clarifications = parseClarifications(jsonContentItem?.clarifications)
                if (clarifications.isNotEmpty()) {
                    list.addAll(clarifications)
                }

                parseAuthorsForStoryInfo(jsonContentItem?.authors, jsonContentItem?.authorDisplay)
                    ?.let { list.add(it) }

                val relatedLinks = parseRelatedLinks(jsonContentItem?.relatedLinks)
                if (relatedLinks.isNotEmpty()) {
                    list.addAll(relatedLinks)
                }

                // The word count is added as its own model at the end of the story part, besides
                // being used for the scroll-depth marker.
                jsonContentItem?.wordCount?.let { WordCountModel(it) }?.let { list.add(it) }
            }
            // These last steps run for galleries and stories alike.
            jsonContentItem?.sponsor?.let { parseSponsor(it) }
                ?.let { list.add(it) }

            list.add(parseTracking(jsonContentItem))
            parseAdvertising(jsonContentItem)?.let { list.add(it) }

            list.add(parseShareData(jsonContentItem))
        } catch (e: Exception) {
            // Any Exception from the steps above ends the parse here; its message goes into the
            // logged Throwable, and the partly filled list is still returned.
            logger.e(TAG, "Failed to parse story $contentId", Throwable("Failed to parse $contentId with error ${e.message}"))
        }

        return list
    }

    /**
     * Dispatches on the map's __typename: "Image" and "ContentItem" have their own builders, while
     * any other value, including a missing one, is logged with contentId and yields null.
     */
    private fun parseLeadMedia(
        jsonLeadMedia: Map<String, Any>,
        flag: String?,
        contentId: String?
    ): LeadMedia? {
        var leadMedia: LeadMedia? = null
        when {
            jsonLeadMedia["__typename"] == "Image" -> {
                leadMedia = parseLeadMediaImage(jsonLeadMedia, flag)
            }

            (jsonLeadMedia["__typename"] == "ContentItem") -> {
                leadMedia = parseLeadMediaContentItem(jsonLeadMedia, flag)
            }

            else -> {
                logger.e(TAG, "New type on lead media content", Throwable("New type ${jsonLeadMedia["__typename"]} for lead media in story $contentId"))
            }
        }

        return leadMedia
    }

    private fun parseLeadMediaImage(
        jsonLeadMedia: Map<String, Any>,
        flag: String?
    ): LeadMedia {

        // A missing key gives the text "null" instead of a Kotlin null, because toString on a null
        // map value yields "null"; the same holds for url, description and credit.
        val sourceId = jsonLeadMedia["sourceId"].toString()
        val url = jsonLeadMedia["url"].toString()
        val caption = jsonLeadMedia["description"].toString()

        // Takes the 16:9 aspect's url and passes it with the fixed resize parameter to
        // CbcUtils.getResizedUrl; if aspects, ratio16x9 or its url is missing or of another type,
        // imageUrl is null.
        val imageUrl = (jsonLeadMedia["aspects"] as? Map<String, Any?>)
            ?.let { it["ratio16x9"] as? Map<String, Any?> }
            ?.let { it["url"] as? String }
            ?.let { CbcUtils.getResizedUrl(it, "Resize%3D620") }

        val credit = jsonLeadMedia["credit"].toString()
        return LeadMedia(
            sourceId = sourceId,
            type = "image",
            imageUrl = imageUrl,
            url = url,
            credit = credit,
            description = caption,
            flag = flag
        )
    }

    private fun parseLeadMediaContentItem(
        jsonLeadMedia: Map<String, Any>,
        flag: String?
    ): LeadMedia {
        val mediaType = jsonLeadMedia["type"].toString()

        // Audio and video share the type "media", while mediaType keeps the raw value: "video"
        // gives type "media" and mediaType "video", and "photogallery" stays "photogallery" in
        // both.
        val type = when {
            mediaType == "audio" || mediaType == "video" -> "media"
            else -> jsonLeadMedia["type"].toString()
        }

        val mediaFormat = jsonLeadMedia["type"].toString()
        val sourceId = jsonLeadMedia["sourceId"].toString()
        val url = jsonLeadMedia["url"].toString()

        // Falls back to sourceId when TextUtils.isEmpty reports the mediaId text empty; an absent
        // key hands it null.
        val mediaId =
            if (TextUtils.isEmpty(jsonLeadMedia["mediaId"]?.toString())) {
                sourceId
            } else {
                jsonLeadMedia["mediaId"]?.toString()
            }
        val streamType = jsonLeadMedia["mediaStreamType"].toString()
        val imageUrl = jsonLeadMedia["imageLarge"].toString()
        // Only a Double under media.onLiveTime is kept and later truncated to Long; any other
        // value, or a missing media map, gives null.
        val onLiveTime = (jsonLeadMedia["media"] as? Map<*, *>)?.get("onLiveTime") as? Double
        // For a gallery, runtime is the image count as text, so 12 images give "12" and a missing
        // images list gives "null"; other types use the text of mediaDuration.
        val mediaDuration = when {
            type == "photogallery" -> (
                (jsonLeadMedia["photoGallery"] as? Map<String, Any?>)
                    ?.get("images") as? ArrayList<*>
                )
                .let { it?.size }
                .toString()

            else -> jsonLeadMedia["mediaDuration"].toString()
        }

        return LeadMedia(
            sourceId = sourceId,
            type = type,
            mediaType = mediaFormat,
            liveOnDemand = streamType,
            imageUrl = imageUrl,
            url = url,
            mediaId = mediaId,
            runtime = mediaDuration,
            flag = flag,
            onLiveTime = onLiveTime?.toLong()
        )
    }

    /**
     * A null body gives a new empty list. With no config or with ads disabled, the same list is
     * returned, not a copy. Otherwise intersperse receives one InsertedAd with the exclusions,
     * plus paragraphsBetweenAds, leadingParagraphs, trailingParagraphs and true.
     */
    private fun insertAds(
        arr: ArrayList<Any?>?,
        inReadAdConfig: InReadAdConfig?,
        exclusions: String = ""
    ): ArrayList<Any?> {
        return arr?.let {
            if (inReadAdConfig != null && inReadAdConfig.isAdsEnabled) {
                it.intersperse(
                    InsertedAd(exclusions = exclusions),
                    inReadAdConfig.paragraphsBetweenAds,
                    inReadAdConfig.leadingParagraphs,
                    inReadAdConfig.trailingParagraphs,
                    true
                )
            } else {
                it
            }
        } ?: ArrayList()
    }

    private fun parseHeadline(jsonContentItem: StoryContentItem?): Headline {
        val headline = jsonContentItem?.title
        return Headline(headline)
    }

    private fun parseDeck(jsonContentItem: StoryContentItem?): Deck {
        val deck = jsonContentItem?.deck
        return Deck(deck)
    }

    private fun parseEditorialSource(editorialSource: String?): EditorialSource? {
        return editorialSource?.let { EditorialSource(content = it) }
    }

    private fun getWordCount(jsonContentItem: StoryContentItem?): Int? {
        return jsonContentItem?.wordCount
    }

    private fun parsePublishedDate(jsonContentItem: StoryContentItem?): PublishedDate {
        return PublishedDate(jsonContentItem?.publishedAt)
    }

    private fun parseLastUpdatedDate(jsonContentItem: StoryContentItem?): LastUpdatedDate {
        return LastUpdatedDate(jsonContentItem?.updatedAt)
    }

    /**
     * Returns null when authorDisplay is "none" or null, or when there is no authors list. Only
     * the first author is used, and a name that is null, empty or the text "null" also yields
     * null. The photo comes from the square_620 derivative's fileurl.
     */
    private fun parseAuthorsForStoryInfo(
        authorsList: List<GqlAuthor>?,
        authorDisplay: String?
    ): AuthorInfo? {
        return if (authorDisplay == "none" || authorDisplay == null || authorsList == null) {
            null
        } else {
            val authorObject = if (authorsList.isEmpty()) null else authorsList[0]
            if (authorObject?.name == null || authorObject.name == "" || authorObject.name == "null") {
                null
            } else {
                AuthorInfo(
                    name = authorObject.name,
                    title = authorObject.title,
                    biography = authorObject.biography,
                    authorLinks = parseAuthorLinks(authorObject.links),
                    imageUrl = authorObject.photoDerivatives?.square_620?.fileurl

                )
            }
        }
    }

    private fun parseAuthorLinks(links: List<GqlAuthorLinks?>?): String {
        // Two links give "T1|u1^^T2|u2^^", ending in ^^. Null entries are skipped, a null title or
        // url is written as "null", and no links give an empty string.
        val linkStringBuffer = StringBuffer()
        //format is "title|urlString^^" for each link
        links?.forEach { it ->
            if (it != null) {
                linkStringBuffer.append(it.title).append("|").append(it.url).append("^^")
            }
        }
        return linkStringBuffer.toString()
    }

    private fun parseAuthorsForByline(
        authorsList: List<GqlAuthor>?,
        byline: String?
    ): Byline {
        // Authors "A" and "B" with byline "Staff" give "A, B, Staff". With a null byline, "A, B, "
        // is trimmed to "A, B," and trimEnd drops the comma to give "A, B". No authors and no
        // byline give an empty string.
        val authorsText = StringBuilder()
        authorsList?.forEach {
            authorsText.append(it.name).append(", ")
        }
        val authors = authorsText.append(byline ?: "").toString()
            .trim()
            .trimEnd(',')
        return Byline(authors)
    }

    /**
     * One model per entry in source order, or an empty list for null. epochDate is turned to text
     * and passed with both patterns to DateUtils.getStringDateFormatted, exactly as in
     * parseCorrections.
     */
    private fun parseClarifications(clarifications: List<GqlClarification>?): ArrayList<ClarificationModel> {
        val list = ArrayList<ClarificationModel>()
        clarifications?.let {
            for (i in it) {
                val correctionsModel = ClarificationModel(
                    clarification = i.clarification,
                    epochDate = DateUtils.getStringDateFormatted(
                        i.epochDate.toString(),
                        "MMM d, yyyy h:mm a z", "MMMM d, yyyy h:mm a z"
                    )
                )
                list.add(correctionsModel)
            }
        }
        return list
    }

    /**
     * Mirrors parseClarifications: one model per entry in source order, an empty list for null,
     * and the same date formatting call.
     */
    private fun parseCorrections(corrections: List<GqlCorrections>?): ArrayList<CorrectionModel> {
        val list = ArrayList<CorrectionModel>()
        corrections?.let {
            for (i in it) {
                val correctionsModel = CorrectionModel(
                    correction = i.correction,
                    epochDate = DateUtils.getStringDateFormatted(
                        i.epochDate.toString(),
                        "MMM d, yyyy h:mm a z", "MMMM d, yyyy h:mm a z"
                    )
                )
                list.add(correctionsModel)
            }
        }
        return list
    }

    private fun parseShareData(parsedContentItem: StoryContentItem?): ShareModel {
        val share = ShareModel(
            shareHeadline = parsedContentItem?.title,
            description = parsedContentItem?.description,
            url = parsedContentItem?.url
        )
        return share
    }

    /**
     * Null when the story, its section or the section's advertising is missing, and then parse
     * adds no AdHierarchy.
     */
    private fun parseAdvertising(parsedContentItem: StoryContentItem?): AdHierarchy? {
        return parsedContentItem?.section?.advertising?.let { AdHierarchy(contentCategory = it.contentCategory) }
    }

    /**
     * The percentage is a fraction of the word count. Above 1.0 the marker goes right after the
     * last TextModel; a null list gives 0, and a list with no TextModel also gives 0 because last
     * throws NoSuchElementException and the catch turns it into 0. A negative percentage, or a
     * word count of zero or less, also gives 0.
     */
    private fun getIndexForScrollDepth(
        arr: ArrayList<Any?>?,
        scrollDepthPercentage: Double,
        wordCount: Int
    ): Int {
        if (scrollDepthPercentage > 1.0) {
            return try {
                (
                    arr?.withIndex()
                        ?.last { it.value is TextModel }
                        ?.index
                    )
                    ?.plus(1) ?: 0
            } catch (e: NoSuchElementException) {
                0
            }
        }
        if (scrollDepthPercentage < 0.0)
            return 0

        if (wordCount <= 0)
            return 0
        // Example: 200 words at 0.5 give a threshold of 100. Items with 40 words, an ad and then
        // 70 words reach 40, 40 and 110, so index 2 meets it and 3 is returned. Only TextModel
        // instances add to the count.
        val charCount = wordCount * scrollDepthPercentage
        var count = 0
        return arr?.let { list ->
            for ((ind, item) in list.withIndex()) {
                if (item is TextModel) {
                    count += item.wordCount
                }
                // Checked after every item, not only text, so a threshold of 0 already matches the
                // first item and returns 1.
                if (count >= charCount) {
                    return@let ind + 1
                }
            }
            // Inside the inline let this returns from the whole function: the threshold was never
            // reached, so the marker goes to index 0.
            return 0
        } ?: 0
    }

    /**
     * One model per link in source order, copying its fields; a null list gives an empty one.
     */
    private fun parseRelatedLinks(relatedLinks: List<GqlRelatedLinks>?): ArrayList<RelatedLinksModel> {
        val list = ArrayList<RelatedLinksModel>()
        relatedLinks?.let {
            for (i in relatedLinks) {
                val relatedLinksModel = RelatedLinksModel(
                    title = i.title,
                    sourceId = i.sourceId,
                    url = i.url,
                    type = i.type,
                    flag = i.flag
                )
                list.add(relatedLinksModel)
            }
        }
        return list
    }

    private fun parseSponsor(sponsor: GqlSponsor): SponsorModel {
        return SponsorModel(sponsor.name)
    }

    /**
     * Every handler appends to this shared list instead of returning a value. parseBody clears it
     * on each call, so one parse's items never carry over into the next, and returns a copy, so
     * the next parse doesn't change a story already parsed.
     */
    private val bodyList = ArrayList<Any?>()
    /**
     * A failing paragraph, such as a cast error on a node of unexpected shape, stops the loop.
     * Paragraphs already parsed stay in bodyList and are returned, and the failure is logged with
     * sourceId.
     */
    private fun parseBody(
        parsedList: List<ParsedContentItem>?,
        sourceId: String?
    ): BodyContent {
        bodyList.clear()
        parsedList?.let {
            try {
                for (item in it) {
                    parseParagraphItem(item, sourceId)
                }
            } catch (e: Exception) {
                logger.e(TAG, "Failed to parse the story body $sourceId", Throwable("Failed to parse story body of $sourceId"))
            }
        }

        return BodyContent(ArrayList(bodyList))
    }

    /**
     * Each content node is "text" (appended as is), "html" (opening tag from createTagAttribs,
     * children via getContent, then the closing tag) or a media node. Text left after the last
     * node becomes one model with the paragraph's tag. The as String casts throw on unexpected
     * shapes, and parseBody catches that.
     */
    private fun parseParagraphItem(
        paragraph: ParsedContentItem,
        sourceId: String?
    ) {

        val theTag = paragraph.tag
        val sb = StringBuilder()

        for (item in paragraph.content) {
            if (item["type"] == "text") {
                sb.append(item["content"] as String)
            } else if (item["type"] == "html") {
                val attribsMap = if (item.containsKey("attribs") && item["attribs"] != null) {
                    // At this top level the attribs map itself goes to createTagAttribs, while
                    // getContent passes the whole node.
                    val map = item["attribs"] as Map<String, Any?>
                    createTagAttribs(item["tag"] as String, map)
                } else {
                    createTagAttribs(item["tag"] as String, null)
                }
                sb.append(attribsMap)
                val contentList = item["content"] as ArrayList<Map<String, Any>>
                getContent(contentList, sb, sourceId, paragraph.tag)
                sb.append("</" + item["tag"] + ">")
            } else {
                parseMediaContents(item, sb, paragraph.tag, sourceId)
            }
        }

        createTextModel(sb, theTag)
    }

    /**
     * Pending text is flushed first, so models keep document order: the text before the media, the
     * media item, then later text. Pending content that is only markup is not cleared, and it
     * carries into the next text model.
     */
    private fun parseMediaContents(
        item: Map<String, Any>,
        sb: StringBuilder,
        tag: String?,
        sourceId: String?
    ) {
        if (!TextUtils.isEmpty(removeHtmlFromStringWithRegex(sb.toString()))) {
            createTextModel(sb, tag)
            sb.clear()
        }

        // Any other type is logged and dropped, so nothing enters bodyList for it.
        when (item["type"]) {
            "polopoly_similar" -> handleSimilarItem(item)
            "polopoly_image" -> handleImage(item)
            "polopoly_media", "polopoly_photogallery" -> handleMediaItems(item)
            "polopoly_embed" -> handleEmbeddedContent(item)
            else -> {
                logger.e(
                    TAG,
                    "New type of data",
                    Throwable("New type of data received for $sourceId: ${item["type"]}")
                )
            }
        }
    }

    /**
     * Does nothing when the buffer holds no text once HTML is stripped. Otherwise it wraps the
     * buffer in the paragraph tag and replaces &nbsp; with spaces in the stored HTML. Words are
     * counted on the stripped buffer, so the added tags never count. The tag is lower-cased with
     * Locale.ROOT, so "P" and "p" both match.
     */
    private fun createTextModel(sb: StringBuilder, tag: String?) {
        if (!TextUtils.isEmpty(removeHtmlFromStringWithRegex(sb.toString()))) {
            val tempSb = StringBuilder()
            tempSb.append("<" + tag + ">")
            tempSb.append(sb.toString())
            tempSb.append("</" + tag + ">")
            when (tag?.lowercase(Locale.ROOT)) {
                // paragraphs without a tag are not added
                null -> Unit
                "h2" -> {
                    val headerString = tempSb.toString().replace("&nbsp;", " ")
                    val wordCount =
                        StringExtensions.wordCount(removeHtmlFromStringWithRegex(sb.toString()))
                    bodyList.add(ParagraphTitleTextModel(headerString, wordCount))
                }
                "p" -> {
                    // Case-insensitive and only at the buffer's very start: "<strong>Note</strong>
                    // x" becomes StrongTextModel "<p><strong>Note</strong> x</p>", but a <strong>
                    // later in the paragraph still gives a plain TextModel.
                    if (sb.toString().startsWith("<em><strong>", true) ||
                        sb.toString().startsWith("<strong>", true)
                    ) {
                        val textString = tempSb.toString().replace("&nbsp;", " ")
                        val wordCount =
                            StringExtensions.wordCount(removeHtmlFromStringWithRegex(sb.toString()))
                        bodyList.add(StrongTextModel(textString, wordCount = wordCount))
                    } else {
                        val textString = tempSb.toString().replace("&nbsp;", " ")
                        val wordCount =
                            StringExtensions.wordCount(removeHtmlFromStringWithRegex(sb.toString()))
                        bodyList.add(TextModel(textString, wordCount = wordCount))
                    }
                }
                else -> {
                    val textString = tempSb.toString().replace("&nbsp;", " ")
                    val wordCount =
                        StringExtensions.wordCount(removeHtmlFromStringWithRegex(sb.toString()))
                    bodyList.add(TextModel(textString, wordCount = wordCount))
                }
            }
        }
    }

    /**
     * Handles nodes like parseParagraphItem, recursing once per nested html node so tags close in
     * nesting order; media nodes at any depth flush text with the outer paragraph's tag. Neither
     * caller uses the returned string, since the result is already in sb.
     */
    private fun getContent(
        contentList: ArrayList<Map<String, Any>>,
        sb: StringBuilder,
        sourceId: String?,
        paragraphTag: String?
    ): String {

        for (item in contentList) {
            if (item["type"] == "text") {
                sb.append(item["content"])
            } else if (item["type"] == "html") {
                val attribsMap = if (item.containsKey("attribs") && item["attribs"] != null) {
                    // Here the whole node is passed, so for an "a" tag createTagAttribs finds href
                    // and target through the node's nested "attribs" key.
                    createTagAttribs(item["tag"] as String, item)
                } else {
                    createTagAttribs(item["tag"] as String, null)
                }
                sb.append(attribsMap)
                val list = item["content"] as ArrayList<Map<String, Any>>
                getContent(list, sb, sourceId, paragraphTag)
                sb.append("</" + item["tag"] + ">")
            } else {
                parseMediaContents(item, sb, paragraphTag, sourceId)
            }
        }
        return sb.toString()
    }

    /**
     * The title prefers a non-empty shareHeadline, then a non-empty deck, then title. Gallery,
     * audio and video become type "media" while mediaType keeps the raw type, and a gallery's
     * mediaId is its sourceId. url, type and the chosen title are cast with as String, so a
     * missing one throws and ends the body parse.
     */
    private fun handleSimilarItem(item: Map<String, Any>) {
        val content = item["content"] as Map<String, Any>
        val url = content["url"] as String
        val headline: String = if (content.containsKey("shareHeadline") &&
            (content["shareHeadline"] as String).isNotEmpty()
        ) {
            content["shareHeadline"] as String
        } else if (content.containsKey("deck") && (content["deck"] as String).isNotEmpty()) {
            content["deck"] as String
        } else {
            content["title"] as String
        }
        val embedType = content["embedTypes"] as? String

        val type = when (content["type"] as String) {
            "photogallery", "audio", "video" -> "media"
            else -> content["type"] as String
        }
        val format = content["type"] as? String

        val mediaId =
            if (content["type"] == "photogallery") content["sourceId"] as String else content["mediaId"] as? String

        val similarLead = SimilarStoryModel(
            title = headline,
            url = url,
            type = type,
            mediaType = format,
            mediaId = mediaId,
            embeddedType = embedType
        )

        bodyList.add(similarLead)
    }

    /**
     * The image URL is the ratioCustom aspect resized with the fixed parameter, or null if any
     * level is missing. originalUrl, description and altText become the text "null" when absent.
     * localCaption and captionVisible come from the node's own attribs, not from content.
     */
    private fun handleImage(item: Map<String, Any>) {
        val content = item["content"] as? Map<String, Any>

        val imageUrl =
            content?.let { it["aspects"] as? Map<String, Any?> }
                ?.let { it["ratioCustom"] as? Map<String, Any?> }
                ?.let { it["url"] as? String }
                ?.let { CbcUtils.getResizedUrl(it, "Resize%3D620") }

        val url = content?.let { it["url"] }.toString()
        val caption = content?.let { it["description"] }.toString()
        val altText = content?.let { it["altText"] }.toString()
        val useOriginalImage = content?.let { it["useOriginalImage"] } as? Boolean
        val credit = content?.let { it["credit"] } as? String
        val attribs = item["attribs"] as? Map<String, Any?>
        val localCaption = attribs?.let { it["localCaption"] } as? String
        val captionVisible = attribs?.let { it["captionVisible"] } as? Boolean
        bodyList.add(
            StoryImageModel(
                url = imageUrl,
                originalUrl = url,
                useOriginalImage = useOriginalImage,
                description = caption,
                altText = altText,
                credit = credit,
                localCaption = localCaption,
                captionVisible = captionVisible
            )
        )
    }

    /**
     * For a gallery, the caption is empty and mediaLength is the image count as text, or "null"
     * without an images list; other types take description and the text of mediaDuration. sourceId
     * fills both sourceId and polopolyId, and onLiveTime is kept only as a Double.
     */
    private fun handleMediaItems(item: Map<String, Any>) {

        val content = item["content"] as? Map<String, Any?>
        val type = content?.let { it["type"] } as? String
        val title = content?.let { it["title"] } as? String
        val sourceId = content?.let { it["sourceId"] } as? String
        val caption = when (type) {
            "photogallery" -> ""
            else -> content?.let { it["description"] } as? String
        }
        val mediaId = content?.let { it["mediaId"] } as? String
        val imageUrl = content?.let { it["imageLarge"] } as? String
        val media = content?.let { it["media"] } as? Map<String, Any?>
        val onLiveTime = media?.let { it["onLiveTime"] } as? Double
        val streamType = media?.let { it["streamType"] } as? String
        val duration = when (type) {
            "photogallery" -> {
                val images = (content?.let { it["photoGallery"] } as? Map<String, Any?>)
                    ?.let { it["images"] } as? ArrayList<*>
                images?.size.toString()
            }
            else -> content?.let { it["mediaDuration"] }.toString()
        }

        val url = content?.let { it["url"] }.toString()

        val model = MediaItemModel(
            mediaType = type,
            title = title,
            description = caption,
            mediaId = mediaId,
            headlineImageUrl = imageUrl,
            sourceId = sourceId,
            mediaLength = duration,
            mediaUrl = url,
            polopolyId = sourceId,
            onLiveTime = onLiveTime?.toLong(),
            streamType = streamType
        )

        bodyList.add(model)
    }

    /**
     * Builds a model only for the six listed types; null content or any other type adds nothing.
     * introText becomes the text "null" when absent, and so do datawrapper's url and title.
     */
    private fun handleEmbeddedContent(item: Map<String, Any>) {

        val content = item["content"] as? Map<String, Any?>
        var embeddedContent: EmbeddedContentModel? = null
        if (content != null) {
            val type = content["type"].toString()
            val introText = content["introtext"].toString()
            embeddedContent = when (type) {
                "datawrapper" -> {
                    // Every double quote in the embed code gets a backslash before it; the twitter
                    // body below gets the same treatment.
                    val data = content["embedcode"].toString().replace("\"", "\\\"")
                    val dataId = content["id"] as? String
                    val url = content["url"].toString()
                    val title = content["title"].toString()

                    EmbeddedContentModel(
                        embeddedContentType = type, introText = introText, id = dataId, url = url, title = title, embedCode = data
                    )
                }
                "youtube" -> {
                    val youtubeId = content["id"] as? String

                    EmbeddedContentModel(
                        embeddedContentType = type, introText = introText, youtubeId = youtubeId
                    )
                }
                "twitter" -> {
                    val html = content["body"].toString().replace("\"", "\\\"")
                    val username = content["user"] as? String
                    val url = content["url"] as? String
                    EmbeddedContentModel(
                        embeddedContentType = type, introText = introText, url = url, body = html, user = username
                    )
                }
                "instagram" -> {
                    val url = content["url"] as? String
                    EmbeddedContentModel(
                        embeddedContentType = type, introText = introText, url = url
                    )
                }
                "cardcarousel" -> {
                    val dataId = content["id"] as? String
                    val carouselUrl = content["url"] as? String
                    EmbeddedContentModel(
                        embeddedContentType = type, introText = introText, id = dataId, url = carouselUrl
                    )
                }
                "documentcloud" -> {
                    val documentTitle = content["documenttitle"] as? String
                    val documentUrl = content["documenturl"] as? String
                    val documentNumber = content["documentnumber"] as? String
                    EmbeddedContentModel(
                        embeddedContentType = type,
                        introText = introText,
                        documentTitle = documentTitle,
                        documentUrl = documentUrl,
                        documentNumber = documentNumber
                    )
                }
                else -> null
            }
        }

        embeddedContent?.let { bodyList.add(it) }
    }

    /**
     * Only an "a" tag gets attributes: href and target are read from the map's top level, or else
     * from a nested "attribs" map, and trimmed. For example, href " x " with no target gives <a
     * href="x">. Any other tag, or a null map, gives a bare opening tag, and the nested values are
     * cast with as String.
     */
    private fun createTagAttribs(tag: String, attribs: Map<String, Any?>?): String {
        attribs?.let {
            var linkString = ""
            var targetString = ""

            if (tag == "a") {
                if (attribs.containsKey("href")) {
                    val link = attribs["href"] as? String
                    linkString = " href=\"" + link?.trim() + "\""
                } else if (attribs.containsKey("attribs")) {
                    val linkAttribs = attribs["attribs"] as? Map<String, Any?>
                    if (linkAttribs?.containsKey("href") == true) {
                        linkString = " href=\"" + (linkAttribs["href"] as String).trim() + "\""
                    }
                }

                if (attribs.containsKey("target")) {
                    val target = attribs["target"] as? String
                    targetString = " target=\"" + target?.trim() + "\""
                } else if (attribs.containsKey("attribs")) {
                    val linkAttribs = attribs["attribs"] as? Map<String, Any?>
                    if (linkAttribs?.containsKey("target") == true) {
                        targetString = " target=\"" + (linkAttribs["target"] as String).trim() + "\""
                    }
                }
                println("href: $linkString")
                println("target: $targetString")
            }
            return "<" + tag + linkString + targetString + ">"
        }
        return "<$tag>"
    }

    /**
     * One model per entry whose image is non-null, in order. The description is the entry's
     * localDescription, the medium URL is the 1:1 aspect and the large URL is the 16:9 aspect. A
     * null images list is logged with contentId and gives an empty list, so the gallery then holds
     * only the trailing items.
     */
    private fun parsePhotoGallery(
        gqlPhotoGallery: GqlPhotoGallery,
        contentId: String?
    ): ArrayList<PhotoGalleryModel> {

        val list = ArrayList<PhotoGalleryModel>()
        if (gqlPhotoGallery.images != null) {
            gqlPhotoGallery.images?.forEach {
                it.image?.let { image ->
                    list.add(
                        PhotoGalleryModel(
                            sourceId = image.sourceId,
                            title = image.title,
                            description = it.localDescription,
                            credit = image.credit,
                            mediumFileUrl = image.aspects?.ratio1x1?.url,
                            largeFileUrl = image.aspects?.ratio16x9?.url
                        )
                    )
                }
            }
        } else {
            logger.e(TAG, "Photogallery empty", Throwable("Photogallery $contentId does not contain any images"))
        }
        return list
    }

    companion object {
        private const val TAG = "GqlStoryParserStrategyImpl"
    }
}
