/*
 * Static helpers shared across the app: theme and navigation flags, Play Store launch, a story
 * counter in SharedPreferences, image URL rewriting, null checks, the share chooser, Glide
 * headers, and small collection, regex and bit helpers. The only shared state is the public static
 * flags, which other classes read and write directly. fetchGAID runs its blocking lookup on the io
 * scheduler and saves the result through CbcPreferenceManager.
 */
package ca.cyletra.android.utils;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ca.cyletra.android.R;
import ca.cyletra.android.data.persistent.CbcPreferenceManager;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for the application.
 */
public class CbcUtils {

    private CbcUtils() {
    }

    /**
     * Public mutable flags; WebViewActivity reads CURRENT_THEME_OLYMPICS to pick its theme.
     */
    public static boolean CURRENT_THEME_DARK;
    public static boolean CURRENT_THEME_OLYMPICS;
    private static final String TAG = CbcUtils.class.getSimpleName();

    /**
     * Set to true by WebViewActivity.onCreate.
     */
    public static boolean sBackFromStory;
    public static boolean sBackFromVideo;
    private static final String MARKET_URL = "market://details?id=";
    private static final String MARKET_WEBURL = "http://play.google.com/store/apps/details?id=";

    /**
     * Tries the store app's market: scheme first. If no app handles it, it falls back to the web
     * URL, and that second start is not caught.
     */
    public static void openAppInMarket(Context context, String appPackageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_WEBURL + appPackageName)));
        }
    }

    public static void incrementStoryCount(Context context) {
        // Uses a private preferences file named after the package; the count starts at 0 when the
        // key is absent.
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        int storyCount = sharedPref.getInt("key_in_app_rating_story_count", 0);
        storyCount++;
        sharedPref.edit().putInt("key_in_app_rating_story_count", storyCount).apply();
    }

    /*
        Appends the size value when the url ends with an open query parameter.
     */
    public static String getResizedUrl(String url, String sizeQueryParame) {
        // Example: "img.jpg?width=" with "300" gives "img.jpg?width=300". A URL without "?" or not
        // ending in "=" is returned unchanged.
        if(!TextUtils.isEmpty(url) && url.contains("?") && url.endsWith("="))
            return url + sizeQueryParame;

        return url;
    }

    /**
     * Returns "" for an empty baseUrl; otherwise it returns baseUrl, except for a "Polopoly"
     * source (case-insensitive), where the URL is rewritten. contentSource must be non-null
     * whenever baseUrl is non-empty.
     */
    public static String getSquareImg(String baseUrl, String gfxUrl, String contentSource) {
        String result = "";

        if (!TextUtils.isEmpty(baseUrl)) {
            result = baseUrl;
            if (contentSource.equalsIgnoreCase("Polopoly"))
            {
                // The legacy hosts in isNotDerivativeURL take gfxUrl instead of baseUrl.
                String polopolyUrl = isNotDerivativeURL(baseUrl) ? gfxUrl : baseUrl;
                result = TextUtils.isEmpty(polopolyUrl) ? "" : transformUrl(polopolyUrl);
            }
        }
        return result;
    }

    /*
        Replaces the second-to-last path segment of an image url with the square derivative.
     */
    public static String transformUrl(String defaultImage) {
        List<String> imageParts = new ArrayList<String>(Arrays.asList(defaultImage.split("/"))); //break the link
        int index = imageParts.size();
        imageParts.set(index - 2, "square_620"); //last second segment of URL
        StringBuilder newUrlStringBuilder = new StringBuilder();
        for (int i = 0; i < index; i++) {
            if (i < index-1) {
                newUrlStringBuilder.append(imageParts.get(i));
                newUrlStringBuilder.append("/");
            }
            else {
                //last segement of url
                newUrlStringBuilder.append(imageParts.get(i));
            }
        }
        return newUrlStringBuilder.toString();
    }

    public static boolean isNotDerivativeURL(String baseImageUrl) {
        return baseImageUrl.contains("https://thumbnails.broadcaster.example/maven_legacy/") ||
                baseImageUrl.contains("https://liveimages.broadcaster.example/") ||
                baseImageUrl.contains("http://www.broadcaster.example/gfx/topvideo/");

    }

    public static String getSquareImg(String imgUrl, Context context) {
        if(imgUrl == null)
            return "";

        // The dimension found by getImageDimension is swapped for the square resource string;
        // String.replace changes every occurrence of that text.
        return imgUrl.replace(getImageDimension(imgUrl, context), context.getString(R.string.image_square));
    }

    public static String getImageDimension(String imgUrl, Context context){
        String defaultDimen = context.getString(R.string.image_16x9);
        // Takes the first digits-x-digits run, such as "16x9" in "p_16x9.jpg"; with no match it
        // falls back to the image_16x9 resource.
        Matcher m = getMatcher("[0-9]+x[0-9]+", imgUrl);
        if(m.find()) {
            return m.group(0);
        }
        return defaultDimen;
    }

    public static <T> T requireNotNull(final T reference) {
        return CbcUtils.requireNotNull(reference, "Required argument was null");
    }

    /**
     * Returns the reference so the check can sit inside an assignment.
     */
    public static <T> T requireNotNull(final T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static void showDialog(FragmentActivity fragmentActivity, int dialogType, Bundle arguments) {
        // The chooser gets a PendingIntent to ShareIntentReceiver carrying the URL and title.
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated shares reuse one PendingIntent
        // with the latest extras, and FLAG_MUTABLE lets the system add the chosen target.
        Intent receiver = new Intent(fragmentActivity, ShareIntentReceiver.class);
        receiver.putExtra("key_url", arguments.getString("key_url"));
        receiver.putExtra("key_title", arguments.getString("key_title"));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(fragmentActivity, 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Intent send = new Intent();
        send.setAction(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_TEXT, arguments.getString("key_url"));
        send.setType("text/plain");
        fragmentActivity.startActivity(Intent.createChooser(send, fragmentActivity.getString(R.string.share_using), pendingIntent.getIntentSender()));
    }

    public static GlideUrl buildGlideURL(String imageURl) {
        // Every Glide request built here sends this fixed User-Agent header.
        String userAgent = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";

        return new GlideUrl(imageURl, new LazyHeaders.Builder()
                .addHeader("User-Agent", userAgent)
                .build());
    }

    /**
     * True only for track type 1 whose name contains "descriptive" in any case, using the default
     * locale for lowercasing.
     */
    public static boolean hasFlags(String name, int type) {
        return name != null &&
                type == 1 && // audio track type
                name.toLowerCase().contains("descriptive");
    }

    private static final String sCbcUrlPrefix = "url//";
    // Extracts the url from a search query of the form "url//..."
    public static String getUrlFromSearchQuery(String query) {
        return (query != null && query.startsWith(sCbcUrlPrefix)) ? query.replaceFirst(sCbcUrlPrefix, "") : null;
    }

    /**
     * Stops at the first element that passes; the list must not be null.
     */
    public static <T> boolean any(List<T> list, Predicate<T> predicate) {
        if (list.isEmpty()) {
            return false;
        }

        for (T t : list) {
            if (predicate.test(t)) {
                return true;
            }
        }

        return false;
    }

    public static boolean areSetsEqual(Set<?> set1, Set<?> set2) {

        if (set1 == null || set2 == null) {
            return false;
        }

        if (set1.size() != set2.size()) {
            return false;
        }
        // With equal sizes, containsAll is enough to prove the sets equal; if either set is null
        // the result is false, even when both are.
        return set1.containsAll(set2);
    }

    public static void fetchGAID(Context context) {
        CbcPreferenceManager preferenceManager = new CbcPreferenceManager(context);

        // getAdvertisingIdInfo blocks, so it is deferred into fromCallable and run on the io
        // scheduler. The id is saved with setGaid, and errors are only printed.
        Single<String> memberGAID = Single.fromCallable(() -> AdvertisingIdClient.getAdvertisingIdInfo(context))
                .map(AdvertisingIdClient.Info::getId);

        memberGAID.subscribeOn(Schedulers.io())
                .subscribe(preferenceManager::setGaid, Throwable::printStackTrace);
    }

    /**
     * Compiles the pattern again on every call.
     */
    public static Matcher getMatcher(final String regEx, final String data) { return Pattern.compile(regEx).matcher(data); }

    /**
     * True when every bit of flags is set in type: type 0b0110 with flags 0b0100 gives true, and
     * flags 0 always gives true.
     */
    public static boolean hasFlags(final int type, final int flags) { return (type & flags) == flags;  }
}
