package ca.cyletra.android.player.theplatform.utils;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Parses ThePlatform feed JSON.
 */
@Deprecated
public class FeedParser {

    /**
     * Paths to JSON entries
     */
    private static final String PTR_ENTRIES = "/entries";

    /**
     * Attributes of video from ThePlatform
     */
    public static final String PTR_GUID = "guid";
    public static final String PTR_ID = "id";
    public static final String PTR_TITLE = "title";
    public static final String PTR_DESCRIPTION = "description";
    public static final String PTR_CONTENT_URL = "media$content/0/plfile$url";
    public static final String PTR_CATEGORIES = "media$categories";
    public static final String PTR_CATEGORY_NAME = "media$name";
    public static final String PTR_PUB_DATE = "pubDate";
    public static final String PTR_DURATION = "media$content/0/plfile$duration";
    public static final String PTR_AUDIO_VIDEO = "cbc$audioVideo";
    public static final String PTR_DEFAULT_THUMB_URL = "plmedia$defaultThumbnailUrl";
    public static final String PTR_DEFAULT_AD_ORDER = "cbc$adOrder";
    public static final String PTR_AD_EXCLUSION = "cbc$adCategoryExclusion";
    public static final String PTR_LIVE_ON_DEMAND = "cbc$liveOndemand";
    public static final String PTR_CONTENT_AREA = "cbc$contentArea";
    public static final String PTR_IS_DAI = "cbc$isDai";

    /**
     * The default supported ThePlatform fields
     */
    public static final String[] DEFAULT_ELEMENTS = {
            PTR_GUID, // Video guid id, e.g. /6/2039900227520
            PTR_TITLE, // The title of the video / show name
            PTR_CONTENT_URL, // URI to the video, e.g. m3u8 video stream
            PTR_CATEGORIES, // A list of categories for the video
            PTR_DEFAULT_THUMB_URL, // The URL for the videos thumbnail
            PTR_DEFAULT_AD_ORDER, // The order of the advert type(s)
            PTR_AUDIO_VIDEO, // The type of video stream, audio or video
            PTR_LIVE_ON_DEMAND, // On Demand or Live
            PTR_PUB_DATE, // The date the video was published, Date String
            PTR_DURATION, // Video duration
            PTR_IS_DAI, // Dynamic Ad Insertion
            PTR_CONTENT_AREA, // The content area the segment belongs to
            PTR_DESCRIPTION
    };

    /**
     * @param in       An InputStream or a JSON String to be parsed
     * @param elements The element paths to read from each entry, or null for the defaults
     * @return A List of the episodes produced, in array form of field name / value pairs,
     * or null if {@code in} is neither an InputStream nor a String
     */
    public static List<HashMap<String, String>> readFeedEntriesFromJson(Object in,
                                                                              String[] elements)
            throws IOException, JsonMappingException {
        final List<HashMap<String, String>> entries = new ArrayList<>();

        // If a specific list of elements was not provided, use the default list.  However,
        // this means if only a single element needs to be parsed, it should still be passed in
        // via String[] parameter
        if (elements == null) elements = DEFAULT_ELEMENTS;

        // A new mapper per call keeps no state between feeds.
        final ObjectMapper mapper = new ObjectMapper();
        JsonNode json;
        if (in instanceof InputStream) {

            json = mapper.readTree((InputStream) in);
        } else if (in instanceof String) {

            json = mapper.readTree((String) in);
        } else {

            // Any other input type yields null rather than an empty list, so callers must check
            // for null.
            return null;
        }

        // A missing "/entries" gives a missing node whose iterator is empty, so the result is then
        // an empty list, not null.
        final Iterator<JsonNode> episodeIterator = json.at(PTR_ENTRIES).elements();

        while (episodeIterator.hasNext()) {

            JsonNode episode = episodeIterator.next();
            HashMap<String, String> episodeDetails = new HashMap<>();

            // Pull out the passed in fields
            for (int i = 0; i < elements.length; i++) {

                // Paths are JSON Pointers, so "media$content/0/plfile$url" reads the url of the
                // first content item only.
                JsonNode fieldValue = episode.at("/" + elements[i]);

                // Alternative path for ThePlatform categories, include name of each category so
                // serialization is possible
                if (fieldValue.isValueNode()) {

                    // Scalars, including JSON null, are stored as text; objects and missing paths
                    // store nothing, so absent keys mean absent fields.
                    episodeDetails.put(elements[i], fieldValue.asText());
                } else if (fieldValue.isArray()) {

                    // Arrays are flattened: the key holds the count and key+index holds each
                    // item's media$name. For two categories under "media$categories" this gives
                    // "media$categories"="2", "media$categories0" and "media$categories1".
                    episodeDetails.put(elements[i], Integer.toString(fieldValue.size()));
                    for (int j = 0; j < fieldValue.size(); j++) {
                        // An item without media$name stores an empty string.
                        episodeDetails.put(elements[i] + j, fieldValue.get(j).at("/" + PTR_CATEGORY_NAME).asText());
                    }
                }
            }

            entries.add(episodeDetails);
        }

        return entries;
    }
}
