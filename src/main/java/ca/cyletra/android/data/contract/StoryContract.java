package ca.cyletra.android.data.contract;

import android.net.Uri;

/**
 * Contract for the ContentProvider
 */
public final class StoryContract extends BaseContract {

    /**
     * The content authority for the ContentProvider that this contract defines.
     * This must match the value in the AndroidManifest.xml file.
     */
    public static final String AUTHORITY = "ca.cyletra.android.sports.provider.story";

    /**
     * The top CONTENT_URI of the StoryContract.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * The columns that all "story's children table" uses.
     */
    protected interface StoryCommonColumns extends DataColumns {

        /**
         * Every child table shares these generic dataN column names. Each row type maps its own
         * fields onto data4 and above, so the same physical column means different things
         * depending on SUB_TYPE. Reads must always check SUB_TYPE before interpreting data4 and
         * up.
         */
        String STORY_ID = "data1";

        String SUB_TYPE = "data2";

        String CONTENT = "data3";

        String STORY_SOURCE = "data4";

        /**
         * This sits at data13, outside the data4..data12 range the subtype interfaces use, so it
         * does not collide with their fields. StoryMediaColumns skips data13 and goes straight to
         * data14 for the same reason.
         */
        String PARAGRAPH_WORD_COUNT = "data13";

    }

    /**
     * The columns for a generic "URL" table
     */
    protected interface UnsupportedTypeColumns extends DataColumns {

        /**
         * data4 holds a different field in each row type: here a URL, but EXCLUSIONS in ads,
         * MEDIA_TYPE in media, and so on.
         */
        String URL = "data4";

    }

    /**
     * The columns that 'sponsor' table uses.
     */
    protected interface SponsorColumns extends BaseContract.SponsorColumns {

        /**
         * This maps to a column named "sponsor" rather than a dataN slot, so it lies outside the
         * shared generic scheme.
         */
        String SPONSOR_NAME = "sponsor";
    }

    /**
     * Ad data's columns
     */
    protected interface AdColumns extends DataColumns {
        String EXCLUSIONS = "data4";

        String PLACEMENT = "data5";
    }

    protected interface StoryMediaColumns extends DataColumns {
        /**
         * Media fields run from data4 to data12, then jump to data14 because data13 is the shared
         * paragraph word count.
         */
        String MEDIA_TYPE = "data4";

        String TITLE = "data5";

        String MEDIA_ID = "data6";

        String IMAGE_LARGE = "data7";

        String POLOPOLY_ID = "data8";

        String MEDIA_LENGTH = "data9";

        String MEDIA_DESCRIPTION = "data10";

        String MEDIA_URL = "data11";

        String MEDIA_STREAM_TYPE = "data12";

        /**
         * This is data14 here, while StoryLeadMediaColumns stores its on-live time in data8. The
         * two row types must not be read with each other's constants.
         */
        String MEDIA_ON_LIVE_TIME = "data14";
    }

    protected interface StoryLeadMediaColumns extends DataColumns {

        /**
         * The lead-media layout differs from StoryMediaColumns even where names match: MEDIA_TYPE
         * is data7 here but data4 there, and MEDIA_URL is data14 here but data11 there.
         */
        String LEAD_TYPE = "data4";

        String IMAGE_DESCRIPTION = "data5";

        String IMAGE_CREDIT = "data6";

        String MEDIA_TYPE = "data7";

        String MEDIA_ON_LIVE_TIME = "data8";

        String SOURCE_ID = "data9";

        String MEDIA_LENGTH = "data10";

        String FLAG = "data11";

        String LIVE_ON_DEMAND = "data12";

        /**
         * data13 is skipped to avoid the shared PARAGRAPH_WORD_COUNT column.
         */
        String MEDIA_URL = "data14";
    }

    protected interface StoryLinkColumns extends DataColumns {

        String LINK_ID = "data4";

        String LINK_ITEM_TYPE = "data5";

        String LINK_TYPE = "data6";

