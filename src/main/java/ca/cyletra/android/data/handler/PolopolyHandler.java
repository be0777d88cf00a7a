/*
 * Turns one downloaded JSON feed into a flat list of ContentValues rows for the SQLite database.
 * It picks a parser from the root "type" field: story, photo gallery, page, ticker or promo
 * collection. Every row carries the content or feed id in data1, and most rows put a sub-type in
 * data2 and their main value in data3; many also merge in tracking, sharing and ad-hierarchy
 * columns from TrackingHandler, SharingHandler and addAdHierarchy. The story path first builds
 * queues of images, galleries, media, embeds and similar links, then rewrites the body with table,
 * ad and scroll-depth tokens and walks those tokens in order, emitting text rows and polling the
 * matching queue for each token. The author helpers choose between the current "authors" array and
 * the legacy "author/authors" form for the byline, tracking and side-column author rows.
 */
package ca.cyletra.android.data.handler;

import android.content.ContentValues;
import android.content.Context;
import android.util.Pair;

import ca.cyletra.android.R;
import ca.cyletra.android.ads.InReadAdConfig;
import ca.cyletra.android.data.model.RemoteAppConfig;
import ca.cyletra.android.data.repository.RemoteAppConfigRepository;
import ca.cyletra.android.utils.CbcNewsHtmlHelperKt;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.StringExtensions;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.logging.Logger;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.regex.Matcher;

import org.koin.java.KoinJavaComponent;

import static ca.cyletra.android.utils.LogUtils.LOGI;

/**
 * Class for parsing Polopoly feed
 */
public class PolopolyHandler implements BaseFeedHandler {

    // Debug Tag
    private static final String TAG = PolopolyHandler.class.getSimpleName();
    /**
     * Fetched from Koin when the class is first loaded, so the Koin container must already be
     * started before PolopolyHandler is touched; otherwise the failure happens during class
     * initialisation rather than inside a single parse.
     */
    private static final Logger logger = KoinJavaComponent.get(Logger.class);

    // Writing for content values
    public static final String VALUE_SOURCE = "Polopoly";

    // Story sub types
    public static final String KEY_SUB_TYPE_FLAG = "flag";
    public static final String KEY_SUB_TYPE_HEADLINE = "headline";
    public static final String KEY_SUB_TYPE_SUB_HEADLINE = "deck";
    public static final String KEY_SUB_TYPE_PUB_DATE = "pubdate";
    public static final String KEY_SUB_TYPE_LAST_UPDATE = "lastupdate";
    public static final String KEY_SUB_TYPE_BY_LINE = "byline";
    public static final String KEY_SUB_TYPE_READ_SCROLL_DEPTH = "readscrolldepth";
    public static final String KEY_SUB_TYPE_BODY = "body";
    public static final String KEY_SUB_TYPE_LEAD_MEDIA = "leadmedia";
    public static final String KEY_SUB_TYPE_STORY_IMAGES = "storyimages";
    public static final String KEY_SUB_TYPE_EMBEDDEDCONTENT = "embeddedcontent";

    /**
     * parseStory emits one single-field row per entry, in this order, with the entry as the data2
     * sub-type and the same-named root field as data3; the flag entry is skipped when a lead-media
     * row exists. Lead media, body, story images and embedded content are not listed because each
     * has its own loop.
     */
    public static final String[] SUB_TYPES = new String[] { KEY_SUB_TYPE_FLAG, KEY_SUB_TYPE_HEADLINE,
            KEY_SUB_TYPE_SUB_HEADLINE, KEY_SUB_TYPE_PUB_DATE, KEY_SUB_TYPE_LAST_UPDATE,
            KEY_SUB_TYPE_BY_LINE, KEY_SUB_TYPE_READ_SCROLL_DEPTH};

    /**
     * Body tokens. parseStory cuts each one off the body by a hard-coded length (7 for EMBED,
     * IMAGE, MEDIA and TABLE, 14 for PHOTOGALLERY, 9 for SIMILAR, 13 for INSERTED_AD, 22 for
     * SCROLL_DEPTH_POINTER), so changing any of these strings means changing those offsets too.
     */
    public static final String EMBED_MATCH = "[EMBED]";
    public static final String IMAGE_MATCH = "[IMAGE]";
    public static final String MEDIA_MATCH = "[MEDIA]";
    public static final String HTML_TABLE_MATCH = "[TABLE]";
    public static final String PHOTOGALLERY_MATCH = "[PHOTOGALLERY]";
    public static final String SIMILAR_MATCH = "[SIMILAR]";
    public static final String INSERTED_AD_MATCH = "[INSERTED_AD]";
    public static final String SCROLL_DEPTH_POINTER_MATCH = "[SCROLL_DEPTH_POINTER]";
    /**
     * Paragraph boundary that insertAd and insertScrollDepthPointer hand to StringExtensions as
     * the pattern to count when placing ad and scroll-depth tokens.
     */
    public static final String CLOSING_P_TAG = "</p>";

    // tokens to remove from text area
    public static final String REGEX_TOKEN_MATCH = "\\[CUSTOM\\]";

    // Types (need to check for this in the content)
    public static final String TYPE_STORY = "story";
    /**
     * parse compares these type values with the root "type" field. TYPE_STORY and
     * TYPE_PHOTO_GALLERY are also stored as the mimetype of the rows those parsers build, and
     * TYPE_PHOTO_GALLERY also serves as a lead-media kind.
     */
    public static final String TYPE_PHOTO_GALLERY = "photogallery";
    public static final String TYPE_PAGE = "page";
    /**
     * Read as the path of the lead-media object and also written as the data2 sub-type of the
     * lead-media row.
     */
    public static final String KEY_LEAD_MEDIA = "leadmedia";
    /**
     * parsePage reads only the slot whose name equals this value and skips every other slot.
     */
    public static final String VALUE_NAME_MAIN = "main";
    public static final String TYPE_PROMO_COLLECTION = "promocollection";
    public static final String TYPE_TICKER = "ticker";

    // Configuration settings
    public static final String KEY_CONTENT_ITEMS_ARRAY = "contentlist/contentitems";
    public static final String KEY_CONTENT_ITEMS_TICKER_ARRAY = "items";
    public static final String KEY_ELEMENTS_ARRAY = "elements";
    public static final String KEY_SLOTS_ARRAY = "slots";
    public static final String KEY_SLOT_NAME = "name";
    /**
     * Serves two paths: the alert items inside a ticker element of a page and the root item list
     * of a ticker feed.
     */
    public static final String KEY_ITEMS_ARRAY = "items";
    public static final String KEY_TICKER_ITEM_TITLE = "headline";

    /**
     * Element types recognised inside the main page slot: topstories, promocollection and
     * lineuproll share one content-item branch, ticker has its own branch, and any other type
     * produces no rows.
     */
    public static final String VALUE_TYPE_PROMO_COLLECTION = "promocollection";
    public static final String VALUE_TYPE_TICKER = "ticker";
    public static final String VALUE_TYPE_TOP_STORIES = "topstories";
    public static final String VALUE_TYPE_LINEUP_ROLL = "lineuproll";

    // Keys
    public static final String KEY_FLAG = "flag";
    public static final String KEY_LIVE_ON_DEMAND = "liveondemand";
    public static final String KEY_PHOTO_COUNT = "photocount";
    public static final String KEY_IMAGE_URL = "file";
    public static final String KEY_RUNTIME = "runtime";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_MEDIA_ID = "mediaid";
    public static final String KEY_MEDIA_GUID = "mediaguid";
    public static final String KEY_MEDIA_TYPE = "mediatype";
    public static final String KEY_MEDIA_URL = "url";
    public static final String KEY_LAST_UPDATE = "lastupdate";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SH_TITLE_STORY = "shareheadline";
    public static final String KEY_SH_SUMMARY_STORY = "summary";
    public static final String KEY_SH_URL_STORY = "url";
    public static final String KEY_SH_SOURCE = "source";
    public static final String KEY_URL = "url";
    public static final String KEY_TRACKING_OBJECT = "tracking";
    public static final String KEY_TWITTER_BODY = "body";
    public static final String KEY_TWITTER_USER = "user";
    public static final String KEY_TWITTER_URL = "url";
    private static final String KEY_AUTHOR_URL = "url";
    public static final String KEY_YOUTUBE_ID = "id";
    public static final String KEY_EMBED_CODE = "embedcode";
    public static final String KEY_DESCRIPTION = "description";
    /**
     * Tracking uses this headline as the content title, while shareheadline feeds the sharing
     * title and, when non-empty, the displayed headline.
     */
    public static final String KEY_TR_TITLE_STORY = "originalheadline";
    public static final String KEY_TR_TITLE_PHOTO_GALLERY = "galleryTitle";
    public static final String KEY_TR_CONTENT_AREA = "contentarea";
    public static final String KEY_TR_CONTENT_TYPE = "contenttype";
    public static final String KEY_TR_SUBSECTION_1 = "subsection1";
    public static final String KEY_TR_SUBSECTION_2 = "subsection2";
    public static final String KEY_TR_SUBSECTION_3 = "subsection3";
    public static final String KEY_TR_ALT_AUTHORS = "byline";
    /**
     * Keys holding a slash are multi-level paths: prefixed with "/" they form a JSON Pointer, so
     * "epoch/pubdate" reads pubdate inside the epoch object. If any step is absent, at() yields a
     * missing node whose asText() is an empty string.
     */
    public static final String KEY_TR_PUBLISH_DATE = "epoch/pubdate";
    public static final String KEY_TR_LAST_UPDATED = "epoch/lastupdate";
    public static final String KEY_TR_KEYWORDS = "categorization/dimensions";
    public static final String KEY_TR_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_AUTHOR_TITLE = "title";
    public static final String KEY_IMAGE_Title = "galleryThumb/imageTitle";
    public static final String KEY_IMAGE_DESCRIPTION = "description";
    public static final String KEY_IMAGE_DESCRIPTION_PHOTO_GALLERY = "imageDescription";
    public static final String KEY_IMAGE_CREDIT = "credit";
    public static final String KEY_IMAGE_CREDIT_PHOTO_GALLERY = "imageCredit";
    public static final String KEY_DATE = "date";
    public static final String KEY_IMAGE_TITLE = "imageTitle";
    public static final String KEY_IMAGE_ORDER = "imageOrder";
    public static final String KEY_IMAGE_WIDTH = "width";
    public static final String KEY_INTROTEXT = "introtext";
    public static final String KEY_LABEL = "label";
    public static final String KEY_GALLERY_ID = "galleryId";
    /**
     * Same value as KEY_TR_TITLE_PHOTO_GALLERY, so the share title and tracking title in
     * parsePhotoGallery read the same field.
     */
    public static final String KEY_SH_TITLE_PHOTO_GALLERY = "galleryTitle";
    public static final String KEY_TR_TITLE_PAGE = "dept";
    public static final String KEY_DECK = "deck";
    public static final String KEY_IMAGE_ID = "imageId";
    public static final String KEY_CLARIFICATIONS_ARRAY = "clarifications";
    public static final String KEY_CLARIFICATION = "clarification";
    public static final String KEY_CORRECTION = "correction";
    public static final String KEY_CORRECTIONS_ARRAY = "corrections";
    public static final String KEY_SH_SUMMARY_PHOTO_GALLERY = "galleryDescription";
    public static final String KEY_SH_URL_PHOTO_GALLERY = "url";
    public static final String KEY_STORY_MEDIA = "media";
    public static final String KEY_STORY_NAME = "sponsor/name";
    public static final String KEY_IMAGE_URL_IMAGE = "derivatives/original_620/fileurl";
    /**
     * The 16:9 derivative at 620 is used for an image lead media; KEY_IMAGE_URL_IMAGE picks the
     * original-ratio 620 derivative for inline story images instead.
     */
    public static final String KEY_IMAGE_URL_LEAD_MEDIA_IMAGE = "derivatives/16x9_620/fileurl";
    public static final String KEY_IMAGE_URL_VIDEO_IMAGE_SMALL = "image/derivatives/16x9_620/fileurl";
    public static final String KEY_IMAGE_URL_HEADLINE_IMAGE_LARGE = "headlineimage/derivatives/16x9_620/fileurl";
    /**
     * 300-wide headline image, stored as the small image for internal links and for page or
     * collection items; the 620 variant above is stored as the large one.
     */
    public static final String KEY_IMAGE_URL_HEADLINE_IMAGE_SMALL = "headlineimage/derivatives/16x9_300/fileurl";
    public static final String KEY_BIO = "biography";
    public static final String KEY_AUTHOR_IMAGE_URL = "photo/derivatives/square_300/fileurl";
    public static final String KEY_AUTHOR_DISPLAY = "authordisplay";
    /**
     * Legacy author layout. getAuthorsNodes falls back to author/authors when the authors array
     * has no elements, and getAuthorBioNode falls back to author/bio for the side-column author
     * row.
     */
    public static final String KEY_LEGACY_AUTHOR_BIO = "author/bio";
    public static final String KEY_AUTHORS = "authors";
    public static final String KEY_LEGACY_AUTHORS = "author/authors";
    public static final String KEY_PHOTO_GALLERY_ID = "id";
    public static final String KEY_EXTRA_ATTRIB = "extattrib";
    /**
     * Paths into the extattrib object for reading from the parent node in one step; other places
     * reach the same values in two at() steps through KEY_EXTRA_ATTRIB.
     */
    public static final String KEY_EXTATTRIB_PHOTO_COUNT = "extattrib/photocount";
    public static final String KEY_EXTATTRIB_RUNTIME = "extattrib/runtime";
    public static final String KEY_EXTATTRIB_MEDIA_TYPE = "extattrib/mediatype";
    public static final String KEY_SIMILAR = "similarlinks";
    public static final String KEY_SIMILAR_SHARE_HEADLINE = "shareheadline";
    public static final String KEY_SIMILAR_TITLE = "title";
    public static final String KEY_SIMILAR_URL = "url";
    public static final String KEY_HAS_VIDEO = "extattrib/hasvideo";
    public static final String KEY_HAS_AUDIO = "extattrib/hasaudio";
    private static final String KEY_AUTHORLINKS = "authorlinks";
    public static final String KEY_INTERNAL_LINKS = "intlinks";
    public static final String KEY_ORIGINAL_URL_USE = "useoriginalimage";
    /**
     * Image URL stored in data7 of an inline story-image row and tested for ".gif" to set data9,
     * alongside the useoriginalimage flag in data8.
     */
    public static final String KEY_ORIGINAL_URL_IMAGE = "originalimageurl";
    public static final String KEY_GALLERY_IMAGES = "galleryImages";
    public static final String KEY_IMAGE_FILES_ARRAY = "imageFiles";
    public static final String KEY_IMAGE_FILES_ARRAY_PATH = "galleryThumb/imageFiles";
    public static final String KEY_INSTAGRAM_URL = "url";
    public static final String KEY_EMBEDDED_TYPES = "embeddedtypes";
    /**
     * parseStory reads the photogalleries array twice: once into the queue consumed by
     * [PHOTOGALLERY] tokens and once into left-rail rows.
     */
    public static final String KEY_STORY_PHOTO_GALLERIES = "photogalleries";

