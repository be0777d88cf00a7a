/*
 * Central table of constants: bundle and intent keys, query parameter names, analytics and feature
 * labels, action and error codes, region names, and content Uris under one data-service authority.
 * Nearly all fields are static final Strings or ints with literal values, so javac copies them
 * into every caller and a changed value only takes effect once the callers are recompiled. The Uri
 * fields are real objects built while the class initializes, each from AUTHORITY_URI_DATA_SERVICE
 * through Uri.withAppendedPath, so their textual order matters. A few fields near the end, and the
 * two LOCAL_VERSION ints, are not final and act as shared state that any code can reassign.
 */
package ca.cyletra.android.utils;

import android.net.Uri;

/**
 * Holds only static members; it declares no constructor and is not final, so it can still be
 * instantiated or subclassed.
 */
public class Constants {
    /**
     * As a literal constant, this string is also inlined wherever the authority is compared or
     * used to build an intent filter.
     */
    public final static String AUTHORITY_DATA_SERVICE = "ca.cyletra.android.data.service.data";
    public final static Uri AUTHORITY_URI_DATA_SERVICE = Uri.parse("data://" + AUTHORITY_DATA_SERVICE);
    /**
     * Holds the same text as CUSTOM_DATA_FREE further down. String comparisons with equals are
     * case-sensitive, so "Free" would not match either one.
     */
    public static final String TRACKING_VALUE_USER_TIER = "free";

    //Constants for feature name used on custom content widget
    public static final String FEATURE_NAME_TOP_HEADLINES = "headlines";

    /**
     * A relative path with no leading slash, so its meaning depends on the base location it is
     * joined to.
     */
    public static final String VIDEO_TAB_BUCKET_FILENAME = "android/video_tab_5.json";
    public static final String VIDEO_TAB_SCREEN_NAME = "video-tab";

    /**
     * The same "search" text appears in REFERRER_SEARCH, PATH_SEARCH and FEATURE_NAME_SEARCH;
     * equals cannot tell these constants apart once they are stored as plain strings.
     */
    public static final String ORIGIN_SEARCH = "search";

    //Ad sizes
    public static final String AD_SIZE_BANNER = "banner";
    public static final String AD_SIZE_LARGE_BANNER = "large_banner";
    public static final String AD_SIZE_LEADERBOARD_BANNER = "leaderboard";
    public static final String AD_SIZE_FULL_BANNER = "full_banner";
    public static final String AD_SIZE_FLUID = "fluid";

    // Type of MediaItem
    public static final String VIDEO_MEDIA_TYPE = "Video";
    /**
     * These media types are capitalized, unlike lowercase values such as ITEM_VIDEO or PATH_AUDIO,
     * and they only match an exact-case comparison.
     */
    public static final String AUDIO_MEDIA_TYPE = "Audio";
    public static final String MEDIA_TYPE_LIVE_RADIO = "broadcast";
    /**
     * Lowercase "live", identical to MEDIA_STREAM_TYPE_LIVE_RADIO but different from
     * MEDIA_STREAM_TYPE_LIVE, which is "Live".
     */
    public static final String VIDEO_LIVE_STATE = "live";

    public static final String KEY_ID_TYPE = "key_media_id";
    /**
     * If these are read back with Bundle.getInt(key) and no default, a missing entry returns 0,
     * which is indistinguishable from ID_TYPE_MEDIA.
     */
    public static final int ID_TYPE_MEDIA = 0;
    public static final int ID_TYPE_GUID = 1;
    /**
     * The stored key is "KEY_LIVE", while KEY_IS_MEDIA_LIVE is "key_is_live". They are two
     * separate bundle entries, and writing one does not set the other.
     */
    public static final String KEY_IS_LIVE = "KEY_LIVE";
    public static final String KEY_MEDIA_ITEM = "media_item";

    // Origin of control.
    public static final String ORIGIN_LINEUPTAB = "lineuptab";
    public static final String ORIGIN_TAB = "tab";
    public static final String ORIGIN_SECTION = "section";
    public static final String ORIGIN_LABEL = "label";

    // Bundle Keys
    public static final String KEY_MEDIA_INFO_BUNDLE = "key_media_info_bundle";
    public static final String EXTRA_SUCCESS = "extra_success";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_TOAST = "extra_toast";
    public static final String EXTRA_OLYMPICS_TOGGLE = "extra_olympics_toggle";
    public static final String EXTRA_NAVIGATE_SCREEN = "extra_navigate_screen";

    public final static String KEY_REFERRAL = "key_referral";

