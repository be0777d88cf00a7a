/*
 * Turns a JSON feed of content items into one ContentValues per item, keyed by generic column
 * names such as data3, data7 or tr_content_area. ItemHandler.parse reads feed-wide tracking dates
 * and url from the root, then walks the root's other values as items. It copies fixed JSON Pointer
 * paths into columns, using the last entry of typeAttributes/categories for the category and
 * tracking fields. Tracking and sharing columns come from TrackingHandler and SharingHandler, and
 * scoreline items then overwrite several image, flag, date and summary columns with team and game
 * data. A root error member or malformed JSON makes parse return null.
 */
package ca.cyletra.android.data.handler;

import android.content.ContentValues;

import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

@Deprecated
public class AggregateContentHandler {

    public static final class ItemHandler implements BaseFeedHandler {
        private static final String TAG = AggregateContentHandler.ItemHandler.class.getSimpleName();

        public static final String TR_CONTENT_AREA = "contentarea";
        public static final String TR_CONTENT_TYPE = "contenttype";

        // json fields
        public static final String KEY_ERROR = "error";
        private static final String KEY_ID = "id";
        private static final String KEY_EMBEDTYPES = "embedTypes";
        private static final String KEY_SOURCE = "source";
        private static final String KEY_SOURCE_ID = "sourceId";
        private static final String KEY_TITLE = "title";
        private static final String KEY_DESCRIPTION = "description";
        /**
         * Paths without a leading slash get one prepended where they are used. The 0 index is
         * swapped for the last category's index with String.replace.
         */
        private static final String KEY_CATEGORY_ID = "typeAttributes/categories/0/id";
        /**
         * This path already starts with a slash, so it is passed to at() as is; its size() gives
         * the item's category count.
         */
        public static final String KEY_CATEGORIES = "/typeAttributes/categories";
        private static final String KEY_JUSTCATEGORY = "typeAttributes/categories";
        public static final String KEY_TR_SUBSECTION_1 = "subsection1";
        public static final String KEY_TR_SUBSECTION_2 = "subsection2";
        public static final String KEY_TR_SUBSECTION_3 = "subsection3";
        private static final String KEY_TYPE = "type";
        private static final String KEY_TYPE_ATTRIBUTES = "typeAttributes";
        private static final String KEY_URL = "typeAttributes/url";
        public static final String KEY_TR_URL = "url";
        private static final String KEY_FLAG = "typeAttributes/flag";
        private static final String KEY_UPDATED = "updatedAt";
        private static final String KEY_PUBLISHED_AT = "publishedAt";
        private static final String KEY_IMG_SMALL = "typeAttributes/imageSmall";
        private static final String KEY_IMG_LARGE = "typeAttributes/imageLarge";
        private static final String KEY_GAME_STATE = "gameStatus";
        private static final String KEY_GAME_START_TIME = "startsAt";
        private static final String KEY_TEAM_COLOUR = "color";
        private static final String KEY_TEAM_ALIAS = "alias";
        private static final String KEY_TEAM_IMAGE = "image";
        private static final String KEY_TEAM_NAME = "name";
        private static final String KEY_AWAY_TEAM = "awayTeam";
        private static final String KEY_HOME_TEAM = "homeTeam";
        private static final String KEY_SCORE = "score";
        /**
         * Filled with the last category index, for example 2 when there are three categories,
         * giving /typeAttributes/categories/2/metadata/tracking.
         */
        public static final String KEY_LOWEST_HIERARCHICAL_TRACKING_OBJECT_FORMATTER = KEY_CATEGORIES + "/%d/metadata/tracking";
        /**
         * This and the pubdate path are read once at the feed root, not per item, so every item
         * gets the same tracking dates.
         */
        public static final String KEY_TR_LAST_UPDATED = "epoch/lastupdate";
        public static final String KEY_TR_PUBLISH_DATE = "epoch/pubdate";
        public static final String KEY_AD_HIERARCHY = "advertising/contentcategory";
        private static final String KEY_CATEGORY_ORDERLINEUPID = "typeAttributes/categories/0/orderLineupId";