    public static final String KEY_CARD_CAROUSEL_ID = "id";
    public static final String KEY_CARD_CAROUSEL_URL = "url";

    public static final String KEY_DOCUMENT_CLOUD_NUMBER = "documentnumber";
    public static final String KEY_DOCUMENT_CLOUD_TITLE = "documenttitle";
    public static final String KEY_DOCUMENT_CLOUD_URL = "documenturl";

    // Drupal flags
    private static final String FLAG_LIVE = "live";
    /**
     * Ticker flags are compared case-insensitively to rank alerts: live gets priority 1, breaking
     * 2, developing 3 and anything else 4.
     */
    private static final String FLAG_BREAKING = "breaking";
    private static final String FLAG_DEVELOPING = "developing";

    /**
     * Array of per-paragraph word weights. Its sum is the story word count, and its running total
     * locates the paragraph for the scroll-depth pointer.
     */
    public static final String KEY_PARAGRAPH_WEIGHT ="paragraphWeight";

    // Context used to load resources
    private final Context context;
    /**
     * May be null; insertAd then returns the body without inline ad tokens.
     */
    private InReadAdConfig inReadAdConfig;
    /**
     * Not set by the constructor; parseStory overwrites it from the remote config when one is
     * available, and it stays on the instance after the call.
     */
    private RemoteAppConfig.ReadVerbSpecs readVerbSpecs;

    // Keys for different images sizes
    public static final String KEY_16X9_620 = "16x9_620";
    public static final String KEY_ORIGINAL_620 = "original_620";
    public static final String KEY_ORIGINAL_1180 = "original_1180";


    // Key for ad hierarchy
    public static final String KEY_AD_HIERARCHY = "advertising/contentcategory";
    /**
     * The exclusions text is stored in data4 of every inserted-ad row.
     */
    public static final String KEY_AD_EXCLUSIONS = "advertising/exclusions";


    /**
     * The context supplies the plural resource used for inserted-ad placement labels. The ad
     * config may be null, which turns off ad insertion.
     */
    public PolopolyHandler(Context context, InReadAdConfig inReadAdConfig) {
        this.context = context;
        this.inReadAdConfig = inReadAdConfig;
    }