    public static final String KEY_SERVICE_OP = "service_op";
    public static final String KEY_ID = "key_id";
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_PREF_NAME = "key_pref_name";
    public static final String KEY_PREF_ADD = "key_pref_add";
    public static final String KEY_PREF_REMOVE = "key_pref_remove";
    public static final String KEY_TOAST_SUCCESS = "key_toast_success";
    public static final String KEY_TOAST_FAIL = "key_toast_fail";
    public static final String KEY_POLOPOLY_ID = "polopoly_id";
    public static final String KEY_CALLBACK = "key_callback";
    public static final String KEY_GUID = "guid";
    public static final String KEY_SOURCE_ID = "key_source_id";
    public static final String KEY_PARAMS = "key_params";
    /**
     * These three keys are uppercase, while most keys here are lowercase. Bundle and map lookups
     * match keys exactly, so the case has to stay as written.
     */
    public static final String KEY_AD_URL = "KEY_AD_URL";
    public static final String KEY_CONTENT_URL = "KEY_CONTENT_URL";
    public static final String KEY_FLAGS = "KEY_FLAGS";
    public static final String KEY_IS_MEDIA_LIVE = "key_is_live";
    public static final String KEY_IS_CUSTOM_VIDEO_CONTENT = "key_is_custom_video_content";
    public static final String KEY_IS_DESTRUCTURED_VIDEO = "key_is_destructured_video";
    /**
     * Same string as CUSTOM_DATA_ASSET_KEY, so either constant reads or writes the same entry in a
     * shared map.
     */
    public static final String KEY_ASSET_KEY = "assetKey";
    public static final String KEY_SOURCE_POLOPOLY = "Polopoly";
    public static final String KEY_ACTION = "key_action";
    public static final String KEY_STUB_TITLE = "key_stub_title";
    public static final String KEY_STUB_DEFAULT_TITLE = "stub_default_title";
    public static final String KEY_STUB_DEFAULT_URL = "stub_default_url";
    public static final String KEY_IS_DAI = "key_is_dai";
    public static final String KEY_SUBSCRIPTION_VALUE = "key_subscription_value";
    public static final String KEY_CONTENT_AREA = "key_content_area";
    public static final String KEY_DATA_URI = "key_data_uri";
    public static final String KEY_NOTIFY_URI = "key_notify_uri";
    public static final String INTERNAL_MODE = "internalmode";
    public static final String KEY_CONTENT_ID = "key_content_id";
    public static final String KEY_CONTENT_TYPE = "key_content_type";
    public static final String KEY_MP3_URL = "mp3_url";
    public static final String KEY_MP3_TITLE = "mp3_title";
    public static final String KEY_VIDEO = "key_video";
    public static final String UTIL_BUNDLE = "key_util_bundle_extra";
    public static final String KEY_CLIENT = "client";
    public static final String KEY_PLATFORM = "plat";
    public static final String KEY_ENVIRONMENT = "env";
    public static final String KEY_BU = "bu";
    /**
     * The two intercept behaviours are distinct strings, "entire_view" and "url", so a single
     * equals check selects one of them.
     */
    public static final String ENTIRE_VIEW_CLICK_INTERCEPT_BEHAVIOUR = "entire_view";
    public static final String URL_CLICK_INTERCEPT_BEHAVIOUR = "url";
    public static final String VALUE_APP_CLIENT = "android-app";
    public static final String VALUE_APP_PLATFORM = "native";
    public static final String VALUE_APP_ENVIRONMENT = "app";
    public static final String VALUE_APP_BU = "feed";
    public static final String KEY_SUBSECTION_1 = "key_subsection_1";
    public static final String KEY_SUBSECTION_2 = "key_subsection_2";
    public static final String KEY_SUBSECTION_3 = "key_subsection_3";
    public static final String KEY_MASK_URL = "key_mask_url";
    public static final String KEY_HIDE_SHARE_BUTTON = "key_hide_share_button";
    public static final String KEY_ALLOW_NOTIFICATION = "key_allow_notification";
    public static final String KEY_CACHE_FLUSH = "key_cache_flush";
    /**
     * A short wire name; the key text is "plc" even though the constant is spelled out.
     */
    public static final String KEY_PLACEMENT = "plc";
    public static final String KEY_GENRE = "genre";
    public static final String KEY_EMBEDDED_WEBVIEW = "is_embedded";
    public static final String KEY_USE_ACTIVE_PLAYER = "use_active_player";
    public static final String KEY_REMOTE_CONFIG_URL = "remote_config_url";
    public static final String KEY_WEBVIEW_URL = "webview_url";

    //Analytics constants
    public static final String ALERT_ITEM_VALUE = "alert";
    public static final String HEADER_ITEM_VALUE = "header";
    public final static String ATTR_APP_NAME = "appname";
    public static final String ATTR_VISITOR_ID = "udid";
    public final static String ATTR_WEBVIEW = "webview";
    public static final String KEY_ANALYTICS_HEADER = "app-name";
    public static final String VALUE_SOURCE_9 = "9";
    public static final String VALUE_SOURCE_MPX = "mpx";
    public static final String REFERRER_CHANNEL = "channel";
    public static final String REFERRER_SEARCH = "search";
    /**
     * A positional format pattern: String.format(TRACKING_VALUE_REFERRER_TYPE_TV_CHANNEL, "News")
     * yields "News - channel". The %1$s must stay in place or the argument is not inserted.
     */
    public static final String TRACKING_VALUE_REFERRER_TYPE_TV_CHANNEL = "%1$s - channel";

    //PPT constants
    public static final String KEY_PPT = "PPT";
    /**
     * The flag value is the string "1", not an int, so it compares with equals against "1".
     */
    public static final String VALUE_PPT = "1";

