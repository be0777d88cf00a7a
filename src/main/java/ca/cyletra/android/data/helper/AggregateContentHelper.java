/*
 * Downloads an aggregate-content feed described by a data URI, parses it into rows and writes them
 * to the lineup content provider. processUpdate drives the flow: resolveHandler picks a parser
 * from the URI's API path, urlBuilder turns the URI's path segments into a query URL, an active
 * disaster recovery plan can replace that URL, resolveId picks the lineup id the rows are stored
 * under, and resolveProviderUri picks the destination URI. Only the "items" API path yields a
 * handler, so every other path ends the update with false before any network work. The instance
 * field mHasParams is shared state between calls to urlBuilder on the same instance.
 */
package ca.cyletra.android.data.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ca.cyletra.android.R;
import ca.cyletra.android.data.contract.LineupContract;
import ca.cyletra.android.data.handler.AggregateContentHandler;
import ca.cyletra.android.data.handler.BaseFeedHandler;
import ca.cyletra.android.data.service.RemoteConfigService;
import ca.cyletra.android.model.DisasterRecoveryPlan;
import ca.cyletra.android.utils.Constants;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.Network;
import ca.cyletra.core.AppConfig;
import ca.cyletra.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

@Deprecated
public class AggregateContentHelper extends BaseHelper {
    private static final String TAG = "AggregateContentHelper";

    /**
     * Set true once urlBuilder has appended a query parameter, so each later parameter is preceded
     * by "&".
     */
    private boolean mHasParams = false;