        String LINK_URL = "data7";

        String LINK_IMAGE = "data8";

        String ITEM_LAST_UPDATED = "data9";

        String ITEM_FLAG = "data10";

    }

    protected interface StoryAuthorColumns extends DataColumns {

        String BIO = "data4";

        String IMAGE_URL = "data5";

        String TITLE = "data6";

        String NAME = "data7";

        String AUTHORLINKS = "data8";

    }

    /**
     * This has the same slot as StoryCliarificationColumns.DATE. StoryAuthPrompt also reuses this
     * interface.
     */
    protected interface StoryCorrectionColumns extends DataColumns {

        String DATE = "data4";

    }

    protected interface StoryCliarificationColumns extends DataColumns {

        String DATE = "data4";

    }

    protected interface StoryEmbeddedYoutubeColumns extends DataColumns {
        /**
         * Embedded types start at data6 because StoryEmbeddedContentCommonColumns already takes
         * data4 and data5 for the embedded type and text.
         */
        String YOUTUBE_ID = "data6";
    }

    protected interface StoryEmbeddedCardCarouselColumns extends DataColumns {
        /**
         * The ID of the card carousel
         */
        String CARDCAROUSEL_ID = "data6";

        /**
         * The embed URL of the card carousel
         */
        String CARDCAROUSEL_URL = "data7";

        /**
         * The card carousel metadata, e.g., cards in the carousel
         */
        String CARDCAROUSEL_METADATA = "data8";
    }

    protected interface StoryEmbeddedInstagramColumns extends DataColumns {

        /**
         * Instagram uses data8 and leaves data6 and data7 unset.
         */
        String INSTAGRAM_URL = "data8";
    }

    protected interface StoryEmbeddedTwitterColumns extends DataColumns {

        String TWITTER_BODY = "data6";

        String TWITTER_USER = "data7";

        String TWITTER_URL = "data8";

        /**
         * This shares the name of StoryMediaColumns.POLOPOLY_ID but sits in a different column
         * (data9 here, data8 there).
         */
        String POLOPOLY_ID = "data9";

    }

    /**
     * The columns that all "embedded content table" use.
     */
    protected interface StoryEmbeddedContentCommonColumns extends DataColumns {

        /**
         * Every embedded row type implements this alongside its own columns, so data4 and data5
         * are reserved for every embedded subtype.
         */
        String EMBEDDED_TYPE = "data4";

        String EMBEDDED_TEXT = "data5";

    }

    /**
     * The order of the column numbers does not follow the order of declaration: URL is data6,
     * title data7, number data8, metadata data9.
     */
    protected interface StoryEmbeddedDocumentCloudColumns extends DataColumns {
        /**
         * The title of the document
         */
        String DOCUMENT_TITLE = "data7";

        /**
         * The embed URL of the document
         */
        String DOCUMENT_URL = "data6";

        /**
         * The document metadata
         */
        String DOCUMENT_METADATA = "data9";

        /**
         * The number of the document
         */
        String DOCUMENT_NUMBER = "data8";
    }

    /**
     * As with DocumentCloud, these fields are not in column order: URL is data8 and the embed code
     * is data7.
     */
    protected interface StoryEmbeddedDatawrapperColumns extends DataColumns {

        String ID = "data6";

        String URL = "data8";

        String EMBED_CODE = "data7";

        String TITLE = "data9";

        String LABEL = "data10";

    }

    protected interface StoryImageColumns extends DataColumns {

        String IMAGE_URL = "data4";

        String IMAGE_DESCRIPTION = "data5";

        String IMAGE_CREDIT = "data6";

        String ORIGINAL_IMAGE = "data7";

        String ORIGINAL_IMAGE_USE = "data8";

        String IS_GIF = "data9";

    }

    protected interface StorySimilarContentColumns extends DataColumns {

        /**
         * This reuses data3, which StoryCommonColumns names CONTENT. For a similar-content row,
         * CONTENT and SIMILAR_URL are the same column.
         */
        String SIMILAR_URL = "data3";