    //Deeplink constants
    public static final int ACTION_CLEAR_OFFLINE = 1;
    public static final int ACTION_MIGRATE_OFFLINE_DATA = 2;
    public static final int ACTION_TYPE_LAUNCH_SEARCH = 10;
    public static final int ACTION_TYPE_LAUNCH_OFFLINE_SECTION = 11;
    public static final int ACTION_TYPE_LAUNCH_NEWS_SECTIONS = 13;
    public static final int ACTION_TYPE_LAUNCH_SPORTS_SECTIONS = 14;
    public static final int ACTION_TYPE_LAUNCH_AGGREGATE = 15;
    public static final int ACTION_TYPE_LAUNCH_LOCAL = 16;
    public static final int ACTION_TYPE_LAUNCH_ONBOARDING = 19;
    public static final int ACTION_TYPE_LAUNCH_ALERTS = 21;
    public static final int ACTION_TYPE_LAUNCH_SCORE = 22;
    public static final int ACTION_TYPE_LAUNCH_BUCKET = 27;
    public static final int ACTION_TYPE_LAUNCH_NOW = 25;
    public static final int ACTION_TYPE_LAUNCH_NEWS_DEEPLINK_SECTIONS = 26;
    public static final int ACTION_TYPE_LAUNCH_LINEUP = 28;
    public static final String CATEGORY_PREFIX = "android_";
    /**
     * A string "-1", not an int; it only equals a guid held as text.
     */
    public static final String DEFAULT_GUID = "-1";

    public static final int REQUEST_CODE_GO_TO_SAVED = 1;

    /**
     * 1 and 2 occupy separate bits, so if they are ever combined with | they stay distinguishable
     * (1 | 2 = 3). FLAG_DEFAULT, 0, sets no bit.
     */
    public static final int FLAG_DEFAULT = 0;
    public static final int FLAG_SMIL_VIDEO_SRC_URL = 1;
    public static final int FLAG_REDIRECT_URL = 2;

    /**
     * Operation codes 1 through 5 are distinct, and 0 is not among them, so an unset int never
     * matches an operation.
     */
    public static final int CREATE = 1;
    public static final int READ = 2;
    public static final int UPDATE = 3;
    public static final int DELETE = 4;
    public static final int SAFE_CACHE_CLEAR = 5;

    public static final int MSG_TYPE_COMPLETED = 0;
    public static final int MSG_TYPE_ERROR = 1;

    public static final String ZERO_AS_STRING = "0";

    //shared constants
    public static final String FALSE_AS_LOWERCASE_STRING = "false";

    /**
     * Application error codes 2056 to 2059 are spread over two groups in this class:
     * NETWORK_IO_EXCEPTION 2056, SOCKET_TIMEOUT_EXCEPTION 2057, XML_PULL_PARSER_EXCEPTION 2058 and
     * GEO_LOCATION_BLOCKED_EXCEPTION 2059. Each is unique, and none collides with the HTTP status
     * RESPONSE_CODE_FORBIDDEN.
     */
    public static final int SOCKET_TIMEOUT_EXCEPTION = 2057;
    public static final int XML_PULL_PARSER_EXCEPTION = 2058;

    public static final String GEOGRAPHIC_RESTRICTION = "Geographic Restriction";
    public static final String EMPTY_STRING = "";

    //Exception types
    public static final int RESPONSE_CODE_FORBIDDEN = 403;
    public static final int NETWORK_IO_EXCEPTION = 2056;
    public static final int GEO_LOCATION_BLOCKED_EXCEPTION = 2059;

    public static final String ITEM_DATE = "date";

    // Data Service Values
    public static final String ITEM_SORTORDER = "sortOrder";
    public static final String ITEM_TAGID = "tagIds";
    public static final String ITEM_CATEGORYID = "categoryIds";
    public static final String ITEM_SOURCEID = "sourceId";
    public static final String ITEM_SOURCE_IDS = "sourceIds";
    public static final String ITEM_SORT = "sort";
    public static final String ITEM_SORTBYRECENCY = "byRecency";
    public static final String ITEM_SOURCE = "source";
    public static final String ITEM_VIDEO = "video";
    public static final String ITEM_INLINE = "inline";
    public static final String ITEM_INCLUDE_COUNT = "includeCount";
    public static final String ITEM_PAGESIZE = "pageSize";
    public static final String DEFAULT_CHANNEL_DISPLAY_NAME = "News";
    public static final String ITEM_CATEGORYSET = "categorySet";
    public static final String ITEM_TYPESET = "typeSet";
    public static final String ITEM_EXCLUDECATEGORYSET = "excludedCategorySet";
    public static final String ITEM_SUBJECTS_SET = "subjectsSet";
    public static final String ITEM_SUBJECTS = "subjects";
    public static final String ITEM_AUTHOR_SOURCE_ID = "authorSourceId";
    public static final String ITEM_PAGE = "page";
    public static final String ITEM_TYPE = "type";
    public static final String ITEM_ALERTS = "alerts";
    public static final String ITEM_CATEGORY_SLUG = "categorySlug";
    public static final String ITEM_SET = "set";
    /**
     * The search parameter is sent under the one-letter name "q".
     */
    public static final String ITEM_SEARCH = "q";
    public static final String ITEM_FEED = "myfeed";
    public static final String ITEM_TRENDING_NEWS = "trending-news";
    public static final String ITEM_MIN_PUB_DATE = "minPubDate";
    public static final String ITEM_MAX_PUB_DATE = "maxPubDate";
    public static final String ITEM_STANDALONE_ONLY = "standaloneOnly";
    public static final String ITEM_LINEUP_SLUG = "lineupSlug";
    /**
     * The wire name "orderLineupId" does not follow the constant's name, so look up the string,
     * not ITEM_LINEUPID, when matching server fields.
     */
    public static final String ITEM_LINEUPID = "orderLineupId";
    public static final String ITEM_FLAG = "flag";

    // Subject query operators
    public static final String SUBJECT_AND = "^";
    public static final String SUBJECT_OR = "|";

    /**
     * A single comma-joined value holding two targets, "all" and "apps".
     */
    public static final String TARGETS = "all,apps";
    public static final String RECOMMENDED_FOR_YOU = "recommended_notifications";