    /**
     * Collaborators come from the Koin container when the helper is constructed, so they must be
     * registered before any instance is created.
     */
    private final RemoteConfigService remoteConfigService = KoinJavaComponent.get(RemoteConfigService.class);
    private final Logger logger = KoinJavaComponent.get(Logger.class);
    private final AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);

    public AggregateContentHelper(@NonNull Context context) {
        super(context);
    }

    @Override
    public void processUpdateAsync(@NonNull Uri dataUri, @NonNull Bundle extras) {

    }

    /**
     * Returns the second path segment, e.g. "items" for a path of /x/items/typeSet/video; a URI
     * with fewer than two segments makes List.get throw.
     */
    public static String getApiPath(Uri dataUri) {
        List<String> pathSegments = dataUri.getPathSegments();
        return pathSegments.get(1);
    }

    @Override
    public boolean processUpdate(@NonNull Uri dataUri, @NonNull Bundle extras) throws IOException {
        LogUtils.LOGI(TAG, "processUpdate(..) with uri: " + dataUri.toString() + " and extras: " + extras.toString());

        // A null handler comes back for any API path other than "items", and the update then
        // reports failure.
        BaseFeedHandler handler = resolveHandler(dataUri);
        if (handler == null) {
            return false;
        }
        // A missing cache-flush flag defaults to true, so existing rows are replaced unless a
        // caller opts out; a missing action reads as 0.
        boolean flush = extras.getBoolean("key_cache_flush", true);
        int actionType = extras.getInt(Constants.KEY_ACTION);

        String url = urlBuilder(dataUri);

        // When recovery coverage is enabled and the fetched plan is active, its URL replaces the
        // built one; any failure while fetching is logged and the built URL is kept.
        if (appConfig.getHasDrpCoverage()) {
            try {
                DisasterRecoveryPlan drp = remoteConfigService.fetchDisasterRecoveryPlan().blockingGet();
                if (drp.isActive()) {
                    url = drp.getUrl();
                }
            } catch (Throwable throwable) {
                logger.e(TAG, "Failed to fetch DRP from remote config", throwable);
            }
        }

        // A null URL, which can only come from the recovery plan here, ends the update with false.
        if (url == null) {
            return false;
        }

        String id = resolveId(dataUri, actionType);

        ArrayList<ContentValues> cvArrayList;
        boolean handlerParseSuccess = true;
        try {
            LogUtils.LOGI(TAG, "downloading stream from url: " + url);
            // Download and parse run on the calling thread; an IOException from either is printed
            // and turns the result into false, while other exceptions propagate.
            String content = Network.downloadString(url);
            cvArrayList = handler.parse(content, id);

            if (cvArrayList != null) {
                LogUtils.LOGV(TAG, "ContentValues = " + cvArrayList.toString());
                final Uri providerUri = resolveProviderUri(dataUri, id);
                ContentResolver cr = mContext.getContentResolver();
                // Deleting first makes the insert a full replacement of the lineup; with flush
                // false the new rows are added beside the existing ones.
                if (flush) {
                    int rows = cr.delete(providerUri, null, null);
                    LogUtils.LOGI(TAG, "Deleted " + rows + " rows");
                }
                int rows = cr.bulkInsert(providerUri, cvArrayList.toArray(new ContentValues[0]));
                LogUtils.LOGI(TAG, "Inserted " + rows + " rows");

            } else {
                // A null parse result is treated as failure and leaves the provider untouched.
                handlerParseSuccess = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            handlerParseSuccess = false;
        }
        return handlerParseSuccess;
    }

    /**
     * Only "items" yields a destination; any URI whose full string contains "category-click" goes
     * to the category lineup URI, all others to the plain lineup URI for the same id.
     */
    private Uri resolveProviderUri(Uri datauri, String id) {
        String apiPath = getApiPath(datauri);
        String container = datauri.getPathSegments().size() > 3 ? datauri.getPathSegments().get(3) : null;

        if (apiPath != null && apiPath.equals("items")) {
            if(datauri.toString().contains("category-click"))
                return LineupContract.Lineup.buildLineupUriCategory(id);
            else
                return LineupContract.Lineup.buildLineupUri(id);
        } else {
            return null;
        }
    }

    /**
     * Builds the aggregate content URL from the data uri's path segments, e.g. items?typeSet=video
     *
     * @param datauri The original datauri
     * @return URL for aggregate content endpoint
     */
    public String urlBuilder(Uri datauri) {
        String apiPath = getApiPath(datauri);
        List<String> pathSegments = datauri.getPathSegments();
        String baseUrl = mContext.getString(R.string.url_base_aggregate_content) + "/";

        // The URL always ends with "?" before parameters, so an "items" URI with no recognized
        // keys produces a URL ending in "?".
        String url = baseUrl + apiPath + "?";

        // Every path segment is checked against each key, and a match appends "key=" plus the
        // segment after that key's first occurrence; e.g. segments items/typeSet/video/pageSize/20
        // give ".../items?typeSet=video&pageSize=20". A repeated key appends the first
        // occurrence's value again, and a key in the last position makes the lookup past the end
        // throw.
        if (apiPath != null && apiPath.equals("items")) {
            for (String segment : pathSegments) {
                if (segment.equals("lineupSlug")) {
                    if (mHasParams) url = url + "&";
                    url = url + "lineupSlug=" + pathSegments.get(pathSegments.indexOf("lineupSlug") + 1);
                    mHasParams = true;
                }
                if (segment.equals("orderLineupId")) {
                    if (mHasParams) url = url + "&";
                    url = url + "orderLineupId=" + pathSegments.get(pathSegments.indexOf("orderLineupId") + 1);
                    mHasParams = true;
                }
                if (segment.equals("categorySet")) {
                    if (mHasParams) url = url + "&";
                    url = url + "categorySet=" + pathSegments.get(pathSegments.indexOf("categorySet") + 1);
                    mHasParams = true;
                }
                if (segment.equals("type")) {
                    if (mHasParams) url = url + "&";
                    url = url + "type=" + pathSegments.get(pathSegments.indexOf("type") + 1);
                    mHasParams = true;
                }
                if (segment.equals("typeSet")) {
                    if (mHasParams) url = url + "&";
                    url = url + "typeSet=" + pathSegments.get(pathSegments.indexOf("typeSet") + 1);
                    mHasParams = true;
                }
                if (segment.equals("excludedCategorySet")) {
                    if (mHasParams) url = url + "&";
                    url = url + "excludedCategorySet=" + pathSegments.get(pathSegments.indexOf("excludedCategorySet") + 1);
                    mHasParams = true;
                }
                if (segment.equals("tagIds")) {
                    if (mHasParams) url = url + "&";
                    url = url + "tagIds=" + pathSegments.get(pathSegments.indexOf("tagIds") + 1);
                    mHasParams = true;
                }
                if (segment.equals("sourceId")) {
                    if (mHasParams) url += "&";
                    url += "sourceId=" + pathSegments.get(pathSegments.indexOf("sourceId") + 1);
                    mHasParams = true;
                }
                if (segment.equals("source")) {
                    if (mHasParams) url = url + "&";
                    url = url + "source=" + pathSegments.get(pathSegments.indexOf("source") + 1);
                    mHasParams = true;
                }
                if (segment.equals("categoryIds")) {
                    if (mHasParams) url += "&";
                    url += "categoryIds=" + pathSegments.get(pathSegments.indexOf("categoryIds") + 1);
                    mHasParams = true;
                }
                if (segment.equals("categorySlug")) {
                    if (mHasParams) url = url + "&";
                    url = url + "categorySlug=" + pathSegments.get(pathSegments.indexOf("categorySlug") + 1);
                    mHasParams = true;
                }
                if (segment.equals("inline")) {
                    if (mHasParams) url = url + "&";
                    url = url + "inline=" + pathSegments.get(pathSegments.indexOf("inline") + 1);
                    mHasParams = true;
                }
                if (segment.equals("pageSize")) {
                    if (mHasParams) url = url + "&";
                    url = url + "pageSize=" + pathSegments.get(pathSegments.indexOf("pageSize") + 1);
                    mHasParams = true;
                }
                if (segment.equals("page")) {
                    if (mHasParams) url = url + "&";
                    url = url + "page=" + pathSegments.get(pathSegments.indexOf("page") + 1);
                    mHasParams = true;
                }
                if (segment.equals("date")) {
                    if (mHasParams) url = url + "&";
                    url = url + "date=" + pathSegments.get(pathSegments.indexOf("date") + 1);
                    mHasParams = true;
                }
                if (segment.equals("q")) {
                    if (mHasParams) url = url + "&";
                    String query = pathSegments.get(pathSegments.indexOf("q") + 1);
                    //Pre-treat the search keyword (query) before sending down.
                    query = query.replaceAll("\\s+$|^\\s+", "").replaceAll("[^\\p{L}\\p{Nd}\\s]+", "").replaceAll("\\s{2,}|\\t", " ");
                    // Remaining whitespace becomes "+", so "rock roll" is sent as q=rock+roll.
                    query = query.replaceAll("\\s", "+");

                    url = url + "q=" + query;
                    mHasParams = true;
                }
                if (segment.equals("sortOrder")) {
                    if (mHasParams) url = url + "&";
                    url = url + "sortOrder=" + pathSegments.get(pathSegments.indexOf("sortOrder") + 1);
                    mHasParams = true;
                }
                if (segment.equals("subjects")) {
                    if (mHasParams) url = url + "&";
                    url = url + "subjects=" + pathSegments.get(pathSegments.indexOf("subjects") + 1);
                    mHasParams = true;
                }
                if (segment.equals("subjectsSet")) {
                    if (mHasParams) url = url + "&";
                    url = url + "subjectsSet=" + pathSegments.get(pathSegments.indexOf("subjectsSet") + 1);
                    mHasParams = true;
                }
                if (segment.equals("sort")) {
                    if (mHasParams) url = url + "&";
                    url = url + "sort=" + pathSegments.get(pathSegments.indexOf("sort") + 1);
                    mHasParams = true;
                }
                if (segment.equals("flag")) {
                    if (mHasParams) url = url + "&";
                    url = url + "flag=" + pathSegments.get(pathSegments.indexOf("flag") + 1);
                    mHasParams = true;
                }
                if (segment.equals("sourceIds")) {
                    if (mHasParams) url += "&";
                    url += "sourceIds=" + pathSegments.get(pathSegments.indexOf("sourceIds") + 1);
                    mHasParams = true;
                }
                if (segment.equals("minPubDate")) {
                    if (mHasParams) url += "&";
                    url += "minPubDate=" + pathSegments.get(pathSegments.indexOf("minPubDate") + 1);
                    mHasParams = true;
                }
                if (segment.equals("maxPubDate")) {
                    if (mHasParams) url += "&";
                    url += "maxPubDate=" + pathSegments.get(pathSegments.indexOf("maxPubDate") + 1);
                    mHasParams = true;
                }
                if (segment.equals("authorSourceId")) {
                    if (mHasParams) url += "&";
                    url += "authorSourceId=" + pathSegments.get(pathSegments.indexOf("authorSourceId") + 1);
                    mHasParams = true;
                }
                if (segment.equals("includeCount")) {
                    if (mHasParams) url += "&";
                    url += "includeCount=" + pathSegments.get(pathSegments.indexOf("includeCount") + 1);
                    mHasParams = true;
                }
                if (segment.equals("standaloneOnly")) {
                    if (mHasParams) url += "&";
                    url += "standaloneOnly=" + pathSegments.get(pathSegments.indexOf("standaloneOnly") + 1);
                    mHasParams = true;
                }
            }
        }else if(apiPath != null && apiPath.equals("tags"))
        {
            url += "set=" + pathSegments.get(pathSegments.indexOf("set") + 1);
        }

        return url;
    }

    /**
     * Returns "" unless the API path is "items" and the category-set string resource matches one
     * of two known values; each branch takes the value after the first key present in its own
     * priority order. For example, segments holding both lineupSlug/top and tagIds/5 give "top"
     * under either value.
     */
    private String resolveId(Uri datauri, int actionType) {
        String id = "";

        String apiPath = getApiPath(datauri);
        List<String> pathSegments = datauri.getPathSegments();

        if (apiPath != null && apiPath.equals("items")) {
            if (mContext.getString(R.string.aggregate_content_category_set).equals("cbc-sports-apps")) {
                // In this branch lineupSlug wins over orderLineupId, categorySlug, categoryIds and
                // tagIds, and a search query is used only when none of those keys is present.
                if (pathSegments.indexOf("lineupSlug") != -1)
                    id = pathSegments.get(pathSegments.indexOf("lineupSlug") + 1);
                else if (pathSegments.indexOf("orderLineupId") != -1)
                    id = pathSegments.get(pathSegments.indexOf("orderLineupId") + 1);
                else if (pathSegments.indexOf("categorySlug") != -1)
                    id = pathSegments.get(pathSegments.indexOf("categorySlug") + 1);
                else if (pathSegments.indexOf("categoryIds") != -1)
                    id = pathSegments.get(pathSegments.indexOf("categoryIds") + 1);
                else if (pathSegments.indexOf("tagIds") != -1) {
                    // The launch-alerts action stores tag feeds under the fixed id "alerts" rather
                    // than under the tag value.
                    if (actionType == Constants.ACTION_TYPE_LAUNCH_ALERTS) id = "alerts";
                    else id = pathSegments.get(pathSegments.indexOf("tagIds") + 1);
                }else if (pathSegments.indexOf("q") != -1)
                    id = "search";
            } else if (mContext.getString(R.string.aggregate_content_category_set).equals("cbc-news-apps")) {
                // In this branch a search query takes priority over every other key, so any URI
                // with a "q" segment is stored under "search".
                if (pathSegments.indexOf("q") != -1)
                    id = "search";
                else if (pathSegments.indexOf("lineupSlug") != -1)
                    id = pathSegments.get(pathSegments.indexOf("lineupSlug") + 1);
                else if (pathSegments.indexOf("orderLineupId") != -1)
                    id = pathSegments.get(pathSegments.indexOf("orderLineupId") + 1);
                else if (pathSegments.indexOf("categorySlug") != -1)
                    id = pathSegments.get(pathSegments.indexOf("categorySlug") + 1);
                else if (pathSegments.indexOf("subjects") != -1)
                    id = pathSegments.get(pathSegments.indexOf("subjects") + 1);
                else if (pathSegments.indexOf("subjectsSet") != -1)
                    id = pathSegments.get(pathSegments.indexOf("subjectsSet") + 1);
                else if (pathSegments.indexOf("sort") != -1)
                    id = pathSegments.get(pathSegments.indexOf("sort") + 1);
                else if (pathSegments.indexOf("categoryIds") != -1) {
                    // The launch-local action stores category feeds under the fixed id "local".
                    if (actionType == Constants.ACTION_TYPE_LAUNCH_LOCAL) id = "local";
                    else id = pathSegments.get(pathSegments.indexOf("categoryIds") + 1);
                }
            }
        }
        return id;
    }

    /**
     * Returns a new parser for each call, or null for any API path other than "items", which
     * processUpdate reports as failure.
     */
    private BaseFeedHandler resolveHandler(Uri dataUri) {
        String apiPath = getApiPath(dataUri);
        BaseFeedHandler handler = null;

        if (apiPath != null && apiPath.equals("items")) {
            handler = new AggregateContentHandler.ItemHandler();
        }
        return handler;
    }
}