        String SIMILAR_TITLE = "data4";

        String SIMILAR_TYPE = "data5";

        String SIMILAR_MEDIA_TYPE = "data6";

        String SIMILAR_MEDIA_ID = "data7";

        String SIMILAR_EMBEDDED_TYPES = "data8";

    }

    /**
     * The story table
     */
    public static final class Story implements BaseColumns, StoryCommonColumns {

        /**
         * The table name
         */
        public final static String TABLE_NAME = "story";

        /**
         * Content type for Story {@link #SUB_TYPE}
         */
        public final static String CONTENT_ITEM_TYPE = "story";

        /**
         * Path segment for the not saved stories {@link #buildStoriesNotSavedUri()}
         */
        public final static String PATH_NOT_OFFLINE = "not_offline";

        /**
         * Path segment for the saved stories {@link #buildStoriesSavedUri()}
         */
        public final static String PATH_OFFLINE = "offline";

        /**
         * Path parameter for story ID {@link #buildStoryUri(String)}
         */
        public final static String PATH_ID = "id";

        /**
         * Path parameter for DocumentCloud ID {@link #buildUpdateDocumentCloudUri}
         */
        public final static String PATH_DOCUMENT_CLOUD_ID = "document_cloud_id";

        /**
         * Path parameter for CardCarousel ID {@link #buildUpdateCardCarouselUri}
         */
        public final static String PATH_CARD_CAROUSEL_ID = "card_carousel_id";

        /**
         * Sub types
         */
        public static final String SUB_TYPE_FLAG = "flag";
        public static final String SUB_TYPE_HEADLINE = "headline";
        public static final String SUB_TYPE_SUB_HEADLINE = "deck";
        public static final String SUB_TYPE_EMBEDDEDCONTENT = "embeddedcontent";
        public static final String SUB_TYPE_SOURCE = "source";
        /**
         * This value contains "/". It is stored as a SUB_TYPE column value, not as a path segment.
         */
        public static final String SUB_TYPE_AUTHORS = "author/authors";
        public static final String SUB_TYPE_PUB_DATE = "pubdate";
        public static final String SUB_TYPE_STORY_IMAGES = "storyimages";
        public static final String SUB_TYPE_LEAD_MEDIA = "leadmedia";
        public static final String SUB_TYPE_INSERTED_AD = "insertedad";
        public static final String SUB_TYPE_BY_LINE = "byline";
        public static final String SUB_TYPE_LAST_UPDATE = "lastupdate";
        public static final String SUB_TYPE_HTML_TABLE = "htmltable";
        public static final String SUB_TYPE_READ_SCROLL_DEPTH = "readscrolldepth";
        public static final String SUB_TYPE_BODY = "body";

        /**
         * withData(14) presumably covers data1..data14, so every subtype above fits in one
         * projection. Adding a data15 field would need a larger count here.
         */
        private static final ProjBuilder sProjBuilder = ProjBuilder.init()
                .withData(14)
                .withOffline()
                .withSharing()
                .withAds()
                .withTracking();

        /**
         * Projection
         */
        public static final String[] PROJ = sProjBuilder.buildProj();

        /**
         * Column types of the projection
         */
        public static final String[] TYPE = sProjBuilder.buildType();

        /**
         * The top CONTENT_URI of the story table
         */
        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        /**
         * This is an alias of CONTENT_URI and refers to the same Uri instance.
         */
        public static final Uri URI = CONTENT_URI;

        /**
         * Build a CONTENT_URI for the 'story' table filtered by
         * the specific story ID
         *
         * @param storyId specific to a story
         * @return build {@link Uri} for a story
         */
        public static Uri buildStoryUri(String storyId) {
            // appendPath encodes the ID, so an ID holding "/" still stays in one segment and index
            // 2 stays correct.
            return CONTENT_URI
                    .buildUpon()
                    .appendPath(PATH_ID)
                    .appendPath(storyId)
                    .build();
        }