    /**
     * Paths names
     **/
    public static final String PATH_INDEX = "index";
    public static final String PATH_REGIONS = "regions";
    public static final String PATH_PAGE = "page";
    public static final String PATH_ITEMS = "items";
    public static final String PATH_PROMOCOLLECTION = "promocollection";
    public static final String PATH_STORY = "story";
    public static final String PATH_PHOTO_GALLERY = "photogallery";
    public static final String PATH_AUDIO = "audio";
    public static final String PATH_VIDEO = "video";
    public static final String PATH_CATEGORY_CLICK = "category-click";
    public static final String PATH_SEARCH = "search";
    public static final String PATH_TAGS = "tags";
    public static final String PATH_TICKER = "ticker";
    public static final String PATH_PROGRAM_GUIDE = "programguide";
    public static final String PATH_LOCAL = "local";

    /**
     * Preference keys are built by prefixing; for example "region_" + "Toronto" gives
     * "region_Toronto".
     */
    public final static String PREF_REGION_PREFIX = "region_";
    public final static String PREF_NOTIFICATION_PREFIX = "notification_news_";

    // Region names
    public static final String REGION_BRITISH_COLUMBIA = "British Columbia";
    public static final String REGION_CALGARY = "Calgary";
    public static final String REGION_CHARLOTTETOWN = "Charlottetown";
    public static final String REGION_EDMONTON = "Edmonton";
    public static final String REGION_FREDERICTON = "Fredericton";
    public static final String REGION_HALIFAX = "Halifax";
    public static final String REGION_HAMILTON = "Hamilton";
    public static final String REGION_KITCHENER_WATERLOO = "Kitchener-Waterloo";
    public static final String REGION_LONDON = "London";
    public static final String REGION_MANITOBA = "Manitoba";
    public static final String REGION_MONTREAL = "Montreal";
    public static final String REGION_NEW_BRUNSWICK = "New Brunswick";
    public static final String REGION_NL = "NL";
    public static final String REGION_NORTH = "North";
    public static final String REGION_NOVA_SCOTIA = "Nova Scotia";
    public static final String REGION_OTTAWA = "Ottawa";
    public static final String REGION_PEI = "PEI";
    public static final String REGION_REGINA = "Regina";
    public static final String REGION_SASKATCHEWAN = "Saskatchewan";
    public static final String REGION_SASKATOON = "Saskatoon";
    public static final String REGION_ST_JOHNS = "St. John's";
    public static final String REGION_SUDBURY = "Sudbury";
    public static final String REGION_THUNDER_BAY = "Thunder Bay";
    public static final String REGION_TORONTO = "Toronto";
    public static final String REGION_VANCOUVER = "Vancouver";
    public static final String REGION_WHITEHORSE = "Whitehorse";
    public static final String REGION_WINDOR = "Windsor";
    public static final String REGION_WINNIPEG = "Winnipeg";

    public final static String AUTHOR_LINKS_SEPARATOR = "^^";
    /**
     * The escaped form matches a literal "^^". Unescaped, "^^" would be two start anchors that
     * match an empty position. With this regex, "a^^b".split(AUTHOR_LINKS_SEPARATOR_REGEX) gives
     * ["a", "b"].
     */
    public final static String AUTHOR_LINKS_SEPARATOR_REGEX = "\\^\\^";
    /**
     * A bare "|" passed to String.split is an empty alternation and splits between every
     * character; "\\|" or Pattern.quote is needed to split a title from its link.
     */
    public final static String AUTHOR_LINKS_TITLE_LINK_SEPARATOR = "|";

    /**
     * "http" is a prefix of "https", so startsWith(HTTP_PREFIX) is also true for https URLs.
     * HTTPS_PREFIX has to be tested first to tell the two apart.
     */
    public final static String HTTP_PREFIX = "http";
    public final static String HTTPS_PREFIX = "https";
    /**
     * Both schemes include the trailing colon, so they compare against the full "tel:" or
     * "mailto:" start of a link.
     */
    public final static String TELEPHONY_PREFIX = "tel:";
    public final static String MAIL_TO_PREFIX = "mailto:";

    /**
     * These two ints are not final. They are read at run time rather than inlined, and any code
     * can reassign them.
     */
    public static int LOCAL_VERSION1 = 1;
    public static int LOCAL_VERSION3 = 3;

    public static final String IS_CC_ENABLED = "isCcEnabled";

    public static final String MANDATORY_AUTHENTICATION_IS_EXTERNAL = "is_external";
    public static final int MANDATORY_AUTHENTICATION = 1;

    public static final int DIALOG_TYPE_SHARE_ACTION = 1;
    public static final int DIALOG_TYPE_EXTERNAL_LAUNCH = 2;

    public static final String OLYMPIC_NOTFICATION_CATEGORY = "PC_BREAKING_EN";

    // Ad Manager
    public static final String AD_MANAGER_PREF_NAME = "admanager";
    /**
     * The mobile value, 300, is lower than the Wi-Fi value, 700.
     */
    public static final int AD_BITRATE_MOBILE = 300;
    public static final int AD_BITRATE_WIFI = 700;
    public static final String INDEX_AD_PLACEMENT = "feed";

    /**
     * Caption MIME types, compared as exact lowercase strings.
     */
    public static final String VTT_CAPTIONS = "text/vtt";
    public static final String SRT_CAPTIONS = "text/srt";

