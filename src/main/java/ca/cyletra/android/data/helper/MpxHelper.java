/*
 * Downloads a media feed for one id, parses it with MpxHandler and writes the rows to the lineup
 * stored under that id. Data URIs have the form built by buildDataUri, and getPathType and getId
 * read the path type and id back from fixed positions. processUpdate builds the feed query, either
 * a category query for the id or a fixed list of shows when the custom-video flag is set, then
 * downloads, parses and optionally flushes the lineup before a bulk insert, returning false when
 * parsing yields nothing or an IOException occurs.
 */
package ca.cyletra.android.data.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ca.cyletra.android.data.contract.LineupContract;
import ca.cyletra.android.data.handler.BaseFeedHandler;
import ca.cyletra.android.data.handler.MpxHandler;
import ca.cyletra.android.utils.Constants;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.Network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MpxHelper extends BaseHelper {
    private static final String TAG = MpxHelper.class.getSimpleName();

    public MpxHelper(@NonNull Context context) {
        super(context);
    }

    public static Uri buildDataUri(String pathType, String mpxId) {
        // Data uri handled by this helper: <CONTENT_URI_MPXHELPER>/<pathType>/<mpxId>
        return Constants.CONTENT_URI_MPXHELPER.buildUpon().appendPath(pathType).appendPath(mpxId).build();
    }

    /**
     * Reads index 1 and getId reads index 2, which match buildDataUri only when the base URI has
     * exactly one path segment.
     */
    public static String getPathType(Uri dataUri) {
        List<String> pathSegments = dataUri.getPathSegments();
        return pathSegments.get(1);
    }

    public static String getId(Uri dataUri) {
        List<String> pathSegments = dataUri.getPathSegments();
        return pathSegments.get(2);
    }

    @Override
    public void processUpdateAsync(@NonNull Uri dataUri, @NonNull Bundle extras) {
    }

    @Override
    public boolean processUpdate(@NonNull Uri dataUri, @NonNull Bundle extras) {
        LogUtils.LOGI(TAG, "processUpdate(..) with uri: " + dataUri.toString() + " and extras: " + extras.toString());

        BaseFeedHandler handler = new MpxHandler();
        boolean flush = extras.getBoolean("key_cache_flush", true);

        final String mpxId = getId(dataUri);
        // Default query: on-demand entries in the id's category, newest first, with a fixed field
        // list.
        String byCategories = "q=*&sort=pubDate|desc&byCategories=" + mpxId +
                "&fields=guid,id,title,description,:audioVideo,:adCategoryExclusion,:adOrder,pubDate," +
                "plmedia$defaultThumbnailUrl,media$categories,media$name,media$content" +
                "&byCustomValue={liveOndemand}{On-Demand}";

        // The custom-video flag replaces the whole category query with the first 17 full programs
        // from the listed shows, yet the rows are still stored under the id's lineup.
        boolean mPollSpecificVideo = extras.getBoolean("key_is_custom_video_content", false);
        if (mPollSpecificVideo) {
            String byShow = "The National - Full Show|Power and Politics|CBC News Vancouver at 6|CBC News: Northbeat|CBC News: Saskatchewan at 6:00|CBC News: Calgary at 6:00|CBC News: Edmonton at 6:00|CBC News: Winnipeg at 6:00|CBC News: Toronto at 6:00|CBC News: Ottawa at 6:00|CBC News: Windsor at 6:00|CBC News: Igalaaq|CBC News: Montreal at 6:00|CBC News: Nova Scotia at 6:00|CBC News: Compass at 6:00|CBC News: New Brunswick at 6:00|Here and Now";
            String byCustomValueArg = "{cbc$show} {%s},{cbc$type} {Full Program}";

            byCustomValueArg = String.format(byCustomValueArg, byShow);
            byCategories = "range=1-17&sort=pubDate|desc";
            byCategories += String.format("&byCustomValue=%1$s", byCustomValueArg);
        } else {
            String path = getPathType(dataUri);
            if (path.equals("video")) {
                // Appending here extends the byCustomValue list already at the end of the query,
                // so video paths also filter on video entries and request the first 50 results.
                byCategories += ",{audioVideo}{Video}" + "&range=1-50";
            }
        }

        // Only "=" and "&" are left unencoded so the parameter structure survives, while
        // characters such as "|", "{", "}", "$", commas and spaces are percent-encoded.
        String query = Uri.encode(byCategories, "=&");

        String url = "https://mpx-feed.example/f/ACCOUNT_ID/FEED_ID?" + query;

        ArrayList<ContentValues> cvArrayList = null;
        boolean handlerParseSuccess = true;
        try {
            LogUtils.LOGI(TAG, "downloading stream from url: " + url);
            String content = Network.downloadString(url);
            cvArrayList = handler.parse(content, mpxId);

            if (cvArrayList != null) {
                LogUtils.LOGV(TAG, "ContentValues = " + cvArrayList.toString());
                final Uri providerUri = LineupContract.Lineup.buildLineupUri(mpxId);
                ContentResolver cr = mContext.getContentResolver();
                // As with the other feeds, flushing deletes the lineup before insert so the
                // download replaces it; a missing flag defaults to true.
                if (flush) {
                    int rows = cr.delete(providerUri, null, null);
                    LogUtils.LOGI(TAG, "Deleted " + rows + " rows");
                }
                int rows = cr.bulkInsert(providerUri, cvArrayList.toArray(new ContentValues[0]));
                LogUtils.LOGI(TAG, "Inserted " + rows + " rows");

            } else {
                handlerParseSuccess = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            handlerParseSuccess = false;
        }

        return handlerParseSuccess;
    }
}