        /**
         * Get story's ID in a URI
         *
         * @param uri The build {@link Uri} by {@link #buildStoryUri(String)}
         * @return Story's ID
         */
        public static String getStoryId(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Build a CONTENT_URI for the 'story' table filtered
         * by the not saved stories
         *
         * @return build {@link Uri} for the not saved stories
         */
        public static Uri buildStoriesNotSavedUri() {
            return CONTENT_URI
                    .buildUpon()
                    .appendPath(PATH_NOT_OFFLINE)
                    .build();
        }

        /**
         * Build a CONTENT_URI for the 'story' table filtered
         * by the saved stories
         *
         * @return build {@link Uri} for the saved stories
         */
        public static Uri buildStoriesSavedUri() {
            return CONTENT_URI
                    .buildUpon()
                    .appendPath(PATH_OFFLINE)
                    .build();
        }

        /**
         * Build a CONTENT_URI which is to implement update data in 'document cloud' table
         *
         * @param storyId         specify to a story
         * @param documentCloudId specify to an embedded Document Cloud data
         * @return the build {@link Uri}
         */
        public static Uri buildUpdateDocumentCloudUri(String storyId, String documentCloudId) {
            // The first two segments after the table match buildStoryUri, so Story.getStoryId
            // reads the same slot (index 2) from this URI too. Reordering the appends would break
            // every getter that reads a fixed index.
            return CONTENT_URI
                    .buildUpon()
                    .appendPath(StoryContract.Story.PATH_ID)
                    .appendPath(storyId)
                    .appendPath(PATH_DOCUMENT_CLOUD_ID)
                    .appendPath(documentCloudId)
                    .build();
        }

        /**
         * Build a CONTENT_URI which is to implement update data in 'card carousel' table
         *
         * @param storyId          specific to a story
         * @param cardCarouselId   specific to an embedded card carousel
         * @return the build {@link Uri}
         */
        public static Uri buildUpdateCardCarouselUri(String storyId, String cardCarouselId) {
            // The layout mirrors buildUpdateDocumentCloudUri, differing only in the marker segment
            // at index 3, which is what tells the two kinds of update URI apart.
            return CONTENT_URI
                    .buildUpon()
                    .appendPath(StoryContract.Story.PATH_ID)
                    .appendPath(storyId)
                    .appendPath(PATH_CARD_CAROUSEL_ID)
                    .appendPath(cardCarouselId)
                    .build();
        }

        private Story() {
        }
    }

    /**
     * Ad rows carry PLACEMENT and EXCLUSIONS in data5 and data4, next to the shared story columns.
     */
    public static final class StoryAd implements BaseColumns,
            StoryCommonColumns, AdColumns {
        // This class cannot be instantiated
        private StoryAd() {
        }
    }

    /**
     * The story's embedded content which is not supported yet
     */
    public static final class UnsupportedType implements BaseColumns, StoryCommonColumns, UnsupportedTypeColumns {

        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "unsupported";

        private UnsupportedType() {
        }
    }

    public static final class StoryMedia implements BaseColumns,
            StoryCommonColumns, StoryMediaColumns {
        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "media";
        /**
         * media type value for the {@link #MEDIA_TYPE}
         */
        public static final String VALUE_MEDIA_TYPE_AUDIO = "audio";
        /**
         * media type value for the {@link #MEDIA_TYPE}
         */
        public static final String VALUE_MEDIA_TYPE_PHOTOGALLERY = "photogallery";
        /**
         * media type value for the {@link #MEDIA_TYPE}
         */
        public static final String VALUE_MEDIA_TYPE_VIDEO = "video";

        // This class cannot be instantiated
        private StoryMedia() {
        }
    }