    /**
     * "live" here and "Live" in MEDIA_STREAM_TYPE_LIVE differ only in case, so equals treats them
     * as different stream types.
     */
    public static final String MEDIA_STREAM_TYPE_LIVE_RADIO = "live";

    //Category constants
    public static final String CATEGORIES_REGIONS = "cbc-regional";
    public static final String NEWS_CATEGORY_SET = "cbc-news-apps";
    public static final String SPORTS_CATEGORY_SET = "cbc-sports-apps";
    public static final String OLYMPICS_TYPE_SET = "cbc-sports-apps-olympics";
    public static final String NEWS_EXCLUDE_CATEGORY_SET = "cbc-news-apps-exclude";
    public static final String OLYMPICS = "olympics";
    public static final String SPORTS_EXCLUDE_CATEGORY_SET = "cbc-sports-apps-exclude";
    public static final String LOCAL_ONBOARDING = "local-onboarding";

    public static final String PARALYMPICS = "paralympics";
    public static final String OLYMPICS_CATEGORY_SLUG = "summer-paralympics";

    /**
     * The current type sets end in "-v2", and the legacy sets have the same name without that
     * suffix.
     */
    public static final String NEWS_TYPE_SET = "cbc-news-apps-feed-v2";
    public static final String SPORTS_TYPE_SET = "cbc-sports-apps-feed-v2";
    public static final String NEWS_TYPE_SET_LEGACY = "cbc-news-apps-feed";
    public static final String SPORTS_TYPE_SET_LEGACY = "cbc-sports-apps-feed";
    public static final String NEWS_ALERTS_SET = "cbc-news-apps-alerts";


    public static final int LOCAL_EDITORSPICK = 0;
    public static final int LOCAL_LATEST = 1;

    //Sports tab
    public static final String BACKGROUND_TYPE_COLOR = "Color";
    public static final String BACKGROUND_TYPE_IMAGE = "Image";
    /**
     * An #AARRGGBB colour string with alpha 00, which is fully transparent, in the form Android's
     * Color.parseColor accepts.
     */
    public static final String TRANSPARENT_COLOR_HEX = "#00000000";
    public static final String IS_FROM_WIDGET = "is_from_widget";
    public static final String BASKETBALL = "Basketball";

    /**
     * As a double step, repeated sums pick up binary rounding; for example 0.1 + 0.05 evaluates to
     * 0.15000000000000002, not exactly 0.15.
     */
    public static final double VOLUME_INCREMENT = .05;
    public static final String OLYMPICS_VIDEO_LIVE_SUBTAB = "tab.video.subnav-live-events";

    public static final String TOP_MORE_TEXT_POSITION = "top";
    public static final String BOTTOM_MORE_TEXT_POSITION = "bottom";
    public static final int AUTH_PROMPT_POSITION = 6;

    //CC
    public static final String CC_LANGUAGE = "English";
    /**
     * "%3D" is the percent-encoded "=". Used as a String.format pattern, "%3D" would be read as a
     * format specifier and fail, so this value must be appended as plain text.
     */
    public static final String IMAGE_RESIZE_620 = "Resize%3D620";

    public static final String IS_THE_WORLD_THIS_HOUR_PLAYING = "is_the_world_this_hour_playing";

    //Specific Content IDs of shows
    public static final String CONTENT_THE_NATIONAL = "The National";
    public static final String CONTENT_THE_NATIONAL_ID = "News/TV Shows/The National";
    public static final String CONTENT_THE_NATIONAL_TYPE = "video/mp4";
    /**
     * The same yes-or-no state has two spellings, "yes" and "true"; a check has to use the
     * spelling of the source being read.
     */
    public static final String IS_DAI_STATE = "yes";
    public static final String IS_DAI_STATE_GQL = "true";
    public static final String CONTENT_THE_NATIONAL_FULL_EPISODE_TITLE_PREFIX = "The National for";
    public static final int CONTENT_THE_NATIONAL_PROD_YEAR = 1994;

    /**
     * Image type names mix case, for example "SQUARE" and "square_620", so matching is exact per
     * constant.
     */
    public static final String IMAGE_TYPE_16X9_620 = "16x9_620";
    public static final String IMAGE_TYPE_3x4_460 = "3x4_460";
    public static final String IMAGE_TYPE_PORT = "PORT";
    public static final String IMAGE_TYPE_SQUARE = "SQUARE";
    public static final String IMAGE_TYPE_SQUARE_620 = "square_620";

    public static final String TOP_STORIES_SCREEN_NAME = "top-stories";
    public static final String SAVED_SCREEN_NAME = "saved";
    public static final String SAVED_LINEUP_SLUG = "saved";
    public static final String WIDGET_SCREEN_NAME = "widget";
    public static final String NEWS_REFRESH = "newsRefresh";
    public static final String SPORTS_REFRESH = "sportsRefresh";
    public static final String NEWS_REFRESH_TV = "newsRefreshTv";
    public static final String STREAM_ON_DEMAND = "On-Demand";
    public static final String MEDIA_STREAM_TYPE_LIVE = "Live";