    /**
     * Parse a JSON feed
     *
     * @param dataStream    JSON data
     * @param contentItemId ID of the content
     * @return A list of ContentValues to be added to database, or null if the JSON could not be parsed
     */
    @Override
    public ArrayList<ContentValues> parse(String dataStream, String contentItemId) {
        LOGI(TAG, "parse(...)");

        // A new mapper is created for each call, so parse keeps no parser state between calls.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            ArrayList<ContentValues> contentValueList = new ArrayList<>();
            // Malformed JSON throws JsonProcessingException here, which jumps to the catch below
            // and makes parse return null instead of a partial list.
            final JsonNode rootNode = objectMapper.readTree(dataStream);

            // Determine type of feed
            String type = rootNode.at("/" + KEY_TYPE).asText();
            // A missing or unrecognised type matches no branch, so the result is an empty list
            // rather than null; a null result therefore means the JSON could not be read.
            if (type.equals(TYPE_STORY)) {
                parseStory(contentItemId, rootNode, contentValueList);
            } else if (type.equals(TYPE_PHOTO_GALLERY)) {
                parsePhotoGallery(contentItemId, rootNode, contentValueList);
            } else if (type.equals(TYPE_PAGE)) {
                parsePage(contentItemId, rootNode, contentValueList);
            } else if (type.equals(TYPE_TICKER)) {
                parseTicker(contentItemId, rootNode, contentValueList);
            } else if (type.equals(TYPE_PROMO_COLLECTION)) {
                parsePromoCollection(contentItemId, rootNode, contentValueList);
            }
            return contentValueList;
        } catch (JsonProcessingException e) {
            // Logs the content id and the exception message; the list built so far is discarded.
            String msg = "Unable to open download and parse from polopoly: " + contentItemId;
            String msg2 = msg + ". Error:" + e.getMessage();
            logger.e(TAG, msg2);
            return null;
        }
    }

    /**
     * Parse JSON String to ContentValues for saving to sqlite database
     *
     * @param contentItemId    The content ID of the story
     * @param rootNode         A node which is root of the feed
     * @param contentValueList A list storing ContentValues
     */
    private void parseStory(String contentItemId, final JsonNode rootNode, ArrayList<ContentValues> contentValueList) {
        // Params for tracking
        LOGI(TAG, "parseStory(...)");
        // Tracking, sharing, sponsor and ad values are read once here and copied into most rows
        // below, so each stored row carries its own copy.
        JsonNode trackingNode = rootNode.at("/" + KEY_TRACKING_OBJECT);
        final String mContentArea = trackingNode.at("/" + KEY_TR_CONTENT_AREA).asText();
        final String mContentType = trackingNode.at("/" + KEY_TR_CONTENT_TYPE).asText();
        final String mSubsection1 = trackingNode.at("/" + KEY_TR_SUBSECTION_1).asText();
        final String mSubsection2 = trackingNode.at("/" + KEY_TR_SUBSECTION_2).asText();
        final String mSubsection3 = trackingNode.at("/" + KEY_TR_SUBSECTION_3).asText();
        final String mContentTitle = rootNode.at("/" + KEY_TR_TITLE_STORY).asText();
        final String mContentUrl = rootNode.at("/" + KEY_TR_URL).asText();
        // Keywords come from categorization/dimensions; parseContentKeywords returns an empty
        // string when that path is absent.
        final String mKeywordTracking = parseContentKeywords(rootNode.at("/" + KEY_TR_KEYWORDS));
        final String mDatePublished = rootNode.at("/" + KEY_TR_PUBLISH_DATE).asText();
        final String mDateLastUpdated = rootNode.at("/" + KEY_TR_LAST_UPDATED).asText();
        // Uses its own author iterator from getAuthorsNodes. Those iterators can be walked only
        // once, so the byline row later asks for a new one.
        final String mContentAuthors = parseAuthorsForTracking(rootNode);

        // Ad/sponsor params
        final String mAdHierarchy = rootNode.at("/" + KEY_AD_HIERARCHY).asText();
        // The sponsor name from sponsor/name goes into the sponsor column of every row this method
        // builds.
        final String mSponsorText = rootNode.at("/" + KEY_STORY_NAME).asText();
        final String mShareTitle = rootNode.at("/" + KEY_SH_TITLE_STORY).asText();
        final String mShareSummary = rootNode.at("/" + KEY_SH_SUMMARY_STORY).asText();
        final String mShareUrl = rootNode.at("/" + KEY_SH_URL_STORY).asText();
        // Lead Media - only one entry is used for the lead media
        JsonNode leadMediaNode = rootNode.at("/" + KEY_LEAD_MEDIA);
        JsonNode leadMediaTypeNode = leadMediaNode.at("/" + KEY_TYPE);
        // Computed before any row is built. It drives the scroll-depth position and is stamped
        // into data13 of every row at the end.
        int paragraphWordCount = getParagraphWordCount(rootNode);

        // A lead-media row exists only when leadmedia has a type field. The three flags record its
        // kind, so the first story image, first gallery or first media item can be dropped from
        // the queues and left-rail lists as the lead.
        boolean hasLeadMediaNode = !leadMediaTypeNode.isMissingNode();
        boolean isLeadMediaPhoto = false;
        boolean isLeadMediaMedia = false;
        boolean isLeadMediaPhotoGallery = false;
        if (hasLeadMediaNode) {
            ContentValues contentValuesEntry = new ContentValues();
            contentValuesEntry.put("data1", contentItemId);  // contentItemID
            contentValuesEntry.put("mimetype", TYPE_STORY);     // mimetype
            contentValuesEntry.put("data2", KEY_LEAD_MEDIA);  // sub-type
            contentValuesEntry.put("sponsor", mSponsorText);
            // Only "image", "photogallery" and "media" fill type-specific columns below; any other
            // type gets an empty delivery URL.
            String leadMediaType = leadMediaTypeNode.asText();
            String mDeliveryUrl = "";
            // Image lead media: description in data5, credit in data6, and the 16:9 620 derivative
            // as the delivery URL.
            if (leadMediaType.equals("image")) {
                isLeadMediaPhoto = true;
                contentValuesEntry.put("data5", leadMediaNode.at("/" + KEY_DESCRIPTION).asText());
                contentValuesEntry.put("data6", leadMediaNode.at("/" + KEY_IMAGE_CREDIT).asText());
                mDeliveryUrl = leadMediaNode.at("/" + KEY_IMAGE_URL_LEAD_MEDIA_IMAGE).asText();
            } else if (leadMediaType.equals(TYPE_PHOTO_GALLERY)) {
                // Gallery lead media: gallery id in data9, photo count in data10, and the large
                // headline image as the delivery URL.
                isLeadMediaPhotoGallery = true;
                contentValuesEntry.put("data9", leadMediaNode.at("/" + KEY_ID).asText());
                mDeliveryUrl = leadMediaNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_LARGE).asText();
                contentValuesEntry.put("data10", leadMediaNode.at("/" + KEY_PHOTO_COUNT).asText());
            } else if (leadMediaType.equals("media")) {
                // Media lead media: live-or-on-demand value in data12, media type in data7, id in
                // data9, runtime in data10, media URL in data14, and the large headline image as
                // the delivery URL.
                isLeadMediaMedia = true;
                contentValuesEntry.put("data12", leadMediaNode.at("/" + KEY_LIVE_ON_DEMAND).asText());
                contentValuesEntry.put("data7", leadMediaNode.at("/" + KEY_MEDIA_TYPE).asText());
                contentValuesEntry.put("data9", leadMediaNode.at("/" + KEY_ID).asText());
                contentValuesEntry.put("data10", leadMediaNode.at("/" + KEY_RUNTIME).asText());
                contentValuesEntry.put("data14", leadMediaNode.at("/" + KEY_MEDIA_URL).asText());
                mDeliveryUrl = leadMediaNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_LARGE).asText();
            } else {
                // Other kinds of lead media have no delivery URL
                mDeliveryUrl = "";
            }
            // data4 keeps the raw lead type, so even an unrecognised kind produces a row, with an
            // empty data3.
            contentValuesEntry.put("data4", leadMediaType);
            contentValuesEntry.put("data3", mDeliveryUrl);
            // The story flag is stored on the lead row, which is why the single-field loop below
            // skips its own flag row when this row exists.
            contentValuesEntry.put("data11", rootNode.at("/" + KEY_FLAG).asText());

            // Add tracking fields
            contentValuesEntry.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            contentItemId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            mContentUrl,
                            mKeywordTracking,
                            mDatePublished,
                            mDateLastUpdated,
                            mContentAuthors
                    ));

            // Add sharing fields
            contentValuesEntry.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValuesEntry, mAdHierarchy);
            // Added first, so the lead row comes before every other row of the story.
            contentValueList.add(contentValuesEntry);
        }

        // Single field (fix for attribute)
        for (String subType : SUB_TYPES) {
            // If there is a lead media entry, it already carries the flag, so skip adding the flag field
            if (hasLeadMediaNode) {
                // Without lead media, the flag gets its own row like the other sub-types.
                if (subType.equals(KEY_SUB_TYPE_FLAG)) {
                    continue;
                }
            }

            ContentValues contentValuesEntry = new ContentValues();
            contentValuesEntry.put("data1", contentItemId);  // contentItemID
            contentValuesEntry.put("mimetype", TYPE_STORY);     // mimetype
            contentValuesEntry.put("data2", subType);  // sub-type
            contentValuesEntry.put("sponsor", mSponsorText);
            JsonNode node = rootNode.at("/" + subType);
            // A missing or non-text field gives data3 an empty string, and the rewrites below run
            // only when the field itself is text.
            if (node.isTextual()) {
                String textValue = node.asText();
                // Prefixes the byline with every author name, each followed by ", "; for authors
                // "A B" and "C D" and byline "Staff", data3 becomes "A B, C D, Staff".
                if (subType.equals("byline")) {
                    Pair<Iterator<JsonNode>, Boolean> authorPair = getAuthorsNodes(rootNode);
                    textValue = parseAuthorsForByLine(authorPair.first, textValue, authorPair.second);
                }
                // The share headline replaces the headline when it is non-empty; an empty share
                // headline keeps the headline text.
                if(subType.equals(KEY_SUB_TYPE_HEADLINE)){
                    String headlineText = rootNode.at("/" + KEY_SH_TITLE_STORY).asText();
                    textValue = (TextUtils.isEmpty(headlineText)) ? textValue : headlineText;
                }
                // Both date rows store the epoch values used for tracking instead of the text in
                // the field.
                if (subType.equals("lastupdate")) {
                    textValue = mDateLastUpdated;
                }
                if (subType.equals("pubdate")) {
                    textValue = mDatePublished;
                }
                contentValuesEntry.put("data3", textValue);
            } else {
                contentValuesEntry.put("data3", "");
            }

            // Add tracking fields
            contentValuesEntry.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            contentItemId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            mContentUrl,
                            mKeywordTracking,
                            mDatePublished,
                            mDateLastUpdated,
                            mContentAuthors
                    ));

            // Add sharing fields
            contentValuesEntry.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValuesEntry, mAdHierarchy);
            contentValueList.add(contentValuesEntry);
        }

        // Parse the story images
        JsonNode storyImagesNode = rootNode.at("/" + KEY_SUB_TYPE_STORY_IMAGES);
        // elements() on a missing node yields an empty iterator, so a story without images builds
        // an empty queue. Image rows carry no tracking, sharing or ad columns.
        Iterator<JsonNode> allImages = storyImagesNode.elements();
        LinkedList<ContentValues> storyImagesContentValuesList = new LinkedList<>();
        // Counter to skip the first image when it is the lead media
        int imageCount = 0;
        while (allImages.hasNext()) {
            JsonNode imageNode = allImages.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put("mimetype", TYPE_STORY);
            contentValues.put("data1", contentItemId);
            contentValues.put("data2", "storyimage");
            contentValues.put("sponsor", mSponsorText);
            String mImageDeliveryUrl = imageNode.at("/" + KEY_IMAGE_URL_IMAGE).asText();
            String mImageDescription = imageNode.at("/" + KEY_DESCRIPTION).asText();
            String mImageCredit = imageNode.at("/" + KEY_IMAGE_CREDIT).asText();
            // asBoolean() gives false when the field is absent, so data8 defaults to false.
            boolean useOriginalImageUse = imageNode.at("/" + KEY_ORIGINAL_URL_USE).asBoolean();
            String useOriginalForImageUrl = imageNode.at("/" + KEY_ORIGINAL_URL_IMAGE).asText();
            contentValues.put("data4", mImageDeliveryUrl);
            contentValues.put("data5", mImageDescription);
            contentValues.put("data6", mImageCredit);
            contentValues.put("data3", mImageDeliveryUrl);
            contentValues.put("data8", useOriginalImageUse);
            contentValues.put("data7", useOriginalForImageUrl);
            // data9 is true when the URL contains ".gif" anywhere, for example "x.gif?w=1"; an
            // empty URL gives false.
            contentValues.put("data9", useOriginalForImageUrl.contains(".gif"));
            // This drops only index 0, and only when the lead is a photo: with a photo lead and
            // three images, images 2 and 3 are queued; otherwise all three are queued.
            if ((imageCount == 0 && !isLeadMediaPhoto) || imageCount > 0) {
                storyImagesContentValuesList.add(contentValues);
            }
            imageCount++;
        }

        // Parse the photo gallery object
        JsonNode photoGalleriesNode = rootNode.at("/" + KEY_STORY_PHOTO_GALLERIES);
        // Queue of embedded gallery rows, polled in order by [PHOTOGALLERY] tokens in the body.
        Iterator<JsonNode> allPhotoGalleries = photoGalleriesNode.elements();
        LinkedList<ContentValues> photoGalleriesContentValuesList = new LinkedList<>();
        // Counter for the first photoGallery in the story
        int photoGalleryCount = 0;
        while (allPhotoGalleries.hasNext()) {
            JsonNode imageNode = allPhotoGalleries.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put("data1", contentItemId);
            contentValues.put("mimetype", TYPE_STORY);
            contentValues.put("data2", "embeddedmedia");
            contentValues.put("sponsor", mSponsorText);
            contentValues.put("data4", "photogallery");
            String photoGalleryTitle = imageNode.at("/" + KEY_TITLE).asText();
            contentValues.put("data5", photoGalleryTitle);
            contentValues.put("data3", photoGalleryTitle);
            String headlineImageLarge = imageNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_LARGE).asText();
            contentValues.put("data7", headlineImageLarge);
            String idImage = imageNode.at("/" + KEY_ID).asText();
            contentValues.put("data8", idImage);
            // Photo count read in two steps through extattrib and stored as text in data9.
            String photoCount = imageNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_PHOTO_COUNT).asText();
            contentValues.put("data9", photoCount);

            // Add tracking fields
            contentValues.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            contentItemId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            mContentUrl,
                            mKeywordTracking,
                            mDatePublished,
                            mDateLastUpdated,
                            mContentAuthors
                    ));

            // Add sharing fields
            contentValues.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValues, mAdHierarchy);
            // Same rule as for images: the first gallery is dropped only when the lead media is a
            // gallery.
            if ((photoGalleryCount == 0 && !isLeadMediaPhotoGallery) || photoGalleryCount > 0) {
                photoGalleriesContentValuesList.add(contentValues);
            }
            photoGalleryCount++;
        }

        // Parse the media objects
        JsonNode mediasNode = rootNode.at("/" + KEY_STORY_MEDIA);
        // Queue of embedded media rows for [MEDIA] tokens; the same array is read again later for
        // the left rail.
        Iterator<JsonNode> allMedias = mediasNode.elements();
        LinkedList<ContentValues> mediasContentValuesList = new LinkedList<>();
        // Counter for the first media object in the story
        int mediaCount = 0;
        while (allMedias.hasNext()) {
            JsonNode mediaNode = allMedias.next();
            String flagNode = mediaNode.at("/" + KEY_FLAG).asText();
            ContentValues contentValues = new ContentValues();
            contentValues.put("data1", contentItemId);
            contentValues.put("mimetype", TYPE_STORY);
            contentValues.put("data2", "embeddedmedia");
            contentValues.put("sponsor", mSponsorText);
            String mediaType = mediaNode.at("/" + KEY_EXTATTRIB_MEDIA_TYPE).asText();
            contentValues.put("data4", mediaType);
            String mediaTitle = mediaNode.at("/" + KEY_TITLE).asText();
            String mediaDescription = mediaNode.at("/" + KEY_DESCRIPTION).asText();
            contentValues.put("data5", mediaTitle);
            contentValues.put("data10", mediaDescription);
            contentValues.put("data3", mediaTitle);
            String mediaId = mediaNode.at("/" + KEY_ID).asText();
            contentValues.put("data6", mediaId);
            String headlineImageLarge = mediaNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_LARGE).asText();
            contentValues.put("data7", headlineImageLarge);
            // The id is written to both data6 and data8 of the media row.
            String idImage = mediaNode.at("/" + KEY_ID).asText();
            contentValues.put("data8", idImage);
            String videoRunTime = mediaNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_RUNTIME).asText();
            contentValues.put("data9", videoRunTime);
            String mediaUrl = mediaNode.at("/" + KEY_URL).asText();
            contentValues.put("data11", mediaUrl);

            // Add tracking fields
            contentValues.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            contentItemId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            mContentUrl,
                            mKeywordTracking,
                            mDatePublished,
                            mDateLastUpdated,
                            mContentAuthors
                    ));

            // Add sharing fields
            contentValues.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValues, mAdHierarchy);
            // The first media item is dropped only when the lead media is media.
            if ((mediaCount == 0 && !isLeadMediaMedia) || mediaCount > 0) {
                mediasContentValuesList.add(contentValues);
            }
            mediaCount++;
        }

        // Parse the embedded content
        JsonNode embeddedContentsNode = rootNode.at("/" + KEY_SUB_TYPE_EMBEDDEDCONTENT);
        // Every embedded item is queued, whatever its type, and consumed in feed order by [EMBED]
        // tokens. Embedded rows carry no tracking, sharing or ad columns.
        Iterator<JsonNode> allEmbeddedContent = embeddedContentsNode.elements();
        LinkedList<ContentValues> embeddedContentsContentValuesList = new LinkedList<>();
        while (allEmbeddedContent.hasNext()) {
            JsonNode embeddedNode = allEmbeddedContent.next();

            ContentValues contentValues = new ContentValues();
            contentValues.put("mimetype", TYPE_STORY);
            contentValues.put("data1", contentItemId);
            contentValues.put("data2", KEY_SUB_TYPE_EMBEDDEDCONTENT);
            contentValues.put("sponsor", mSponsorText);
            String componentType = embeddedNode.at("/" + KEY_TYPE).asText();
            String mIntroText = embeddedNode.at("/" + KEY_INTROTEXT).asText();
            contentValues.put("data4", componentType);
            contentValues.put("data5", mIntroText);
            // Known types fill type-specific columns and set data3 to the type name; any other
            // type keeps only data4 and data5 and has no data3.
            switch (componentType) {
                case "youtube":
                    String idVideo = embeddedNode.at("/" + KEY_YOUTUBE_ID).asText();
                    contentValues.put("data6", idVideo);
                    contentValues.put("data3", componentType);
                    break;
                case "datawrapper":
                    // Specific to datawrapper
                    String embedCodeText = embeddedNode.at("/" + KEY_EMBED_CODE).asText();
                    contentValues.put("data7", embedCodeText);
                    String datawrapperId = embeddedNode.at("/" + KEY_ID).asText();
                    contentValues.put("data6", datawrapperId);
                    String urlNode = embeddedNode.at("/" + KEY_URL).asText();
                    contentValues.put("data8", urlNode);
                    String titleNode = embeddedNode.at("/" + KEY_TITLE).asText();
                    contentValues.put("data9", titleNode);
                    String labelNode = embeddedNode.at("/" + KEY_LABEL).asText();
                    contentValues.put("data10", labelNode);
                    contentValues.put("data3", componentType);
                    break;
                case "twitter":
                    // Specific to tweet
                    String textTweet = embeddedNode.at("/" + KEY_TWITTER_BODY).asText();
                    contentValues.put("data6", textTweet);
                    String userTweet = embeddedNode.at("/" + KEY_TWITTER_USER).asText();
                    contentValues.put("data7", userTweet);
                    String urlTweet = embeddedNode.at("/" + KEY_TWITTER_URL).asText();
                    contentValues.put("data8", urlTweet);
                    // ID of the story itself
                    String idNodeTweet = rootNode.at("/" + KEY_ID).asText();
                    contentValues.put("data9", idNodeTweet);
                    contentValues.put("data3", componentType);
                    break;
                case "instagram":
                    // Specific to instagram
                    String urlInstagram = embeddedNode.at("/" + KEY_INSTAGRAM_URL).asText();
                    contentValues.put("data8", urlInstagram);
                    contentValues.put("data3", componentType);
                    break;
                case "cardcarousel":
                    // Specific to Card Carousel
                    String idValue = embeddedNode.at("/" + KEY_CARD_CAROUSEL_ID).asText();
                    contentValues.put("data6", idValue);
                    String urlValue = embeddedNode.at("/" + KEY_CARD_CAROUSEL_URL).asText();
                    contentValues.put("data7", urlValue);
                    contentValues.put("data3", componentType);
                    break;
                case "documentcloud":
                    // Specific for Document Cloud
                    String documentTitle = embeddedNode.at("/" + KEY_DOCUMENT_CLOUD_TITLE).asText();
                    contentValues.put("data7", documentTitle);

                    String documentUrl = embeddedNode.at("/" + KEY_DOCUMENT_CLOUD_URL).asText();
                    contentValues.put("data6", documentUrl);
                    String documentNumbers = embeddedNode.at("/" + KEY_DOCUMENT_CLOUD_NUMBER).asText();
                    contentValues.put("data8", documentNumbers);

                    contentValues.put("data3", componentType);
                default:

            }

            embeddedContentsContentValuesList.add(contentValues);
        }

        // Parse the similar links
        JsonNode similarNode = rootNode.at("/" + KEY_SIMILAR);
        Iterator<JsonNode> allSimilar = similarNode.elements();
        LinkedList<ContentValues> similarContentValuesList = new LinkedList<>();
        while (allSimilar.hasNext()) {
            JsonNode allSimilarNode = allSimilar.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put("mimetype", TYPE_STORY);
            contentValues.put("data1", contentItemId);
            contentValues.put("data2", "similar");
            contentValues.put("sponsor", mSponsorText);
            // The link text uses the share headline when present and non-empty; otherwise it uses
            // the plain title.
            if (TextUtils.isEmpty(allSimilarNode.at("/" + KEY_SIMILAR_SHARE_HEADLINE).asText())) {
                String mSimilarTitle = allSimilarNode.at("/" + KEY_SIMILAR_TITLE).asText();
                contentValues.put("data4", mSimilarTitle);
            } else {
                String mSimilarShareTitle = allSimilarNode.at("/" + KEY_SIMILAR_SHARE_HEADLINE).asText();
                contentValues.put("data4", mSimilarShareTitle);
            }
            String mSimilarURL = allSimilarNode.at("/" + KEY_SIMILAR_URL).asText();
            contentValues.put("data3", mSimilarURL);
            String mSimilarType = allSimilarNode.at("/" + KEY_TYPE).asText();
            contentValues.put("data5", mSimilarType);
            String mSimilarMediaType = allSimilarNode.at("/" + KEY_EXTATTRIB_MEDIA_TYPE).asText();
            contentValues.put("data6", mSimilarMediaType);
            String mSimilarId = allSimilarNode.at("/" + KEY_ID).asText();
            contentValues.put("data7", mSimilarId);
            String mEmbeddedContentTypes = allSimilarNode.at("/" + KEY_EMBEDDED_TYPES).asText();
            contentValues.put("data8", mEmbeddedContentTypes);
            similarContentValuesList.add(contentValues);
        }

        // Parse the story body
        String mBody = rootNode.at("/body").asText().replaceAll(REGEX_TOKEN_MATCH, "");

        // Tables are pulled out first: the queue holds the table HTML, and each [TABLE] token met
        // later in the body takes the next entry. Ad and pointer insertion then run on the body
        // returned here.
        kotlin.Pair<Queue<String>, String> htmlTuple = CbcNewsHtmlHelperKt.processHtmlTables(mBody);

        // Queue for HTML tables
        Queue<String> htmlObjectQueue = htmlTuple.getFirst();

        // Insert the ad tokens into the body
        mBody = htmlTuple.getSecond();
        // Ad tokens go in before the scroll-depth pointer, so the pointer is placed in a body that
        // already holds [INSERTED_AD] tokens.
        mBody = insertAd(mBody);

        // The remote config comes from Koin on each story parse. A null config, null specs or
        // inactive specs leave the body without a scroll-depth pointer.
        RemoteAppConfigRepository configCache = KoinJavaComponent.get(RemoteAppConfigRepository.class);
        RemoteAppConfig config = configCache.get();

        if (config != null) {
            readVerbSpecs = config.getReadVerbSpecs();
            if (readVerbSpecs != null && readVerbSpecs.isActive()) {
                // Target paragraph index from the paragraph weights; getIndexForScrollDepth shows
                // a worked case.
                int mScrollIndexWord = getIndexForScrollDepth(rootNode, readVerbSpecs.getScrollDepthPercent(), paragraphWordCount);
                mBody = insertScrollDepthPointer(mBody, mScrollIndexWord);
            }
        }

        // Numbers inserted ads in body order; the pre-increment below makes the first ad number 1.
        int insertedAdCount = 0;

        // Analyze body delimitations
        Matcher matcher = CbcUtils.getMatcher("\\[(.*?)\\]", mBody);
        // The matcher walks the body as it stood here, while mBody shrinks as tokens are consumed.
        // Each indexOf call finds the occurrence the matcher is on because earlier handled tokens
        // have already been cut away. The non-greedy pattern matches each bracketed run
        // separately.
        while (matcher.find()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("data1", contentItemId);
            contentValues.put("mimetype", TYPE_STORY);
            contentValues.put("data2", "body");
            contentValues.put("sponsor", mSponsorText);

            // Add tracking fields
            contentValues.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            contentItemId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            "",
                            mKeywordTracking,
                            mDatePublished,
                            mDateLastUpdated,
                            mContentAuthors
                    ));

            // Add sharing fields
            contentValues.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValues, mAdHierarchy);
            String currentMatch = matcher.group();
            // Bracketed text such as "[sic]" matches no case, so it stays in mBody and becomes
            // part of the next text segment. Queued objects with no matching token are never
            // added, and a token whose queue is empty is removed with nothing inserted.
            switch (currentMatch) {
                // Each case follows the same steps. The text before the token becomes a body row
                // only when it is not blank, the body is cut just past the token by its fixed
                // length, and the next queued object, if any, is appended, which keeps text and
                // objects in reading order.
                case HTML_TABLE_MATCH:
                    // Append whatever text appears BEFORE HTML TABLE
                    if (!(mBody.substring(0, mBody.indexOf(HTML_TABLE_MATCH)).trim().equals(""))) {
                        contentValues.put("data3", mBody.substring(0, mBody.indexOf(HTML_TABLE_MATCH)));
                        contentValueList.add(contentValues);
                    }
                    // Remove the text
                    mBody = mBody.substring(mBody.indexOf(HTML_TABLE_MATCH) + 7);
                    // Append the HTML table object from the queue container
                    if (htmlObjectQueue.size() > 0) {
                        // The table row gets the same tracking, sharing and ad columns as a text
                        // row, with an empty content URL.
                        ContentValues cv = new ContentValues();
                        cv.put("data1", contentItemId);
                        cv.put("mimetype", TYPE_STORY);
                        cv.put("sponsor", mSponsorText);
                        cv.put("data2", "htmltable");
                        cv.put("data3", htmlObjectQueue.poll());
                        // Add tracking fields
                        cv.putAll(
                                TrackingHandler.getTrackingContentValues(
                                        mContentArea,
                                        mContentType,
                                        contentItemId,
                                        mSubsection1,
                                        mSubsection2,
                                        mSubsection3,
                                        mContentTitle,
                                        "",
                                        mKeywordTracking,
                                        mDatePublished,
                                        mDateLastUpdated,
                                        mContentAuthors
                                ));

                        // Add sharing fields
                        cv.putAll(
                                SharingHandler.getSharingContentValues(
                                        mShareTitle,
                                        mShareSummary,
                                        mShareUrl
                                ));

                        // Add ad fields
                        addAdHierarchy(cv, mAdHierarchy);
                        contentValueList.add(cv);
                    }
					LOGI(TAG, "HTML table queue size = " +  htmlObjectQueue.size());
                    break;
                // A [MEDIA] token takes the next media row; when none are left, only the preceding
                // text is emitted.
                case MEDIA_MATCH:
                    // Append whatever text appears BEFORE MEDIA
                    if (!(mBody.substring(0, mBody.indexOf(MEDIA_MATCH)).trim().equals(""))) {
                        contentValues.put("data3", mBody.substring(0, mBody.indexOf(MEDIA_MATCH)));
                        contentValueList.add(contentValues);
                    }
                    // Remove the "[MEDIA]" text
                    mBody = mBody.substring(mBody.indexOf(MEDIA_MATCH) + 7);
                    // Append the Media from the queue container
                    if (mediasContentValuesList.size() > 0) {
                        contentValueList.add(mediasContentValuesList.poll());
                    }
					LOGI(TAG, "MediaItems list size: " + mediasContentValuesList.size());
                    break;
                // "[PHOTOGALLERY]" is 14 characters long, hence the wider cut below.
                case PHOTOGALLERY_MATCH:
                    // Append whatever text appears BEFORE PHOTOGALLERY
                    if (!(mBody.substring(0, mBody.indexOf(PHOTOGALLERY_MATCH)).trim().equals(""))) {
                        contentValues.put("data3", mBody.substring(0, mBody.indexOf(PHOTOGALLERY_MATCH)));
                        contentValueList.add(contentValues);
                    }
                    // Remove the "[PHOTOGALLERY]" text
                    mBody = mBody.substring(mBody.indexOf(PHOTOGALLERY_MATCH) + 14);
                    // Append the PHOTOGALLERY from the queue container
                    if (photoGalleriesContentValuesList.size() > 0) {
                        contentValueList.add(photoGalleriesContentValuesList.poll());
                    }
					LOGI(TAG, "Photogalleries list size: " + photoGalleriesContentValuesList.size());
                    break;

                // Images are taken in order from a queue that already excludes the lead image when
                // the lead is a photo.
                case IMAGE_MATCH:
                    // Append whatever text appears BEFORE IMAGE tag
                    if (!(mBody.substring(0, mBody.indexOf(IMAGE_MATCH)).trim().equals(""))) {
                        contentValues.put("data3", mBody.substring(0, mBody.indexOf(IMAGE_MATCH)));
                        contentValueList.add(contentValues);
                    }
                    // Remove the "[IMAGE]" text
                    mBody = mBody.substring(mBody.indexOf(IMAGE_MATCH) + 7);
                    // Append the IMAGE from the queue container
                    if (storyImagesContentValuesList.size() > 0) {
                        contentValueList.add(storyImagesContentValuesList.poll());
                    }
					LOGI(TAG, "Story Image list Size = " + storyImagesContentValuesList.size());
                    break;

                // [EMBED] tokens take embedded rows in feed order, whatever their component type.
                case EMBED_MATCH:
                    // Append whatever text appears BEFORE EMBED tag
                    if (!(mBody.substring(0, mBody.indexOf(EMBED_MATCH)).trim().equals(""))) {
                        contentValues.put("data3", mBody.substring(0, mBody.indexOf(EMBED_MATCH)));
                        contentValueList.add(contentValues);
                    }
                    // Remove the "[EMBED]" text
                    mBody = mBody.substring(mBody.indexOf(EMBED_MATCH) + 7);
                    // Append the embedded content from the queue container
                    if (embeddedContentsContentValuesList.size() > 0) {
                        contentValueList.add(embeddedContentsContentValuesList.poll());
                    }
                    LOGI(TAG, "Embedded list Size = " + embeddedContentsContentValuesList.size());
                    break;
                // [SIMILAR] takes the next similar-link row; those rows carry no tracking, sharing
                // or ad columns.
                case SIMILAR_MATCH:
                    // Append whatever text appears BEFORE SIMILAR tag
                    if (!(mBody.substring(0, mBody.indexOf(SIMILAR_MATCH)).trim().equals(""))) {
                        contentValues.put("data3", mBody.substring(0, mBody.indexOf(SIMILAR_MATCH)));
                        contentValueList.add(contentValues);
                    }
                    // Remove the "[SIMILAR]" text
                    mBody = mBody.substring(mBody.indexOf(SIMILAR_MATCH) + 9);

                    if (similarContentValuesList.size() > 0) {
                        contentValueList.add(similarContentValuesList.poll());
                    }
                    LOGI(TAG, "SimilarSize list size: " + Integer.toString(similarContentValuesList.size()));
                    break;
                // Inserted ads are built here rather than taken from a queue, so every token
                // yields an ad row.
                case INSERTED_AD_MATCH:
                    // Append whatever text appears BEFORE INSERTED_AD tag
                    String adExclusionTypes = rootNode.at("/" + KEY_AD_EXCLUSIONS).asText();
                    if (!(mBody.substring(0, mBody.indexOf(INSERTED_AD_MATCH)).trim().equals(""))) {
                        contentValues.put("data3", mBody.substring(0, mBody.indexOf(INSERTED_AD_MATCH)));
                        contentValueList.add(contentValues);
                    }

                    // 13 is the length of "[INSERTED_AD]".
                    mBody = mBody.substring(mBody.indexOf(INSERTED_AD_MATCH) + 13);

                    ContentValues adContentValues = new ContentValues();
                    adContentValues.put("data1", contentItemId);
                    adContentValues.put("mimetype", TYPE_STORY);
                    adContentValues.put("sponsor", mSponsorText);
                    adContentValues.put("data2", "insertedad");
                    adContentValues.put("data3", "insertedad");
                    adContentValues.put("data4", adExclusionTypes);
                    // The count is raised before use and passed as both the quantity and the
                    // format argument, so the first ad gets the plural string for 1, the second
                    // for 2, and so on.
                    adContentValues.put("data5", context.getResources()
                            .getQuantityString(R.plurals.in_read_ad_placement, ++insertedAdCount, insertedAdCount));

                    // Add tracking fields
                    adContentValues.putAll(
                            TrackingHandler.getTrackingContentValues(
                                    mContentArea,
                                    mContentType,
                                    contentItemId,
                                    mSubsection1,
                                    mSubsection2,
                                    mSubsection3,
                                    mContentTitle,
                                    "",
                                    mKeywordTracking,
                                    mDatePublished,
                                    mDateLastUpdated,
                                    mContentAuthors
                            ));

                    // Add sharing fields
                    adContentValues.putAll(
                            SharingHandler.getSharingContentValues(
                                    mShareTitle,
                                    mShareSummary,
                                    mShareUrl
                            ));

                    // Add ad fields
                    addAdHierarchy(adContentValues, mAdHierarchy);
                    contentValueList.add(adContentValues);
                    break;

                // The pointer becomes one row that marks the scroll-depth paragraph; 22 below is
                // the length of the token.
                case SCROLL_DEPTH_POINTER_MATCH:
                    // Append whatever text appears BEFORE SCROLL_DEPTH_POINTER tag
                    if (!(mBody.substring(0, mBody.indexOf(SCROLL_DEPTH_POINTER_MATCH)).trim().equals(""))) {
                        contentValues.put("data3", mBody.substring(0, mBody.indexOf(SCROLL_DEPTH_POINTER_MATCH)));
                        contentValueList.add(contentValues);
                    }

                    mBody = mBody.substring(mBody.indexOf(SCROLL_DEPTH_POINTER_MATCH) + 22);

                    ContentValues readScrollDepthContentValues = new ContentValues();
                    readScrollDepthContentValues.put("data1", contentItemId);        // contentItemID
                    readScrollDepthContentValues.put("mimetype", TYPE_STORY);           // mimetype
                    readScrollDepthContentValues.put("data2", KEY_SUB_TYPE_READ_SCROLL_DEPTH);  // sub-type
                    readScrollDepthContentValues.put("sponsor", mSponsorText);
                    readScrollDepthContentValues.put("data3", KEY_SUB_TYPE_READ_SCROLL_DEPTH);

                    // Add tracking fields
                    readScrollDepthContentValues.putAll(
                            TrackingHandler.getTrackingContentValues(
                                    mContentArea,
                                    mContentType,
                                    contentItemId,
                                    mSubsection1,
                                    mSubsection2,
                                    mSubsection3,
                                    mContentTitle,
                                    "",
                                    mKeywordTracking,
                                    mDatePublished,
                                    mDateLastUpdated,
                                    mContentAuthors
                            ));

                    // Add sharing fields
                    readScrollDepthContentValues.putAll(
                            SharingHandler.getSharingContentValues(
                                    mShareTitle,
                                    mShareSummary,
                                    mShareUrl
                            ));

                    // Add ad fields
                    addAdHierarchy(readScrollDepthContentValues, mAdHierarchy);
                    contentValueList.add(readScrollDepthContentValues);
                    break;
            }
        }

        // Append the rest of the remaining text (if contains something)
        if (mBody.length() != 0) {
            // Whatever remains after the last token becomes a final body row. Only an empty
            // remainder is skipped, so a whitespace-only remainder still gives a row. This row
            // passes empty keywords as well as an empty URL to tracking.
            ContentValues cv = new ContentValues();
            cv.put("data1", contentItemId);
            cv.put("mimetype", TYPE_STORY);
            cv.put("data2", "body");
            cv.put("sponsor", mSponsorText);
            cv.put("data3", mBody);

            // Add tracking fields
            cv.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            contentItemId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            "",
                            "",
                            mDatePublished,
                            mDateLastUpdated,
                            mContentAuthors
                    ));

            // Add sharing fields
            cv.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(cv, mAdHierarchy);
            contentValueList.add(cv);
        }

        // Parse the single source node
        JsonNode sourceNode = rootNode.at("/" + KEY_SH_SOURCE);
        // The row appears whenever the source key exists; for an explicit JSON null, asText()
        // gives the text "null", which is stored unchanged.
        boolean hasSource = !sourceNode.isMissingNode();
        if (hasSource) {
            String mSource = sourceNode.asText();
            ContentValues contentValues = new ContentValues();
            contentValues.put("data1", contentItemId);     // contentItemID
            contentValues.put("mimetype", TYPE_STORY);     // mimetype
            contentValues.put("data2", KEY_SH_SOURCE);  // sub-type : source
            contentValues.put("sponsor", mSponsorText);
            contentValues.put("data4", mSource);
            contentValues.put("data3", mSource);
            contentValueList.add(contentValues);
        }

        // Parse the correction object
        JsonNode correctionsNode = rootNode.at("/" + KEY_CORRECTIONS_ARRAY);
        // One row per correction, with its text in data3 and its date in data4; keywords are
        // passed empty to tracking.
        Iterator<JsonNode> allCorrections = correctionsNode.elements();
        while (allCorrections.hasNext()) {
            JsonNode correctionNode = allCorrections.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put("data1", contentItemId);     // contentItemID
            contentValues.put("mimetype", TYPE_STORY);     // mimetype
            contentValues.put("data2", "storycorrection");  // sub-type : corrections
            contentValues.put("sponsor", mSponsorText);
            String correctionType = correctionNode.at("/" + KEY_CORRECTION).asText();
            String mCorrectionDate = correctionNode.at("/" + KEY_DATE).asText();
            contentValues.put("data3", correctionType);
            contentValues.put("data4", mCorrectionDate);

            // Add tracking fields
            contentValues.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            contentItemId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            mContentUrl,
                            "",
                            mDatePublished,
                            mDateLastUpdated,
                            mContentAuthors
                    ));

            // Add sharing fields
            contentValues.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValues, mAdHierarchy);
            contentValueList.add(contentValues);
        }

        // Parse the clarification object
        JsonNode clarificationsNode = rootNode.at("/" + KEY_CLARIFICATIONS_ARRAY);
        // Clarifications use the same layout as corrections, with their own sub-type.
        Iterator<JsonNode> allClarifications = clarificationsNode.elements();
        while (allClarifications.hasNext()) {
            JsonNode clarificationsAllNode = allClarifications.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put("data1", contentItemId);     // contentItemID
            contentValues.put("mimetype", TYPE_STORY);     // mimetype
            contentValues.put("data2", "storyclarification");  // sub-type : clarifications
            contentValues.put("sponsor", mSponsorText);
            String mClarificationType = clarificationsAllNode.at("/" + KEY_CLARIFICATION).asText();
            String mClarificationDate = clarificationsAllNode.at("/" + KEY_DATE).asText();
            contentValues.put("data3", mClarificationType);
            contentValues.put("data4", mClarificationDate);

            // Add tracking fields
            contentValues.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            contentItemId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            mContentUrl,
                            "",
                            mDatePublished,
                            mDateLastUpdated,
                            mContentAuthors
                    ));

            // Add sharing fields
            contentValues.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValues, mAdHierarchy);
            contentValueList.add(contentValues);

        }

        // Parse the media object (left rail)
        JsonNode mediaListNode = rootNode.at("/" + KEY_STORY_MEDIA);
        // Left-rail media rows go straight into the result, unlike the queued embedded rows built
        // from the same array, so each media item appears here whether or not the body has a
        // [MEDIA] token for it.
        boolean hasMedia = !mediaListNode.isMissingNode();
        boolean isFirstMedia = true;
        if (hasMedia) {
            Iterator<JsonNode> allMediaListNode = mediaListNode.elements();
            while (allMediaListNode.hasNext()) {
                JsonNode mediaAllListNode = allMediaListNode.next();
                // Skips the first item only when the lead media is media, matching the rule for
                // the queue above.
                if (isLeadMediaMedia && isFirstMedia) {
                    isFirstMedia = false;
                    continue;
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("data1", contentItemId);     // contentItemID
                contentValues.put("mimetype", TYPE_STORY);     // mimetype
                contentValues.put("data2", KEY_STORY_MEDIA);  // sub-type : media
                contentValues.put("sponsor", mSponsorText);
                String mTitle = mediaAllListNode.at("/" + KEY_TITLE).asText();
                contentValues.put("data5", mTitle);
                contentValues.put("data3", mTitle);
                String mImageUrl = mediaAllListNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_LARGE).asText();
                contentValues.put("data7", mImageUrl);
                String mId = mediaAllListNode.at("/" + KEY_ID).asText();
                contentValues.put("data8", mId);
                // Media type, media id and runtime all come from extattrib.
                String mExtraAttribType = mediaAllListNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_MEDIA_TYPE).asText();
                contentValues.put("data4", mExtraAttribType);
                String mediaId = mediaAllListNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_MEDIA_ID).asText();
                contentValues.put("data6", mediaId);
                String mRuntime = mediaAllListNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_RUNTIME).asText();
                contentValues.put("data9", mRuntime);
                String mUrl = mediaAllListNode.at("/" + KEY_MEDIA_URL).asText();
                contentValues.put("data11", mUrl);

                // Add tracking fields
                contentValues.putAll(
                        TrackingHandler.getTrackingContentValues(
                                mContentArea,
                                mContentType,
                                contentItemId,
                                mSubsection1,
                                mSubsection2,
                                mSubsection3,
                                mContentTitle,
                                mContentUrl,
                                "",
                                mDatePublished,
                                mDateLastUpdated,
                                mContentAuthors
                        ));

                // Add sharing fields
                contentValues.putAll(
                        SharingHandler.getSharingContentValues(
                                mShareTitle,
                                mShareSummary,
                                mShareUrl
                        ));

                // Add ad fields
                addAdHierarchy(contentValues, mAdHierarchy);
                contentValueList.add(contentValues);
            }
        }

        // Parse the photo gallery object (left rail)
        JsonNode photoGalleriesListNode = rootNode.at("/" + KEY_STORY_PHOTO_GALLERIES);
        // Left-rail galleries use sub-type "media" with data4 "photogallery", so they share the
        // layout of the media rows.
        boolean hasPhotoGalleries = !photoGalleriesListNode.isMissingNode();
        boolean isFirstPhotoGallery = true;
        if (hasPhotoGalleries) {
            Iterator<JsonNode> allPhotoGalleryListNode = photoGalleriesListNode.elements();
            while (allPhotoGalleryListNode.hasNext()) {
                JsonNode imageNode = allPhotoGalleryListNode.next();
                // The first gallery is skipped when the lead media is a gallery.
                if (isLeadMediaPhotoGallery && isFirstPhotoGallery) {
                    isFirstPhotoGallery = false;
                    continue;
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("data1", contentItemId);
                contentValues.put("mimetype", TYPE_STORY);
                contentValues.put("data2", "media");
                contentValues.put("sponsor", mSponsorText);
                contentValues.put("data4", "photogallery");
                String title = imageNode.at("/" + KEY_TITLE).asText();
                contentValues.put("data5", title);
                contentValues.put("data3", title);

                String headlineImageLarge = imageNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_LARGE).asText();
                contentValues.put("data7", headlineImageLarge);
                String idImage = imageNode.at("/" + KEY_ID).asText();
                contentValues.put("data8", idImage);
                String photoCount = imageNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_PHOTO_COUNT).asText();
                contentValues.put("data9", photoCount);

                // Add tracking fields
                contentValues.putAll(
                        TrackingHandler.getTrackingContentValues(
                                mContentArea,
                                mContentType,
                                contentItemId,
                                mSubsection1,
                                mSubsection2,
                                mSubsection3,
                                mContentTitle,
                                mContentUrl,
                                "",
                                mDatePublished,
                                mDateLastUpdated,
                                mContentAuthors
                        ));

                // Add sharing fields
                contentValues.putAll(
                        SharingHandler.getSharingContentValues(
                                mShareTitle,
                                mShareSummary,
                                mShareUrl
                        ));

                // Add ad fields
                addAdHierarchy(contentValues, mAdHierarchy);
                contentValueList.add(contentValues);
            }
        }

        // Parse the story author node - for side column
        JsonNode storyAuthorNode = getAuthorBioNode(rootNode);
        // Name from the first element of authors, or from author/bio when that array is empty; an
        // absent node gives an empty name.
        final String mAuthorName = storyAuthorNode.at("/" + KEY_NAME).asText();

        // An empty name, or the text "null" that asText() gives for a JSON null, means no author
        // row.
        boolean hasStoryAuthor = (mAuthorName != null) && !mAuthorName.equals("") && !mAuthorName.equals("null");

        // Author is not required to be displayed
        if (hasStoryAuthor && (!containsAuthorDisplay(rootNode))) {
            // An authordisplay value of "none" suppresses the row even when a name exists.
            hasStoryAuthor = false;
        }

        if (hasStoryAuthor) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("data1", contentItemId);
            contentValues.put("mimetype", TYPE_STORY);
            contentValues.put("data2", "storyauthor");
            contentValues.put("sponsor", mSponsorText);
            contentValues.put("data3", mAuthorName);

            // Biography from whichever author node getAuthorBioNode chose.
            String mAuthorBioString = storyAuthorNode.at("/" + KEY_BIO).asText();
            contentValues.put("data4", mAuthorBioString);

            // Square 300 derivative of the author photo.
            String mImageUrl = storyAuthorNode.at("/" + KEY_AUTHOR_IMAGE_URL).asText();

            contentValues.put("data5", mImageUrl);
            String mTitle = storyAuthorNode.at("/" + KEY_AUTHOR_TITLE).asText();
            contentValues.put("data6", mTitle);
            // data7 repeats the name already stored in data3.
            String mName = storyAuthorNode.at("/" + KEY_NAME).asText();
            contentValues.put("data7", mName);

            // Add tracking fields
            contentValues.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            contentItemId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            mContentUrl,
                            "",
                            mDatePublished,
                            mDateLastUpdated,
                            mContentAuthors
                    ));

            // Add sharing fields
            contentValues.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValues, mAdHierarchy);
            contentValueList.add(contentValues);
        }

        // Parsing for the internal links from the feed
        JsonNode internalLinksListNode = rootNode.at("/" + KEY_INTERNAL_LINKS);
        // Each internal link becomes a storylink row with data6 fixed to "internal".
        Iterator<JsonNode> allInternalLinks = internalLinksListNode.elements();
        while (allInternalLinks.hasNext()) {
            JsonNode internalLinksNode = allInternalLinks.next();

            ContentValues contentValues = new ContentValues();
            contentValues.put("data1", contentItemId);
            contentValues.put("mimetype", TYPE_STORY);
            contentValues.put("data2", "storylink");
            contentValues.put("sponsor", mSponsorText);
            String idInternal = internalLinksNode.at("/" + KEY_ID).asText();
            contentValues.put("data4", idInternal);
            String typeNode = internalLinksNode.at("/" + KEY_TYPE).asText();
            contentValues.put("data5", typeNode);
            String source = "internal";
            contentValues.put("data6", source);
            // The link's last-update epoch, read through a nested path.
            String epochNode = internalLinksNode.at("/epoch/lastupdate").asText();
            contentValues.put("data9", epochNode);
            String flagNode = internalLinksNode.at("/" + KEY_FLAG).asText();
            contentValues.put("data10", flagNode);
            String urlMediaString = internalLinksNode.at("/" + KEY_URL).asText();
            contentValues.put("data7", urlMediaString);
            String headlineTitle = internalLinksNode.at("/" + KEY_TITLE).asText();
            contentValues.put("data3", headlineTitle);
            String headlineImage = internalLinksNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_SMALL).asText();            /* KEY with 16x9_300 for internal link */
            contentValues.put("data8", headlineImage);

            // Add tracking fields
            contentValues.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            contentItemId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            mContentUrl,
                            "",
                            mDatePublished,
                            mDateLastUpdated,
                            mContentAuthors
                    ));

            // Add sharing fields
            contentValues.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValues, mAdHierarchy);
            contentValueList.add(contentValues);
        }
        // Stamped last, so every row of this story, including the queued rows added during the
        // body walk, carries the total word count in data13.
        for (ContentValues contentValues : contentValueList) {
            contentValues.put("data13", paragraphWordCount);
        }
    }

    /**
     * Method to get the word count for the story
     *
     * @param rootNode A node encapsulating JSON data
     * @return Sum of all paragraph weights
     */
    private int getParagraphWordCount(final JsonNode rootNode){
        // Sums the paragraphWeight entries; an absent array gives 0. For weights [10, 20, 30, 40]
        // the count is 100.
        int storywordcount=0;
        JsonNode storyWordCountNode = rootNode.at("/" + KEY_PARAGRAPH_WEIGHT);
        for(Iterator<JsonNode> iterator = storyWordCountNode.elements(); iterator.hasNext();) {
            // asInt() turns numeric text into a number and anything it cannot parse into 0.
            storywordcount = storywordcount + iterator.next().asInt();
        }
        return storywordcount;
    }
    /**
     * Method to get the index of the paragraph based on scroll depth percentage
     *
     * @param rootNode A node encapsulating JSON data
     * @return index of the paragraph at the Scroll depth position
     */
    private int getIndexForScrollDepth(final JsonNode rootNode, double mScrollDepth,int story_word_count) {
        // Counts paragraphs until their running weight passes depth × total. For weights [10, 20,
        // 30, 40], total 100 and depth 0.5, the target is 50; the running totals after paragraphs
        // 1, 2 and 3 are 10, 30 and 60, and 60 > 50 ends the loop, returning 3.
        int mScrollIndex = 0;
        int mScrollIndex_word = 0;
        double mScroll_depth_word = mScrollDepth * story_word_count;
        JsonNode storyWordCountNode = rootNode.at("/" + KEY_PARAGRAPH_WEIGHT);
        // The check runs before each addition, so the paragraph that crosses the target is still
        // counted; a target at or above the total returns the number of paragraphs.
        for(Iterator<JsonNode> iterator = storyWordCountNode.elements(); iterator.hasNext
                () && mScrollIndex_word <= mScroll_depth_word  ;) {
            mScrollIndex_word = mScrollIndex_word + iterator.next().asInt() ;
            mScrollIndex++;
        }
        // A result of 0, as with no weights at all, makes insertScrollDepthPointer append the
        // pointer at the end of the body.
        return mScrollIndex;
    }

    /**
     * Method to insert ad  tags into the body at equal distance
     *
     * @param body Story body
     * @return String with ads
     */
    private String insertAd(String body) {
        // Returns the body unchanged when there is no ad config or ads are disabled.
        String storyBody = body;
        if (this.inReadAdConfig != null && this.inReadAdConfig.isAdsEnabled()) {
            // intersperse receives the ad token, the closing paragraph tag as the unit to count,
            // and the config's paragraphs-between-ads, leading-paragraph and trailing-paragraph
            // counts.
            storyBody = StringExtensions.intersperse(body,
                    PolopolyHandler.INSERTED_AD_MATCH,
                    PolopolyHandler.CLOSING_P_TAG,
                    this.inReadAdConfig.getParagraphsBetweenAds(),
                    this.inReadAdConfig.getLeadingParagraphs(),
                    this.inReadAdConfig.getTrailingParagraphs()
            );
        }
        return storyBody;
    }

    /**
     * Method to insert scroll depth pointer tag into the body at specific index
     *
     * @param body     Story body
     * @param position position at which the tag should be inserted
     * @return String with tag inserted
     */
    private String insertScrollDepthPointer(String body, int position) {
        // A position of 0 or less puts the pointer after all the text. Otherwise
        // insertAfterNthPattern gets the token, the closing paragraph tag and the position, such
        // as 3 from the example in getIndexForScrollDepth.
        if (position <= 0)
            return body + SCROLL_DEPTH_POINTER_MATCH;
        else
            return StringExtensions.insertAfterNthPattern(body, SCROLL_DEPTH_POINTER_MATCH, CLOSING_P_TAG, position);
    }

    /**
     * Parse JSON String to ContentValues for saving to sqlite database
     *
     * @param mFeedId          The content ID of the photo gallery
     * @param rootNode         A node which is root of the feed
     * @param contentValueList A list storing ContentValues
     */
    private void parsePhotoGallery(String mFeedId, final JsonNode rootNode, ArrayList<ContentValues> contentValueList) {
        // Params for tracking
        LOGI(TAG, "parsePhotoGallery(...)");
        // Tracking and sharing values are read once and copied into each image row; author
        // tracking is passed empty for galleries.
        JsonNode trackingNode = rootNode.at("/" + KEY_TRACKING_OBJECT);
        final String mContentArea = trackingNode.at("/" + KEY_TR_CONTENT_AREA).asText();
        final String mContentType = trackingNode.at("/" + KEY_TR_CONTENT_TYPE).asText();
        final String mSubsection1 = trackingNode.at("/" + KEY_TR_SUBSECTION_1).asText();
        final String mSubsection2 = trackingNode.at("/" + KEY_TR_SUBSECTION_2).asText();
        final String mSubsection3 = trackingNode.at("/" + KEY_TR_SUBSECTION_3).asText();
        final String mContentUrl = rootNode.at("/" + KEY_TR_URL).asText();
        final String mKeywordTracking = parseContentKeywords(rootNode.at("/" + KEY_TR_KEYWORDS));
        final String mDatePublished = rootNode.at("/" + KEY_TR_PUBLISH_DATE).asText();
        final String mDateLastUpdated = rootNode.at("/" + KEY_TR_LAST_UPDATED).asText();

        // Ad/sponsor params
        final String mAdHierarchy = rootNode.at("/" + KEY_AD_HIERARCHY).asText();
        // Both constants are "galleryTitle", so mShareTitle and mShareTitlePhotoGallery hold the
        // same value.
        final String mShareTitle = rootNode.at("/" + KEY_TR_TITLE_PHOTO_GALLERY).asText();
        final String mShareTitlePhotoGallery = rootNode.at("/" + KEY_SH_TITLE_PHOTO_GALLERY).asText();
        final String mShareSummary = rootNode.at("/" + KEY_SH_SUMMARY_PHOTO_GALLERY).asText();
        final String mShareUrl = rootNode.at("/" + KEY_SH_URL_PHOTO_GALLERY).asText();
        final String mSponsorText = rootNode.at("/" + KEY_STORY_NAME).asText();

        // One row per gallery image with mimetype photogallery; data2 holds the image id rather
        // than a sub-type name.
        Iterator<JsonNode> imageArray = rootNode.at("/" + KEY_GALLERY_IMAGES).elements();
        while (imageArray.hasNext()) {
            JsonNode imageNode = imageArray.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put("data1", mFeedId);
            contentValues.put("mimetype", TYPE_PHOTO_GALLERY);
            contentValues.put("sponsor", mSponsorText);
            contentValues.put("data2", imageNode.at("/" + KEY_IMAGE_ID).asText());
            contentValues.put("data3", imageNode.at("/" + KEY_IMAGE_TITLE).asText());
            contentValues.put("data5", imageNode.at("/" + KEY_IMAGE_DESCRIPTION_PHOTO_GALLERY).asText());
            contentValues.put("data4", imageNode.at("/" + KEY_IMAGE_CREDIT_PHOTO_GALLERY).asText());
            contentValues.put("data6", imageNode.at("/" + KEY_IMAGE_ORDER).asText());
            // Chooses image files by width: wider than 250 and narrower than 320 becomes the small
            // URL in data8, wider than 720 the large URL in data9, and other widths are ignored.
            // With widths 300, 620 and 1180, data8 gets the 300 file and data9 the 1180 file; a
            // later file in the same range overwrites an earlier one.
            Iterator<JsonNode> imageFiles = imageNode.at("/" + KEY_IMAGE_FILES_ARRAY).elements();
            while (imageFiles.hasNext()) {
                JsonNode imageFile = imageFiles.next();
                try {
                    // An absent width reads as empty text, which parseInt rejects; the catch below
                    // skips that file and the loop continues.
                    int width = Integer.parseInt(imageFile.at("/" + KEY_IMAGE_WIDTH).asText());
                    if (250 < width && width < 320)
                        contentValues.put("data8", imageFile.at("/" + KEY_IMAGE_URL).asText());
                    else if (720 < width)
                        contentValues.put("data9", imageFile.at("/" + KEY_IMAGE_URL).asText());
                } catch (NumberFormatException e) {
                    // Do nothing on error
                }
            }

            // Add tracking fields
            contentValues.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            mFeedId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mShareTitlePhotoGallery,
                            mContentUrl,
                            "",
                            mDatePublished,
                            mDateLastUpdated,
                            ""
                    ));

            // Add sharing fields
            contentValues.putAll(
                    SharingHandler.getSharingContentValues(
                            mShareTitle,
                            mShareSummary,
                            mShareUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValues, mAdHierarchy);
            contentValueList.add(contentValues);
        }
    }

    /**
     * Builds rows for a page feed from its main slot only. Each element's position in that slot
     * becomes the priority of its content-item rows, and the element type chooses between the
     * content-item branch and the ticker branch.
     */
    private void parsePage(String mFeedId, final JsonNode rootNode, ArrayList<ContentValues> contentValuesList) {
        LOGI(TAG, "parsePage(...)");
        // Params for tracking
        JsonNode trackingNode = rootNode.at("/" + KEY_TRACKING_OBJECT);
        final String mContentArea = trackingNode.at("/" + KEY_TR_CONTENT_AREA).asText();
        final String mContentType = trackingNode.at("/" + KEY_TR_CONTENT_TYPE).asText();
        final String mSubsection1 = trackingNode.at("/" + KEY_TR_SUBSECTION_1).asText();
        final String mSubsection2 = trackingNode.at("/" + KEY_TR_SUBSECTION_2).asText();
        final String mSubsection3 = trackingNode.at("/" + KEY_TR_SUBSECTION_3).asText();
        final String mContentTitle = rootNode.at("/" + KEY_TR_TITLE_PAGE).asText();

        // Ad/sponsor params
        final String mAdHierarchy = rootNode.at("/" + KEY_AD_HIERARCHY).asText();

        Iterator<JsonNode> slots = rootNode.at("/" + KEY_SLOTS_ARRAY).elements();

        while (slots.hasNext()) {
            JsonNode slotNode = slots.next();
            String slotName = slotNode.at("/" + KEY_SLOT_NAME).asText();
            if (!slotName.equals(VALUE_NAME_MAIN)) {
                continue;
            }

            // Get items
            Iterator<JsonNode> elements = slotNode.at("/" + KEY_ELEMENTS_ARRAY).elements();
            // Counts elements from 1 in slot order, including those skipped for an empty type, so
            // for elements [topstories, untyped, promocollection] the rows get priorities 1 and 3.
            int positionPriority = 0;
            while (elements.hasNext()) {
                JsonNode elementNode = elements.next();
                String elementName = elementNode.at("/" + KEY_TITLE).asText();
                String elementType = elementNode.at("/" + KEY_TYPE).asText();
                String elementId = elementNode.at("/" + KEY_ID).asText();
                positionPriority++;

                // Elements with an empty or blank type produce no rows, but they still used up a
                // priority number above.
                if (elementType == null || elementType.trim().equals("")) {
                    continue;
                }

                if (elementType.equals(VALUE_TYPE_TOP_STORIES) ||
                        elementType.equals(VALUE_TYPE_PROMO_COLLECTION) ||
                        elementType.equals(VALUE_TYPE_LINEUP_ROLL)) {
                    Iterator<JsonNode> contentItems = elementNode.at("/" + KEY_CONTENT_ITEMS_ARRAY).elements();
                    while (contentItems.hasNext()) {
                        JsonNode contentItemNode = contentItems.next();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("data1", mFeedId);
                        // data16 holds the element title and data2 the element id, so rows can be
                        // grouped by the element they came from.
                        contentValues.put("data16", elementName);     // type of object
                        contentValues.put("data2", elementId);        // sub-type
                        String mLastUpdate = contentItemNode.at("/" + KEY_LAST_UPDATE).asText();
                        contentValues.put("data14", mLastUpdate);
                        String mType = contentItemNode.at("/" + KEY_TYPE).asText();
                        contentValues.put("data4", mType);

                        String mUrl = contentItemNode.at("/" + KEY_URL).asText();
                        contentValues.put("data9", mUrl);

                        // Story items add audio and video flags, gallery items a photo count, and
                        // media items replace data4 with their extattrib media type and store the
                        // runtime; other types keep only the common columns.
                        switch (mType) {
                            case TYPE_STORY: {
                                String mHasAudio = contentItemNode.at("/" + KEY_HAS_AUDIO).asText();
                                contentValues.put("data17", mHasAudio);
                                String mHasVideo = contentItemNode.at("/" + KEY_HAS_VIDEO).asText();
                                contentValues.put("data18", mHasVideo);
                                break;
                            }
                            case TYPE_PHOTO_GALLERY: {
                                String photoCount = contentItemNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_PHOTO_COUNT).asText();
                                contentValues.put("data17", photoCount);
                                contentValues.put("data4", mType);
                                break;
                            }
                            case KEY_STORY_MEDIA: {
                                String mExtraAttribType = contentItemNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_MEDIA_TYPE).asText();
                                contentValues.put("data4", mExtraAttribType);
                                String mRuntime = contentItemNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_RUNTIME).asText();
                                contentValues.put("data17", mRuntime);
                                break;
                            }
                        }
                        String mFlag = contentItemNode.at("/" + KEY_FLAG).asText();
                        contentValues.put("data15", mFlag);
                        String mTitle = contentItemNode.at("/" + KEY_TITLE).asText();
                        contentValues.put("data7", mTitle);

                        String mId = contentItemNode.at("/" + KEY_ID).asText();
                        contentValues.put("data3", mId);
                        // The item id goes into both data3 and data6.
                        contentValues.put("data6", mId);
                        contentValues.put("data5", VALUE_SOURCE);
                        // The small 300 headline image goes to data13 and the large 620 one to
                        // data12.
                        String mImageUrl = contentItemNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_SMALL).asText();
                        contentValues.put("data13", mImageUrl);
                        String mImageUrlLargeImage = contentItemNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_LARGE).asText();
                        contentValues.put("data12", mImageUrlLargeImage);

                        // Sharing columns come from the item itself, not from the page.
                        String mDescription = contentItemNode.at("/" + KEY_DESCRIPTION).asText();
                        String mSourceUrl = contentItemNode.at("/" + KEY_URL).asText();

                        // Add tracking fields
                        contentValues.putAll(
                                TrackingHandler.getTrackingContentValues(
                                        mContentArea,
                                        mContentType,
                                        mFeedId,
                                        mSubsection1,
                                        mSubsection2,
                                        mSubsection3,
                                        mContentTitle,
                                        "",
                                        "",
                                        "",
                                        "",
                                        ""
                                ));

                        // Add sharing fields
                        contentValues.putAll(
                                SharingHandler.getSharingContentValues(
                                        mTitle,
                                        mDescription,
                                        mSourceUrl
                                ));

                        // Add ad fields
                        addAdHierarchy(contentValues, mAdHierarchy);
                        // offline is set to -1 on these rows; priority is the element's position
                        // from the counter above.
                        contentValues.put("offline", -1);
                        contentValues.put("priority", positionPriority);
                        contentValuesList.add(contentValues);
                    }
                } else if (elementType.equals(VALUE_TYPE_TICKER)) {
                    // In case of ticker, Special case, as its a single item rolling
                    Iterator<JsonNode> alerts = elementNode.at("/" + KEY_ITEMS_ARRAY).elements();
                    // Ticker alerts inside a page: each alert row is typed "alert" and ranked by
                    // its flag.
                    while (alerts.hasNext()) {
                        JsonNode contentItemNode = alerts.next();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("data1", mFeedId);
                        contentValues.put("data16", elementName);
                        contentValues.put("data2", elementId);
                        String mLastUpdate = contentItemNode.at("/" + KEY_LAST_UPDATE).asText();
                        contentValues.put("data14", mLastUpdate);
                        contentValues.put("data4", "alert");
                        String mTitle = contentItemNode.at("/" + KEY_TICKER_ITEM_TITLE).asText();
                        contentValues.put("data7", mTitle);
                        // The flag's rank becomes the row's priority: live 1, breaking 2,
                        // developing 3, anything else 4.
                        String mFlag = contentItemNode.at("/" + KEY_FLAG).asText();
                        // The ticker flag priority replaces the position priority
                        if (mFlag != null && mFlag.equalsIgnoreCase(FLAG_LIVE)) {
                            positionPriority = 1;
                        } else if (mFlag != null && mFlag.equalsIgnoreCase(FLAG_BREAKING)) {
                            positionPriority = 2;
                        } else if (mFlag != null && mFlag.equalsIgnoreCase(FLAG_DEVELOPING)) {
                            positionPriority = 3;
                        } else {
                            positionPriority = 4;
                        }
                        contentValues.put("priority", positionPriority);
                        contentValues.put("data15", mFlag);
                        String mURL = contentItemNode.at("/" + KEY_URL).asText();
                        contentValues.put("data9", mURL);
                        String mId = contentItemNode.at("/" + KEY_ID).asText();
                        contentValues.put("data3", mId);
                        contentValues.put("data1", mFeedId);
                        // These later puts leave data1 and data2 both holding the feed id,
                        // replacing the element id set above.
                        contentValues.put("data2", mFeedId);

                        // Add tracking fields
                        contentValues.putAll(
                                TrackingHandler.getTrackingContentValues(
                                        mContentArea,
                                        mContentType,
                                        mFeedId,
                                        mSubsection1,
                                        mSubsection2,
                                        mSubsection3,
                                        mContentTitle,
                                        "",
                                        "",
                                        "",
                                        "",
                                        ""
                                ));
                        // Ticker rows get tracking columns but no sharing or ad-hierarchy columns.
                        contentValues.put("offline", -1);
                        contentValuesList.add(contentValues);
                    }
                }
            }
        }
    }

    /**
     * Parse the promo collection feed into list of ContentValue
     *
     * @param mFeedId               The content ID of the collection
     * @param rootNode              A node which is root of the feed
     * @param contentValuesArrayList A list storing ContentValues
     */
    private void parsePromoCollection(String mFeedId, final JsonNode rootNode, ArrayList<ContentValues> contentValuesArrayList) {
        // Promo collection rows match the page content-item rows, except that data16 holds the
        // collection title, data2 holds the feed id, and there is no priority, data5 or data6.
        LOGI(TAG, "parsePromoCollection(...)");
        // Params for tracking
        JsonNode trackingNode = rootNode.at("/" + KEY_TRACKING_OBJECT);
        final String mContentArea = trackingNode.at("/" + KEY_TR_CONTENT_AREA).asText();
        final String mContentType = trackingNode.at("/" + KEY_TR_CONTENT_TYPE).asText();
        final String mSubsection1 = trackingNode.at("/" + KEY_TR_SUBSECTION_1).asText();
        final String mSubsection2 = trackingNode.at("/" + KEY_TR_SUBSECTION_2).asText();
        final String mSubsection3 = trackingNode.at("/" + KEY_TR_SUBSECTION_3).asText();
        final String mContentTitle = rootNode.at("/" + KEY_TR_TITLE_PAGE).asText();

        // Ad/sponsor params
        final String mAdHierarchy = rootNode.at("/" + KEY_AD_HIERARCHY).asText();
        // The collection's own title, copied into data16 of every item row.
        final String mItemTitle = rootNode.at("/" + KEY_TITLE).asText();

        Iterator<JsonNode> contentItems = rootNode.at("/" + KEY_CONTENT_ITEMS_ARRAY).elements();
        while (contentItems.hasNext()) {
            JsonNode contentItemNode = contentItems.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put("data1", mFeedId);
            // data16 keeps the collection title
            contentValues.put("data16", mItemTitle);     // type of object
            contentValues.put("data2", mFeedId);        // sub-type
            String mLastUpdate = contentItemNode.at("/" + KEY_LAST_UPDATE).asText();
            contentValues.put("data14", mLastUpdate);
            String mType = contentItemNode.at("/" + KEY_TYPE).asText();
            contentValues.put("data4", mType);

            String mUrl = contentItemNode.at("/" + KEY_URL).asText();
            contentValues.put("data9", mUrl);

            // Same type-specific columns as in parsePage.
            switch (mType) {
                case TYPE_STORY: {
                    String mHasAudio = contentItemNode.at("/" + KEY_HAS_AUDIO).asText();
                    contentValues.put("data17", mHasAudio);
                    String mHasVideo = contentItemNode.at("/" + KEY_HAS_VIDEO).asText();
                    contentValues.put("data18", mHasVideo);
                    break;
                }
                case TYPE_PHOTO_GALLERY: {
                    String photoCount = contentItemNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_PHOTO_COUNT).asText();
                    contentValues.put("data17", photoCount);
                    contentValues.put("data4", mType);
                    break;
                }
                case KEY_STORY_MEDIA: {
                    String mExtraAttribType = contentItemNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_MEDIA_TYPE).asText();
                    contentValues.put("data4", mExtraAttribType);
                    String mRuntime = contentItemNode.at("/" + KEY_EXTRA_ATTRIB).at("/" + KEY_RUNTIME).asText();
                    contentValues.put("data17", mRuntime);
                    break;
                }
            }

            String mFlag = contentItemNode.at("/" + KEY_FLAG).asText();
            contentValues.put("data15", mFlag);
            String mTitle = contentItemNode.at("/" + KEY_TITLE).asText();
            contentValues.put("data7", mTitle);
            String mId = contentItemNode.at("/" + KEY_ID).asText();
            contentValues.put("data3", mId);

            String mImageUrl = contentItemNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_SMALL).asText();
            contentValues.put("data13", mImageUrl);
            String mImageUrlLargeImage = contentItemNode.at("/" + KEY_IMAGE_URL_HEADLINE_IMAGE_LARGE).asText();
            contentValues.put("data12", mImageUrlLargeImage);

            String mDescription = contentItemNode.at("/" + KEY_DESCRIPTION).asText();
            String mSourceUrl = contentItemNode.at("/" + KEY_URL).asText();

            // Add tracking fields
            contentValues.putAll(
                    TrackingHandler.getTrackingContentValues(
                            mContentArea,
                            mContentType,
                            mFeedId,
                            mSubsection1,
                            mSubsection2,
                            mSubsection3,
                            mContentTitle,
                            "",
                            "",
                            "",
                            "",
                            ""
                    ));

            // Add sharing fields
            contentValues.putAll(
                    SharingHandler.getSharingContentValues(
                            mTitle,
                            mDescription,
                            mSourceUrl
                    ));

            // Add ad fields
            addAdHierarchy(contentValues, mAdHierarchy);
            // Same offline marker as the page rows.
            contentValues.put("offline", -1);
            contentValuesArrayList.add(contentValues);
        }
    }

    /**
     * Parse the ticker feed into list of ContentValue
     *
     * @param mFeedId               The content ID of the ticker
     * @param rootNode              A node which is root of the feed
     * @param contentValuesArrayList A list storing ContentValues
     */
    private void parseTicker(String mFeedId, final JsonNode rootNode, ArrayList<ContentValues> contentValuesArrayList) {
        // Builds one row per alert of a ticker feed; these rows have no tracking, sharing or ad
        // columns.
        LOGI(TAG, "parseTicker(...)");
        // In case of ticker, Special case, as its a single item rolling
        Iterator<JsonNode> alerts = rootNode.at("/" + KEY_ITEMS_ARRAY).elements();
        while (alerts.hasNext()) {
            JsonNode contentItemNode = alerts.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put("data4", "alert");
            String mTitle = contentItemNode.at("/" + KEY_TICKER_ITEM_TITLE).asText();
            contentValues.put("data7", mTitle);

            String mFlag = contentItemNode.at("/" + KEY_FLAG).asText();
            // Priority from the flag, compared case-insensitively; an absent flag reads as empty
            // text and ranks 4.
            int priority;
            if (mFlag != null && mFlag.equalsIgnoreCase(FLAG_LIVE)) {
                priority = 1;
            } else if (mFlag != null && mFlag.equalsIgnoreCase(FLAG_BREAKING)) {
                priority = 2;
            } else if (mFlag != null && mFlag.equalsIgnoreCase(FLAG_DEVELOPING)) {
                priority = 3;
            } else {
                priority = 4;
            }
            contentValues.put("priority", priority);
            contentValues.put("data15", mFlag);

            String mURL = contentItemNode.at("/" + KEY_URL).asText();
            contentValues.put("data9", mURL);
            String mId = contentItemNode.at("/" + KEY_ID).asText();
            contentValues.put("data3", mId);
            // Both data1 and data2 hold the feed id.
            contentValues.put("data1", mFeedId);
            contentValues.put("data2", mFeedId);
            contentValues.put("offline", -1);
            contentValuesArrayList.add(contentValues);
        }
    }

    /**
     * Get the keywords from the content's categorization dimensions
     *
     * @param oNode Dimensions array in JacksonObjectNode format
     * @return Comma separated keywords - String
     */
    private String parseContentKeywords(JsonNode oNode) {
        // Joins the entity names of each dimension, with whitespace turned into hyphens and
        // letters lowercased; one dimension with entities "Prime Minister" and "Ottawa" gives
        // "prime-minister,ottawa". An absent node iterates as empty and gives "".
        String keywords = "";
        for (JsonNode node : oNode) {
            JsonNode entitiesNode = node.at("/entities");
            for (int i = 0; i < entitiesNode.size(); i++) {
                keywords += entitiesNode.get(i).at("/name").asText().replaceAll("\\s", "-").toLowerCase();
                if (i != entitiesNode.size() - 1)
                    keywords += ",";
            }
        }
        return keywords;
    }

    /**
     * Joins author names for tracking, each with whitespace turned into hyphens and lowercased,
     * separated by commas, then appends the byline in the same form; authors "A B" and "C D" with
     * an empty byline give "a-b,c-d".
     */
    private static String parseAuthorsForTracking(JsonNode rootNode) {
        Pair<Iterator<JsonNode>, Boolean> authorPair = getAuthorsNodes(rootNode);
        Iterator<JsonNode> authorsIterator = authorPair.first;

        StringBuilder authorBuilder = new StringBuilder();
        while (authorsIterator.hasNext()) {
            JsonNode authorNode = authorsIterator.next();
            String authorName = parseAuthorName(authorNode, authorPair.second);
            // A name that is absent or not text becomes an empty entry, so the commas still match
            // the number of authors.
            if (authorName == null) {
                authorName = "";
            }
            authorBuilder.append(authorName.replaceAll("\\s", "-").toLowerCase());
            if (authorsIterator.hasNext()) {
                authorBuilder.append(",");
            }
        }
        String byLine = rootNode.at("/" + KEY_TR_ALT_AUTHORS).asText();
        return authorBuilder.append(byLine.replaceAll("\\s", "-").toLowerCase()).toString();
    }

    /**
     * Each usable name is followed by ", " and the byline comes last; names that are absent or not
     * text are skipped without a separator.
     */
    private static String parseAuthorsForByLine(Iterator<JsonNode> authorsIterator, String byLine, boolean legacyFormat) {
        StringBuilder authorBuilder = new StringBuilder();
        while (authorsIterator.hasNext()) {
            JsonNode authorNode = authorsIterator.next();
            String authorName = parseAuthorName(authorNode, legacyFormat);
            if (authorName == null) {
                continue;
            }
            authorBuilder.append(authorName);
            authorBuilder.append(", ");
        }
        return authorBuilder + byLine;
    }

    /**
     * Legacy entries are plain strings and current entries are objects with a name field.
     * textValue() returns null for anything that is not a text node, and both callers handle that
     * null.
     */
    private static String parseAuthorName(JsonNode authorNode, boolean legacyFormat) {
        if (legacyFormat) {
            return authorNode.textValue();
        } else {
            return authorNode.at("/" + KEY_NAME).textValue();
        }
    }

    // Only 1 style of author is provided at a time
    private static Pair<Iterator<JsonNode>, Boolean> getAuthorsNodes(JsonNode rootNode) {
        // Uses the authors array when it has elements, otherwise the legacy author/authors array;
        // the flag tells parseAuthorName which shape to read. The iterator can be walked only
        // once, so each caller needs its own call.
        Iterator<JsonNode> authorsIterator = rootNode.at("/" + KEY_AUTHORS).elements();
        boolean legacyFormat = false;
        if (!authorsIterator.hasNext()) {
            authorsIterator = rootNode.at("/" + KEY_LEGACY_AUTHORS).elements();
            legacyFormat = true;
        }
        return Pair.create(authorsIterator, legacyFormat);
    }

    /**
     * True unless authordisplay is exactly "none"; an absent field counts as display.
     */
    private static Boolean containsAuthorDisplay(final JsonNode rootNode) {
        String authorDisplay = rootNode.at("/" + KEY_AUTHOR_DISPLAY).asText();
        return !authorDisplay.equals("none");
    }

    /**
     * Returns the first current-format author, or else author/bio, which may be a missing node
     * from which callers then read empty text.
     */
    private static JsonNode getAuthorBioNode(JsonNode rootNode) {
        Iterator<JsonNode> authorsIterator = rootNode.at("/" + KEY_AUTHORS).elements();
        if (authorsIterator.hasNext()) {
            return authorsIterator.next();
        }
        return rootNode.at("/" + KEY_LEGACY_AUTHOR_BIO);
    }

    /**
     * Joins author links as title|url entries, each ending in "^^"; one link titled "Bio" with url
     * "u" gives "Bio|u^^", and no links give an empty string.
     */
    private static String getAuthorLinks(final JsonNode rootNode) {
        Iterator<JsonNode> authorLinksNodes = rootNode.at("/" + KEY_AUTHORLINKS).elements();
        String authorLinksString = "";
        while (authorLinksNodes.hasNext()) {
            JsonNode authorLinkNode = authorLinksNodes.next();
            Pair<String, String> authorLinkPair = parseAuthorLink(authorLinkNode);
            authorLinksString = authorLinksString + authorLinkPair.first + "|" + authorLinkPair.second + "^^";
        }
        return authorLinksString;
    }

    /**
     * textValue() gives null for an absent or non-text title or url.
     */
    private static Pair<String, String> parseAuthorLink(JsonNode authorLinkNode) {
        String name = authorLinkNode.at("/" + KEY_TITLE).textValue();
        String url = authorLinkNode.at("/" + KEY_AUTHOR_URL).textValue();
        return Pair.create(name, url);
    }

    /**
     * Writes the ad-hierarchy column. The ticker paths and the story's image, embedded,
     * similar-link and source rows are built without it.
     */
    private static void addAdHierarchy(ContentValues contentValues, String adHierarchy) {
        contentValues.put("ad_hierarchy", adHierarchy);
    }
}