    public static final class StoryLeadMedia implements BaseColumns,
            StoryCommonColumns, StoryLeadMediaColumns {
        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "leadmedia";
        /**
         * lead media type value for the {@link #MEDIA_TYPE}
         */
        public static final String VALUE_LEAD_MEDIA_TYPE_AUDIO = "audio";
        /**
         * lead media type value for the {@link #MEDIA_TYPE}
         */
        public static final String VALUE_LEAD_MEDIA_TYPE_VIDEO = "video";

        /**
         * media content type value for the {@link #LEAD_TYPE}
         */
        public static final String VALUE_LEAD_TYPE_MEDIA = "media";
        /**
         * Image content type value for the {@link #LEAD_TYPE}
         */
        public static final String VALUE_LEAD_TYPE_IMAGE = "image";
        /**
         * Photo Gallery content type value for the {@link #LEAD_TYPE}
         */
        public static final String VALUE_LEAD_TYPE_PHOTO_GALLERY = "photogallery";

        /**
         * This value is compared against the lead-media live column, as distinct from the
         * media-type values above.
         */
        public static final String VALUE_LEAD_MEDIA_LIVE = "live";

        // This class cannot be instantiated
        private StoryLeadMedia() {
        }
    }

    public static final class StoryLink implements BaseColumns, StoryCommonColumns, StoryLinkColumns {

        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "storylink";
        /**
         * Values for link type in JSON for {@link #LINK_TYPE}
         */
        public static final String VALUE_RELATED_LINK_TYPE_INTERNAL = "internal";
        /**
         * Values for link type in JSON for {@link #LINK_TYPE}
         */
        public static final String VALUE_RELATED_LINK_TYPE_EXTERNAL = "external";

        // This class cannot be instantiated
        private StoryLink() {
        }
    }

    public static final class StoryAuthor implements BaseColumns, StoryCommonColumns, StoryAuthorColumns {

        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "storyauthor";

        // This class cannot be instantiated
        private StoryAuthor() {
        }
    }

    public static final class StoryCorrection implements BaseColumns, StoryCommonColumns, StoryCorrectionColumns {

        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "storycorrection";

        // This class cannot be instantiated
        private StoryCorrection() {
        }

    }

    /**
     * This reuses the correction column layout (DATE in data4). Unlike its siblings, it keeps the
     * default constructor.
     */
    public static final class StoryAuthPrompt implements BaseColumns, StoryCommonColumns, StoryCorrectionColumns {

        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "authprompt";
    }

    public static final class StoryClarification implements BaseColumns, StoryCommonColumns, StoryCliarificationColumns {

        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "storyclarification";

        /**
         * The key for the clarification array in the json
         */
        public static final String KEY_CLARIFICATION_ARRAY = "clarification";

        // This class cannot be instantiated
        private StoryClarification() {
        }
    }

    public static final class StoryEmbeddedYoutube implements BaseColumns, StoryCommonColumns,
            StoryEmbeddedContentCommonColumns, StoryEmbeddedYoutubeColumns {
        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "youtube";

        // This class cannot be instantiated
        private StoryEmbeddedYoutube() {
        }
    }

    public static final class StoryEmbeddedCardCarousel implements BaseColumns, StoryCommonColumns,
            StoryEmbeddedContentCommonColumns, StoryEmbeddedCardCarouselColumns {
        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "cardcarousel";

        /**
         * The value if there is an error fetching the Card Carousel data
         */
        public static final String ERROR_FETCHING_CARDCAROUSEL = "error_fetching_cardcarousel";

        // This class cannot be instantiated
        private StoryEmbeddedCardCarousel() {
        }

        /**
         * Get story's ID in a URI
         *
         * @param uri The update URI built by
         *            {@link Story#buildUpdateCardCarouselUri(String, String)}
         * @return Story's ID
         */
        public static String getStoryId(Uri uri) {
            // Segments of an update URI are [story, id, <storyId>, card_carousel_id,
            // <carouselId>]; index 2 is the story ID, the same slot as in Story.getStoryId.
            return uri.getPathSegments().get(2);
        }

        /**
         * The last segment of the URI which points to
         * the specified card carousel in an update URI, see
         * {@link Story#buildUpdateCardCarouselUri(String, String)}
         *
         * @param uri The update URI
         * @return The Card Carousel ID
         */
        public static String getCarouselCardId(Uri uri) {
            // Index 4 is the carousel ID only for URIs from buildUpdateCardCarouselUri; for
            // story/id/42/card_carousel_id/7 this returns "7". A shorter URI throws
            // IndexOutOfBoundsException.
            return uri.getPathSegments().get(4);
        }
    }