    //MPX Constants
    public static final String BASE_MPX_URL = "https://tpfeed.broadcaster.example/f/feed";
    /**
     * The %s after byCategories receives the category value through String.format. The "$"
     * characters are plain text to the formatter, because only "%" starts a specifier. The query
     * ends inside the byCustomValue list with {On-Demand}.
     */
    public static final String CATEGORIES_PARAMS = "q=*&sort=pubDate|desc&byCategories=%s&fields=guid,id,title,description,:audioVideo,:adCategoryExclusion,:adOrder,pubDate,plmedia$defaultThumbnailUrl,media$categories,media$name,media$content&byCustomValue={liveOndemand}{On-Demand}";
    /**
     * Starts with a comma, so appended directly after CATEGORIES_PARAMS it extends that
     * byCustomValue list: "...{On-Demand},{audioVideo}{Video}&range=1-50".
     */
    public static final String VIDEO_PARAM_EXTRAS = ",{audioVideo}{Video}&range=1-50";
    /**
     * Has no leading "&" or "?", so a caller has to supply the separator when joining it to
     * another query.
     */
    public static final String CHANNEL_PARAM_EXTRAS = "range=1-17&sort=pubDate|desc";
    /**
     * Starts with "&", so it is meant to follow an existing query. Its %s takes one show name, for
     * example String.format(CHANNEL_CUSTOM_PARAMS, "Here and Now").
     */
    public static final String CHANNEL_CUSTOM_PARAMS = "&byCustomValue={cbc$show} {%s},{cbc$type} {Full Program}";
    /**
     * Holds 17 pipe-separated show names; splitting needs "\\|" for the reason given at
     * AUTHOR_LINKS_TITLE_LINK_SEPARATOR. CHANNEL_PARAM_EXTRAS also asks for range=1-17.
     */
    public static final String CHANNEL_DEFAULT_CONTENT = "The National - Full Show|Power and Politics|CBC News Vancouver at 6|CBC News: Northbeat|CBC News: Saskatchewan at 6:00|CBC News: Calgary at 6:00|CBC News: Edmonton at 6:00|CBC News: Winnipeg at 6:00|CBC News: Toronto at 6:00|CBC News: Ottawa at 6:00|CBC News: Windsor at 6:00|CBC News: Igalaaq|CBC News: Montreal at 6:00|CBC News: Nova Scotia at 6:00|CBC News: Compass at 6:00|CBC News: New Brunswick at 6:00|Here and Now";

    /**
     * A long, so it compares directly with long counters without a cast.
     */
    public static final long DEFAULT_CHANNEL_FETCH_NUM_RETRY_ATTEMPTS = 5L;


    public static final String MEMBER_KEY = "MEMBER";
    public static final String MEMBER_VALUE = "authenticated";
    public static final String PREMIUM_KEY = "PREMIUM";
    public static final String PREMIUM_VALUE = "premium";
    public static final String INLINE = "imageDetails";

    public static final long RELOAD_WEBVIEW = 600L;
    public static final String AUTH = "auth";

    public static final String AGO = "ago";

    /**
     * NOW_CATEGORY_ID is the int 140, while CURATED_CATEGORYID_PROD is the string "140". Comparing
     * one with the other needs a conversion such as Integer.parseInt.
     */
    public static final int NOW_CATEGORY_ID = 140;

    //Olympics Push Notification Categories
    public static final String CATEGORY_OLYMPIC_ID = "22";
    public static final String CATEGORY_OLYMPIC_TEXT = "ROAD TO THE OLYMPIC GAMES";

    //Other URLS
    public static final String RADIO_CANADA_URL = "https://www.radio-intl.example";

    //MediaComponent Types
    public static final String COMPONENT_MEDIA_SESSION = "mediaSession";
    public static final String COMPONENT_MEDIA_AD = "mediaAd";
    public static final String COMPONENT_MEDIA_AD_BREAK = "mediaAdBreak";
    public static final String COMPONENT_MEDIA_CONTENT = "mediaContent";
    public static final String COMPONENT_MEDIA_CHAPTER = "mediaChapter";

    public static final String MEDIA_PLAYER_NAME = "exoplayer";

    //Pagination threshold constants
    public static final int DEFAULT_PAGINATION_THRESHOLD = 5;
    public static final int LINEUP_CONTENT_REFRESH_THRESHOLD = 30;
    public static final int NOW_CONTENT_REFRESH_THRESHOLD = 5;

    public static final String LINEUP_NAME_UNSET = "unset";

    public static final String MIME_TYPE_HLS = "application/x-mpegurl";

    public static final String LOCAL_CLICK_COUNT = "sortClickCount";

    /**
     * A size in density-independent pixels; in pixels it is 48 times the display density, so 96 px
     * at density 2.0.
     */
    public static final int MIN_TOUCH_SIZE_DP = 48;

    /**
     * Keys related to feature names between both apps
     **/
    public static final String FEATURE_NAME_SEARCH = "search";
    public static final String FEATURE_NAME_TAB = "tab";
    public static final String FEATURE_NAME_WIDGET = "widget";
    /**
     * String.format(FEATURE_NAME_LINK_FORMATTER, 3) gives "link-3". The %d requires an integer
     * argument.
     */
    public static final String FEATURE_NAME_LINK_FORMATTER = "link-%d";
    public static final String FEATURE_NAME_CARD = "card";
    public static final String FEATURE_NAME_CATEGORY = "category";
    public static final String FEATURE_NAME_SCORES = "scores";
    public static final String FEATURE_NAME_NOW = "now";
    public static final String FEATURE_NAME_CONTENT_PACKAGE = "content-package";
    public static final String FEATURE_NAME_TITLE = "title";
    public static final String FEATURE_NAME_PUB_TIME = "pub-time";
    public static final String FEATURE_NAME_MEDIA = "media";
    public static final String FEATURE_NAME_URL = "url";
    public static final String FEATURE_NAME_LOCAL = "local";
    public static final String FEATURE_NAME_HYPERLINK = "hyperlink";

