/*
 * Builds one ContentValues per entry of a JSON media feed, using the same generic data columns as
 * the other handlers. parse has FeedParser flatten the feed's entries into string maps, passes
 * each map to createContentValues, and returns null when reading fails. createContentValues copies
 * fixed keys into columns and derives three values: the section URL's last path segment, a
 * lowercased audio/video flag and a formatted publish date.
 */
package ca.cyletra.android.data.handler;

import android.content.ContentValues;
import android.net.Uri;

import ca.cyletra.android.player.theplatform.utils.FeedParser;
import ca.cyletra.android.utils.DateUtils;
import ca.cyletra.android.utils.LogUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class MpxHandler implements BaseFeedHandler {

    private static final String TAG = MpxHandler.class.getSimpleName();

    @Override
    public ArrayList<ContentValues> parse(String content, String sectionUrl) {
        LogUtils.LOGI(TAG, "parse(...) mpx feed");
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            ArrayList<ContentValues> valuesList = new ArrayList<>();

            // utility method to grab an array of 'entries' from json
            List<HashMap<String, String>> entryList = FeedParser.readFeedEntriesFromJson(content, null);

            // An empty entry list yields an empty result, not null.
            for (HashMap<String, String> entry : entryList) {
                ContentValues values = createContentValues(entry, sectionUrl);
                valuesList.add(values);
            }

            return valuesList;
        } catch (JsonProcessingException e) {
            LogUtils.LOGI(TAG, "JsonProcessingException: " + e);
            e.printStackTrace();
        } catch (IOException e) {
            LogUtils.LOGI(TAG, "IOException: " + e);
            e.printStackTrace();
        }

        // Reached only after one of the exceptions above has been caught.
        return null;
    }

    /**
     * Each key is looked up as a plain string in the flattened map, and an absent key stores null
     * in its column.
     */
    protected ContentValues createContentValues(HashMap<String, String> entry, String sectionName) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("data1", sectionName);
        contentValues.put("data2", sectionName);

        // Checked first because lowercasing null would throw; without the key, data4 is left
        // unset.
        if (Objects.nonNull(entry.get("cbc$audioVideo"))) {
            contentValues.put("data4", entry.get("cbc$audioVideo").toLowerCase());
        }

        // For a section URL ending in /feeds/news, data16 gets news, and a URL with no path gives
        // null.
        contentValues.put("data16", Uri.parse(sectionName).getLastPathSegment());

        // item's id, also stored as the source id
        String id = entry.get("guid");
        contentValues.put("data3", id);
        contentValues.put("data6", id);

        // item's source
        contentValues.put("data5", "mpx");

        // item's thumbnails
        contentValues.put("data12", entry.get("plmedia$defaultThumbnailUrl"));
        // The default thumbnail fills both the large and the small image columns.
        contentValues.put("data13", entry.get("plmedia$defaultThumbnailUrl"));

        // item's title
        contentValues.put("data7", entry.get("title"));

        // item's description
        contentValues.put("data8", entry.get("description"));

        // item's pubdate
        String date = DateUtils.getDateStringFromMilliseconds(entry.get("pubDate"), "MMMM d, yyyy", TimeZone.getDefault());
        // pubDate is formatted with the pattern MMMM d, yyyy in the device's default time zone.
        contentValues.put("data14", date);

        // item's length
        contentValues.put("data17", entry.get("media$content/0/plfile$duration"));

        // item's url
        contentValues.put("data9", entry.get("media$content/0/plfile$url"));

        // item's ad order
        contentValues.put("ad_hierarchy", entry.get("cbc$adOrder"));

        return contentValues;
    }
}