        // json array
        private static final String KEY_CONTEXTUAL_HEADLINES = "typeAttributes/contextualHeadlines";
        // individual fields
        private static final String KEY_CONTEXTUAL_HEADLINE_CONTEXT_ID = "contextId";
        private static final String KEY_CONTEXTUAL_HEADLINE_HEADLINE = "headline";

        // json values
        private static final String TYPE_SCORELINE = "scoreline";

        /**
         * Copied into data24 as raw JSON text rather than parsed.
         */
        private static final String KEY_CONTENT_PACKAGE_COMPONENTS = "typeAttributes/components";

        /**
         * Unlike the name, id and orderLineupId paths, this one keeps index 0, so ad_hierarchy
         * always comes from the first category.
         */
        private static final String KEY_CATEGORY_AD_HIERARCHY = "typeAttributes/categories/0/metadata/adHierarchy";
        private static final String KEY_CATEGORY_ORDERLINEUPID_NEWS = "typeAttributes/categories/0/metadata/orderLineupId";
        private static final String KEY_CATEGORY = "typeAttributes/categories/0/name";


        /**
         * Duration goes to data17 and stream type to data18 for ordinary items, while scoreline
         * items put the two scores in those columns instead.
         */
        private static final String KEY_MEDIA_DURATION = "typeAttributes/mediaDuration";
        private static final String KEY_MEDIA_STREAM_TYPE = "typeAttributes/mediaStreamType";