    public static final String FEATURE_NAME_RELATEDLINK = "relatedlink";
    public static final String FEATURE_NAME_SIMILARLINK = "similarlink";
    public static final String FEATURE_NAME_LEADMEDIA = "leadmedia";
    public static final String FEATURE_NAME_VIDEO = "video";
    public static final String FEATURE_NAME_ELECTION = "election";
    public static final String FEATURE_NAME_LIST = "list";
    public static final String FEATURE_NAME_MY_FEED = "my-feed";
    public static final String FEATURE_NAME_CONTEXT_CARD = "context-card";
    public static final String FEATURE_NAME_PHOTOGALLERY = "photogallery";
    public static final String FEATURE_NAME_STORY = "story";
    public static final String FEATURE_NAME_MAIN_VISUAL = "main-visual";
    public static final String FEATURE_NAME_TOP_STORIES = "top-stories";
    public static final String FEATURE_NAME_LABEL = "label";
    public static final String FEATURE_NAME_NOTIFICATION = "notification";
    public static final String FEATURE_NAME_SECTIONS = "sections";
    public static final String FEATURE_NAME_SAVED = "saved";
    public static final String FEATURE_NAME_EDITORS_PICKS = "editors-picks";
    public static final String FEATURE_NAME_REGIONS = "regions";
    public static final String FEATURE_NAME_VIDEOS = "videos";
    public static final String FEATURE_NAME_BUCKET_MORE = "more";
    public static final String FEATURE_NAME_DEEPLINK = "deeplink";

    /**
     * Analytics Page View Related Values
     **/
    public static final String TRACKING_VALUE_WEB_OR_NATIVE = "native";
    public static final String TRACKING_VALUE_OS = "android";
    public static final String TRACKING_DAY_TYPE_WEEKEND = "weekend";
    public static final String TRACKING_DAY_TYPE_WEEKDAY = "weekday";

    /**
     * Misc constants
     **/
    public static final float WATCHED_EVENT_PERCENTAGE_THRESHOLD = .75f;

    //Ad Tagging
    public static final double LIVE_DURATION = -1;
    public static final long LIVE_PLAYHEAD = 0;
    public static final String LIVE_IN = "LIVE in";
    public static final String TRACKING_VALUE_PRE_ROLL = "pre-roll";
    public static final String TRACKING_VALUE_POST_ROLL = "post-roll";
    /**
     * String.format(TRACKING_VALUE_MID_ROLL_FORMATTER, 2) gives "mid-roll-2". The %d requires an
     * integer argument.
     */
    public static final String TRACKING_VALUE_MID_ROLL_FORMATTER = "mid-roll-%d";

    public static final int DEFAULT_POSITION = 1;
    public static final int DEFAULT_TOTAL_CHAPTERS = 1;
    /**
     * ConstraintLayout dimension-ratio syntax: "H," makes the height follow the width, and 1:1
     * makes the view square.
     */
    public static final String SQUARE_DIMENSION_RATIO = "H,1:1";

    public static final String USER_SEEN_SPORTS_DEPRECATION_PHASE1_DIALOG = "hasUserSeenSportsDeprecationPhase1Dialog";
    public static final String USER_SEEN_SPORTS_DEPRECATION_PHASE2_DIALOG = "hasUserSeenSportsDeprecationPhase2Dialog";

    public static final String AD_CMS_ID = "YOUR_AD_CMS_ID";

    /**
     * Header name paired here with a fixed user-agent value on the next line.
     */
    public static final String USER_AGENT = "User-Agent";
    public static final String GLIDE_USER_AGENT_VALUE = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";

    public final static String ATTR_FEATURE_NAME = "featurename";

    public static final String KEY_SUBTITLES_THE_PLATFORM_PARAM = "subtitles";
    public static final String VALUE_YES_THE_PLATFORM_PARAM = "Yes";

    // ID3 user defined text frame
    public static final String USER_DEFINED_TEXT_INFORMATION = "TXXX";

    public static final String CONFIG_ALERT_TYPE = "https://www.broadcaster.example/m/config/apps/news/config/alert_settings.json";
    public static final String CONFIG_CATEGORY_TYPE = "https://www.broadcaster.example/m/config/apps/news/config/category_config.json";

    public static final String MP3_FILE_EXTENSION = ".mp3";

    /** URLs **/
    public static final String UIE_URL = "https://uie.data.broadcaster.example/v0/";
    /**
     * Host names only, with no scheme, so they compare against a Uri's host rather than against a
     * full URL.
     */
    public static final String CBC_DOMAIN = "www.broadcaster.example";
    public static final String CBC_DOMAIN_QA = "www.qa.broadcaster.example";

    /**
     * Qualifying the name with Constants is what allows this forward reference. Because
     * MAIN_ACTIVITY_PACKAGE is a compile-time constant, its text is inlined here rather than read
     * as an uninitialized null.
     */
    public static final String LEGACY_ALERTS_SHARED_PREFS_PACKAGE_NAME = Constants.MAIN_ACTIVITY_PACKAGE;

    /** Database **/
    public static final String NEWS_DB_LEGACY_NAME = "news.db";

    public static final String MAIN_ACTIVITY_PACKAGE = "ca.cyletra.android.news.refresh.ui.MainActivity";