    public static final class StoryEmbeddedTwitter implements BaseColumns, StoryCommonColumns,
            StoryEmbeddedContentCommonColumns, StoryEmbeddedTwitterColumns {
        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "twitter";

        // This class cannot be instantiated
        private StoryEmbeddedTwitter() {
        }
    }

    public static final class StoryEmbeddedInstagram implements BaseColumns, StoryCommonColumns,
            StoryEmbeddedContentCommonColumns, StoryEmbeddedInstagramColumns {
        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "instagram";

        // This class cannot be instantiated
        private StoryEmbeddedInstagram() {
        }
    }

    public static final class StoryEmbeddedDocumentCloud implements BaseColumns, StoryCommonColumns,
            StoryEmbeddedContentCommonColumns, StoryEmbeddedDocumentCloudColumns {
        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "documentcloud";

        /**
         * The value if there is an error fetching the document(s) data
         */
        public static final String ERROR_FETCHING_METADATA = "error_fetching_metadata";

        // This class cannot be instantiated
        private StoryEmbeddedDocumentCloud() {
        }

        /**
         * Get story's ID in a URI
         *
         * @param uri The update URI built by
         *            {@link Story#buildUpdateDocumentCloudUri(String, String)}
         * @return Story's ID
         */
        public static String getStoryId(Uri uri) {
            // Same layout as the card carousel update URI, so index 2 is the story ID here as
            // well.
            return uri.getPathSegments().get(2);
        }

        /**
         * The last segment of the URI which points to
         * the specified DocumentCloud in an update URI, see
         * {@link Story#buildUpdateDocumentCloudUri(String, String)}
         *
         * @param uri The update URI
         * @return The DocumentCloud ID
         */
        public static String getDocumentCloudId(Uri uri) {
            // Index 4 is the DocumentCloud ID only for URIs from buildUpdateDocumentCloudUri, e.g.
            // story/id/42/document_cloud_id/9 gives "9".
            return uri.getPathSegments().get(4);
        }
    }

    public static final class StoryEmbeddedContent implements BaseColumns, StoryCommonColumns,
            StoryEmbeddedContentCommonColumns {
        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "embeddedcontent";

        // This class cannot be instantiated
        private StoryEmbeddedContent() {
        }
    }

    public static final class StoryEmbeddedDatawrapper implements BaseColumns, StoryCommonColumns,
            StoryEmbeddedContentCommonColumns, StoryEmbeddedDatawrapperColumns {
        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "datawrapper";

        // This class cannot be instantiated
        private StoryEmbeddedDatawrapper() {
        }
    }

    public static final class StoryImage implements BaseColumns, StoryCommonColumns, StoryImageColumns {

        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "storyimage";

        // This class cannot be instantiated
        private StoryImage() {
        }
    }

    public static final class SimilarContent implements BaseColumns, StoryCommonColumns, StorySimilarContentColumns {

        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "similar";

        // This class cannot be instantiated
        private SimilarContent() {
        }
    }

    /**
     * This has no subtype-specific columns; only the shared story columns apply.
     */
    public static final class StoryEmbeddedMedia implements BaseColumns, StoryCommonColumns {

        /**
         * The content type for the {@link #SUB_TYPE} in the table
         */
        public static final String CONTENT_ITEM_TYPE = "embeddedmedia";

        // This class cannot be instantiated
        private StoryEmbeddedMedia() {
        }
    }
}