        @Override
        public ArrayList<ContentValues> parse(String content, String sectionUrl) {
            LogUtils.LOGI(TAG,"parse(...) contentId = " + sectionUrl);
            // A new ObjectMapper is created per call, so parse keeps no state between calls.
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                ArrayList<ContentValues> valuesList = new ArrayList<>();
                // readTree throws JsonProcessingException on malformed text, and the catch below
                // turns that into a null return.
                JsonNode rootNode = objectMapper.readTree(content);
                // This iterates the root's values; the epoch and url members are skipped in the
                // loop below.
                Iterator<JsonNode> iterator = rootNode.elements();

                // error handling
                // NOTE: at field that does not exist returns MissingNode, not null
                JsonNode jsonNode = rootNode.at("/" + KEY_ERROR);

                // Any error member that is present, even one holding null or an empty string,
                // aborts the whole feed with null rather than an empty list.
                if (!jsonNode.isMissingNode()) {
                    LogUtils.LOGE(TAG,"Error fetching JSON: "+ jsonNode.asText());
                    return null;
                }

                // asText on a missing node yields an empty string, so absent root fields become
                // empty columns rather than nulls.
                String sectionUrlPubDate = rootNode.at("/" + KEY_TR_PUBLISH_DATE).asText();
                String sectionUrlLastUpdate = rootNode.at("/" + KEY_TR_LAST_UPDATED).asText();
                String sectionUrlUrl = rootNode.at("/" + KEY_TR_URL).asText();

                while (iterator.hasNext()) {
                    JsonNode item = iterator.next();
                    // This is a reference comparison against the root's own children. It skips the
                    // epoch and url members because the iterator returns those same node objects,
                    // while an item that merely has equal content is kept.
                    if (item == rootNode.get("epoch") || item == rootNode.get(KEY_TR_URL)) {
                        continue;
                    }

                    // tracking
                    JsonNode hierarchicalTrackingNode = item.at(KEY_CATEGORIES);
                    // For an item with no categories, size() is 0 and the index becomes -1. Every
                    // tracking path then misses, leaving all five tracking strings empty.
                    String trackingFetchentry = String.format(Locale.getDefault(), KEY_LOWEST_HIERARCHICAL_TRACKING_OBJECT_FORMATTER, hierarchicalTrackingNode.size() - 1);
                    JsonNode trackingNode = item.at(trackingFetchentry);
                    // All five tracking values come from the same tracking object of the last
                    // category and are passed to TrackingHandler together.
                    String tr_content_area = trackingNode.at("/" + TR_CONTENT_AREA).asText();
                    String tr_content_type = trackingNode.at("/" + TR_CONTENT_TYPE).asText();
                    String tr_subsection_1 = trackingNode.at("/" + KEY_TR_SUBSECTION_1).asText();
                    String tr_subsection_2 = trackingNode.at("/" + KEY_TR_SUBSECTION_2).asText();
                    String tr_subsection_3 = trackingNode.at("/" + KEY_TR_SUBSECTION_3).asText();

                    ContentValues contentValues = new ContentValues();

                    // data
                    // item id
                    String subEntry = KEY_ID;
                    jsonNode = item.at("/" + subEntry);
                    // The item id. The columns below are filled the same way, as the text at a
                    // path, which is empty when the path is missing.
                    contentValues.put("data3", jsonNode.asText());

                    // item's title
                    String title = parseTitle(item, sectionUrl);
                    // parseTitle prefers a contextual headline for this section and falls back to
                    // the item title, and the same string later becomes sh_title.
                    contentValues.put("data7", title);

                    // item's description
                    subEntry = KEY_DESCRIPTION;
                    jsonNode = item.at("/" + subEntry);
                    String description = jsonNode.asText();
                    // The same description is later copied to sh_summary through SharingHandler.
                    contentValues.put("data8", description);

                    // item's url
                    subEntry = KEY_URL;
                    jsonNode = item.at("/" + subEntry);
                    String url = jsonNode.asText();
                    // Also passed to SharingHandler, where it becomes sh_url.
                    contentValues.put("data9", url);

                    // item's duration
                    subEntry = KEY_MEDIA_DURATION;
                    jsonNode = item.at("/" + subEntry);
                    // For scoreline items this is later overwritten with the home team score.
                    contentValues.put("data17", jsonNode.asText());

                    // item's type
                    subEntry = KEY_TYPE;
                    jsonNode = item.at("/" + subEntry);
                    String type = jsonNode.asText();
                    // Kept as a local because both the scoreline branch and the choice of data18
                    // below depend on it.
                    contentValues.put("data4", type);

                    // supported item's embed's types
                    subEntry = KEY_EMBEDTYPES;
                    jsonNode = item.at("/" + subEntry);
                    contentValues.put("data23", jsonNode.asText());

                    // item's source
                    subEntry = KEY_SOURCE;
                    jsonNode = item.at("/" + subEntry);
                    contentValues.put("data5", jsonNode.asText());

                    // item's source id
                    subEntry = KEY_SOURCE_ID;
                    jsonNode = item.at("/" + subEntry);
                    contentValues.put("data6", jsonNode.asText());

                    // item's flag
                    subEntry = KEY_FLAG;
                    jsonNode = item.at("/" + subEntry);
                    contentValues.put("data15", jsonNode.asText());

                    // item's category name
                    int i = item.at(KEY_CATEGORIES).size() - 1;
                    // The last category's index, for example 2 for three categories, turns
                    // typeAttributes/categories/0/name into typeAttributes/categories/2/name.
                    subEntry = KEY_CATEGORY.replace("0", String.valueOf(i));
                    jsonNode = item.at("/" + subEntry);
                    contentValues.put("data10", jsonNode.asText());

                    // item's category OrderLineupId
                    i = item.at(KEY_CATEGORIES).size() - 1;
                    // Recomputed to the same index; the orderLineupId is read from the last
                    // category's metadata.
                    subEntry = KEY_CATEGORY_ORDERLINEUPID_NEWS.replace("0", String.valueOf(i));
                    jsonNode = item.at("/" + subEntry);
                    contentValues.put("data22", jsonNode.asText());

                    // item's category id
                    i = item.at(KEY_CATEGORIES).size() - 1;
                    subEntry = KEY_CATEGORY_ID.replace("0", String.valueOf(i));
                    jsonNode = item.at("/" + subEntry);
                    // The category id also comes from the last category, matching the name in
                    // data10.
                    contentValues.put("data11", jsonNode.asText());

                    // item's category ad hierarchy
                    subEntry = KEY_CATEGORY_AD_HIERARCHY;
                    jsonNode = item.at("/" + subEntry);
                    contentValues.put("ad_hierarchy", jsonNode.asText());

                    // item's small image
                    subEntry = KEY_IMG_SMALL;
                    jsonNode = item.at("/" + subEntry);
                    // For scoreline items, this and data12 are replaced by the away and home team
                    // images below.
                    contentValues.put("data13", jsonNode.asText());

                    // item's large image
                    subEntry = KEY_IMG_LARGE;
                    jsonNode = item.at("/" + subEntry);
                    contentValues.put("data12", jsonNode.asText());

                    // item's update date
                    subEntry = KEY_UPDATED;
                    jsonNode = item.at("/" + subEntry);
                    // For scoreline items this is replaced by the game status.
                    contentValues.put("data14", jsonNode.asText());

                    // item's tracking sectionName
                    contentValues.put("data1", sectionUrl);

                    // item's tracking fields
                    contentValues.putAll(TrackingHandler.getTrackingContentValues(
                            tr_content_area,
                            tr_content_type,
                            sectionUrl, // sectionName
                            tr_subsection_1,
                            tr_subsection_2,
                            tr_subsection_3,
                            "lineup",
                            sectionUrlUrl,
                            "" /* tr_keywords */,
                            sectionUrlPubDate,
                            sectionUrlLastUpdate,
                            "" /* tr_authors */));

                    // item's sharing fields
                    contentValues.putAll(SharingHandler.getSharingContentValues(
                            title,
                            description,
                            url));

                    // scoreline
                    JsonNode typeAttributes = item.at("/" + KEY_TYPE_ATTRIBUTES);
                    // The sharing columns were merged first, so the sh_summary set from the
                    // description there is replaced by the score summary below for scoreline
                    // items. Reversing these steps would lose the score summary.
                    if (type != null && type.equals(TYPE_SCORELINE)) {
                        // item's game's start_time
                        subEntry = KEY_GAME_START_TIME;
                        // Team and game fields are read relative to typeAttributes, not to the
                        // item.
                        jsonNode = typeAttributes.at("/" + subEntry);
                        contentValues.put("data19", jsonNode.asText());

                        // item's away's team alias
                        jsonNode = typeAttributes.at("/" + KEY_AWAY_TEAM);
                        String awayAlias = jsonNode.at("/" + KEY_TEAM_ALIAS).asText();
                        // Away team data goes into data16, data13, data21 and data18, and data13
                        // replaces the small image set earlier.
                        contentValues.put("data16", awayAlias);

                        // item's away's team image
                        contentValues.put("data13", jsonNode.at("/" + KEY_TEAM_IMAGE).asText());

                        // item's away's team colour
                        contentValues.put("data21", jsonNode.at("/" + KEY_TEAM_COLOUR).asText());

                        // item's score for away's team
                        String scoreAway = jsonNode.at("/" + KEY_SCORE).asText();
                        // data18 holds mediaStreamType for other items; scoreline items keep the away score.
                        contentValues.put("data18", scoreAway);

                        // item's home's team alias
                        jsonNode = typeAttributes.at("/" + KEY_HOME_TEAM);
                        String homeAlias = jsonNode.at("/" + KEY_TEAM_ALIAS).asText();
                        // Overwrites data15, which holds the flag for other item types.
                        contentValues.put("data15", homeAlias);

                        // item's home's team image
                        contentValues.put("data12", jsonNode.at("/" + KEY_TEAM_IMAGE).asText());

                        // item's home's team colour
                        contentValues.put("data20", jsonNode.at("/" + KEY_TEAM_COLOUR).asText());

                        // item's score for home's team
                        String scoreHome = jsonNode.at("/" + KEY_SCORE).asText();
                        contentValues.put("data17", scoreHome);

                        // item's game state
                        String gameStatus = typeAttributes.at("/" + KEY_GAME_STATE).asText();
                        // data14 stores the status exactly as received, and only the summary uses
                        // the uppercase form.
                        String gameStatusUpperCase = gameStatus.toUpperCase();
                        contentValues.put("data14", gameStatus);

                        // item's score summary
                        // MLB: Score: Rays 4, Orioles 3 - FINAL
                        String summary = "Score: " + awayAlias + " " + scoreAway + ", " + homeAlias + " " + scoreHome + " - " + gameStatusUpperCase;
                        // With away alias AAA scoring 3, home alias BBB scoring 5 and status
                        // final, sh_summary becomes Score: AAA 3, BBB 5 - FINAL.
                        contentValues.put("sh_summary", summary);
                    }

                    // the components
                    JsonNode componentsJsonNode = item.at("/" + KEY_CONTENT_PACKAGE_COMPONENTS);
                    // toString keeps the components as serialized JSON, unlike the asText calls
                    // used for scalar fields.
                    String componentsJsonString = componentsJsonNode.toString();
                    contentValues.put("data24", componentsJsonString);

                    JsonNode mediaStreamTypeJsonNode = item.at("/" + KEY_MEDIA_STREAM_TYPE);
                    String mediaStreamTypeJsonString = mediaStreamTypeJsonNode.asText();
                    if (!TYPE_SCORELINE.equals(type)) {
                        contentValues.put("data18", mediaStreamTypeJsonString);
                    }

                    // item's publish date
                    JsonNode publishedAtJsonNode = item.at("/" + KEY_PUBLISHED_AT);
                    String publishedAtJsonString = publishedAtJsonNode.asText();
                    // This is the item-level publish date, separate from the feed-wide date stored
                    // in tr_pub_date.
                    contentValues.put("data25", publishedAtJsonString);

                    valuesList.add(contentValues);
                }

                // An empty list results when the root has no members besides epoch and url.
                return valuesList;
            } catch (JsonProcessingException e) {
                // The failure is only logged, and the null return below tells callers the feed was
                // not parsed.
                LogUtils.LOGI(TAG, "JsonProcessingException: " + e);
                e.printStackTrace();
            }

            return null;
        }

        /**
         * sectionName must be non-null because equals is called on it.
         */
        private String parseTitle(JsonNode item, String sectionName) {

            // go through the array list of headlines and find the item whose contextId matches the sectionName (contentId)
            Iterator<JsonNode> headlineIterator = item.at("/" + KEY_CONTEXTUAL_HEADLINES).elements();
            String headline = "";
            JsonNode contextualHeadline;

            while (headlineIterator.hasNext()) {
                contextualHeadline = headlineIterator.next();
                // The first headline whose contextId equals the section wins, and later matches
                // are ignored.
                if (sectionName.equals(contextualHeadline.at("/" + KEY_CONTEXTUAL_HEADLINE_CONTEXT_ID).asText())) {
                    headline = contextualHeadline.at("/" + KEY_CONTEXTUAL_HEADLINE_HEADLINE).asText();
                    break;
                }
            }

            // An empty matched headline counts as no match, as does an item without a
            // contextualHeadlines array, so the plain title is used.
            if (!TextUtils.isEmpty(headline)) {
                return headline;
            }

            // if not available, then revert to the Title
            JsonNode jsonNode = item.at("/" + KEY_TITLE);
            // Returns an empty string when the item has no title either.
            return jsonNode.asText();
        }
    }

}