    /**
     * Data Access Layer Related Values
     **/
    public static final String DAL_AUDIO_CLIP_TYPE = "audioclip";
    public static final String DAL_VIDEO_CLIP_TYPE = "videoclip";
    public static final String DAL_APP_PILLAR = "feed";
    public static final String DAL_CONTENT_CMS_PLPY = "polopoly";
    public static final String DAL_CONTENT_CMS_9 = "9cms";
    public static final String DAL_CONTENT_CMS_MPX = "mpx";
    public static final String DAL_CONTENT_CMS_AUDIO_DB = "audio-db";
    public static final String DAL_START_APP = "START APP SESSION";
    public static final String DAL_LOADED = "LOADED";
    public static final String DAL_STARTED = "STARTED";
    public static final String DAL_COMPLETED = "COMPLETED";
    public static final String DAL_PLAYED = "PLAYED";
    public static final String DAL_PAUSED = "PAUSED";
    public static final String DAL_READ = "READ";
    public static final String DAL_PINGED = "PINGED";
    public static final String DAL_STREAMED = "STREAMED";
    public static final String DAL_BUFFERED = "BUFFERED";
    public static final String DAL_WATCHED = "WATCHED";
    public static final String DAL_LISTENED = "LISTENED";
    public static final String DAL_IDENTIFY = "IDENTIFY";
    public static final String DAL_SIGNED_OUT = "SIGNED OUT";

    public static final String DEEPLINK_DRAWER = "deeplinkDrawer";
    /**
     * The prefix "url//" has no colon, so it does not parse as a Uri scheme.
     */
    public static final String SEARCH_URL_PREFIX = "url//";

    /**
     *  Video custom data keys
     **/
    public static final String CUSTOM_DATA_ASSET_KEY = "assetKey";
    public static final String CUSTOM_DATA_DAI = "dai";
    public static final String CUSTOM_DATA_CONTENT_TIER = "contentTier";
    public static final String CUSTOM_DATA_FREE = "free";
    public static final String CUSTOM_DATA_IDENTIFIER = "identifier";
    public static final String CUSTOM_DATA_OLYMPICS_VOD = "isOlympicsOnDemandEvent";
    public static final String CUSTOM_DATA_USER_TIER = "userTier";
    /**
     * Each path segment is appended to AUTHORITY_URI_DATA_SERVICE in the Uri block below; renaming
     * a segment changes the matching Uri.
     */
    public static final String BASE_URI_DATAHELPER = "datahelper";
    public static final String BASE_URI_REMOTE_CONFIG = "remote_config";
    public static final String BASE_URI_ITEMHELPER = "item";
    public static final String BASE_URI_STORYHELPER = "story";
    public static final String BASE_URI_POLOPOLYHELPER = "polopoly";
    public static final String BASE_URI_MPXHELPER = "mpx";
    public static final String BASE_URI_CATEGORY = "category";
    public static final String BASE_URI_REGION = "region";

    public static final int TRACK_NOT_FOUND = -1;
    public static final String BASE_URI_AGGREGATE = "aggregate-content";
    public static final String BASE_URI_ALERTS = "alert";
    public static final Uri CONTENT_URI_AGGREGATE = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, BASE_URI_AGGREGATE);
    public static final Uri CONTENT_URI_ALERTS = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, BASE_URI_ALERTS);
    public static final Uri CONTENT_URI_CATEGORY = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, BASE_URI_CATEGORY);
    public static final Uri REGION_URI_REGION = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, BASE_URI_REGION);

    public final static Uri CONTENT_URI_DATAHELPER = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, BASE_URI_DATAHELPER);
    public final static Uri CONTENT_URI_ITEMHELPER = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, BASE_URI_ITEMHELPER);
    public final static Uri CONTENT_URI_STORYHELPER = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, BASE_URI_STORYHELPER);
    public final static Uri CONTENT_URI_POLOPOLYHELPER = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, BASE_URI_POLOPOLYHELPER);
    public final static Uri CONTENT_URI_MPXHELPER = Uri.withAppendedPath(AUTHORITY_URI_DATA_SERVICE, BASE_URI_MPXHELPER);
    /**
     * Leaves out ">" so it also matches opening tags with attributes, such as "<table class=...>".
     */
    public static final String HTML_PARTIAL_START_TABLE_TAG = "<table";
    public static final String HTML_END_TABLE_TAG = "</table>";

    //Receiver constants
    public static final String ACTION_DATA_RECEIVER = "ca.cyletra.android.sports.data.RECEIVER";

    public static final String KEY_CRUD_ACTION = "key_crud_action";
    /**
     * Both helper keys hold "key_notify_uri", the same text as KEY_NOTIFY_URI, so all three name
     * one bundle entry.
     */
    public static final String KEY_NOTIFY_URI_STORYHELPER = "key_notify_uri";
    public static final String KEY_NOTIFY_URI_ITEMHELPER = "key_notify_uri";

    /**
     * Not final. These strings are read at run time and any code can reassign them.
     */
    public static String CURATED_CATEGORYID_DEBUG = "102";
    public static String CURATED_CATEGORYID_PROD = "140";

    public static final String KEY_REGION = "region";

    /**
     * Shared Store Keys
     * */
    public static String FIRST_LAUNCH = "First Launch";
    public static String THE_WORLD_THIS_HOUR_DIALOG_SHOWN = "the_world_this_hour_dialog_shown";
    public static String LIVE_RADIO_DIALOG_SHOWN = "live_radio_dialog_shown";
    public static String LIVE_RADIO_FEEDBACK_SHEET_SHOWN = "live_radio_feedback_sheet_shown";
    public static String IS_IN_LIVE_RADIO_EXPERIMENT = "is_in_live_radio_experiment";


}
