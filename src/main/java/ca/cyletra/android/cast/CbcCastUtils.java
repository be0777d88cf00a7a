/*
 * Builds Cast MediaInfo objects for HLS streams and checks whether the Cast framework can start.
 * Both buildMediaInfo overloads go through getMediaInfoBuilder. It sets the stream type, duration,
 * title and images, then attaches a JSON customData block with the identifier, fixed free tiers
 * and optional DAI and on-demand markers.
 */
package ca.cyletra.android.cast;

import android.content.Context;
import android.net.Uri;

import ca.cyletra.android.model.MediaItem;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.images.WebImage;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class CbcCastUtils {

    public static MediaInfo buildMediaInfo(String title, String contentUrl, String guid, String imageUrlSmall, String imageUrlLarge, boolean isLiveStream, double duration) {
        // Callers that pass fields get no DAI asset and an empty on-demand marker, so customData
        // never gains the dai or on-demand entries.
        return getMediaInfoBuilder(title, contentUrl, null, false, guid, imageUrlSmall, imageUrlLarge, isLiveStream, duration, "").build();
    }

    private static MediaInfo.Builder getMediaInfoBuilder(String title, String contentUrl, String assetKey, Boolean isDai, String guid, String imageUrlSmall, String imageUrlLarge, boolean isLiveStream, double duration, String isLiveOnDemand) {
        // An empty content URL falls back to the guid, e.g. contentUrl "" and guid "123" gives a
        // MediaInfo keyed by "123".
        contentUrl = contentUrl.isEmpty() ? guid : contentUrl;
        int streamType = MediaInfo.STREAM_TYPE_BUFFERED;
        int type = MediaMetadata.MEDIA_TYPE_TV_SHOW;

        // Live streams switch to the live stream type, generic metadata and duration -1; all
        // others stay buffered TV-show items with the given duration.
        if (isLiveStream) {
            streamType = MediaInfo.STREAM_TYPE_LIVE;
            type = MediaMetadata.MEDIA_TYPE_GENERIC;
            duration = -1;
        }

        MediaMetadata movieMetadata = new MediaMetadata(type);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);

        // Uri.parse throws on a null URL and the catch lets building continue, so a null small
        // image also skips the large one.
        try {
            movieMetadata.addImage(new WebImage(Uri.parse(imageUrlSmall)));
            movieMetadata.addImage(new WebImage(Uri.parse(imageUrlLarge)));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        MediaInfo.Builder builder = new MediaInfo.Builder(contentUrl);

        builder.setContentType("application/x-mpegurl");
        builder.setStreamType(streamType);
        // The cast to long truncates fractional seconds, e.g. 125.9 becomes 125.
        builder.setStreamDuration((long) duration);

        try {
            JSONObject customData = new JSONObject()
                    .put("identifier", guid)
                    .put("userTier", "free")
                    .put("contentTier", "free");

            if (isDai && assetKey != null) {
                customData.put("dai", new JSONObject().put("assetKey", assetKey));
            }

            // Only the exact, case-sensitive string "On-Demand" sets this flag.
            if (isLiveOnDemand.equals("On-Demand")) {
                customData.put("isOlympicsOnDemandEvent", true);
            }

            builder.setCustomData(customData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        builder.setMetadata(movieMetadata);

        return builder;
    }

    public static MediaInfo buildMediaInfo(MediaItem mediaItem) {
        // The thumbnail URL fills both image slots, and the guid is converted with String.valueOf.
        return getMediaInfoBuilder(
                mediaItem.getTitle(),
                mediaItem.getContentUrl(),
                mediaItem.getAssetKey(),
                mediaItem.isDai(),
                String.valueOf(mediaItem.getGuid()),
                mediaItem.getThumbnailUrl(),
                mediaItem.getThumbnailUrl(),
                mediaItem.isLive(),
                mediaItem.getDuration(),
                mediaItem.getLiveOnDemand()
        ).build();
    }

    /**
     * Any exception from getting the shared CastContext is reported to Crashlytics and gives
     * false; success gives true.
     */
    public static boolean isCastApiAvailable(Context context) {
        try {
            CastContext.getSharedInstance(context.getApplicationContext());
            return true;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return false;
    }

}
