package ca.cyletra.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public final class ReferrerTrackerHelper {

    private static final String TAG = ReferrerTrackerHelper.class.getSimpleName();

    private ReferrerTrackerHelper() {
        throw new IllegalStateException("No instance for you!");
    }

    /**
     * Tries to construct and add to the tracker bundle the {@link Referral} associated with
     * the activity that started this {@link Activity Activity}.
     * <p>
     * Does not add anything if {@link ActivityCompat#getReferrer(Activity)} returns
     * null or the URI used in [{@link ActivityCompat#getReferrer(Activity)}] is not supported.
     * </p>
     *
     * @param activity the activity to check for a referrer.
     * @param destination the bundle to add referral values to.
     */
    public static void addReferralValuesFromReferrer(Activity activity, Bundle destination) {
        Uri referrerURI = ActivityCompat.getReferrer(activity);
        Referral referral = parseActivityReferrer(activity, referrerURI);
        if (referral != null) {
            // Only added when the referrer scheme is recognized, so an existing "key_referral" is
            // kept otherwise.
            destination.putParcelable("key_referral", referral);
        }
    }

    /**
     * Adds to the tracking a {@link Referral} constructed from a push notification.
     *
     * @param context the context of this.
     * @param destination the bundle to add referral to.
     */
    public static void addReferralValuesForPushNotification(Context context,
                                                            Bundle destination) {
        // Every push-opened screen gets this same fixed referral.
        Referral referral = new Referral("urban-airship", "push-notification");

        destination.putParcelable("key_referral", referral);
    }

    /**
     * Only http, https and android-app referrers produce a Referral; a null or other scheme
     * returns null.
     */
    public static Referral parseActivityReferrer(Context context, Uri referrerUri) {
        if (referrerUri == null) {
            LogUtils.LOGI(TAG, "Referrer URI was null");
            return null;
        }
        String scheme = referrerUri.getScheme();
        boolean isHttpsOrhttp = "http".equals(scheme) || "https".equals(scheme);
        if (isHttpsOrhttp) {
            return createReferralForWebSourceLink(context, referrerUri);
        } else if ("android-app".equals(scheme)) {
            return createReferralForAndroidAppLink(context, referrerUri);
        }

        return null;
    }

    private static Referral createReferralForWebSourceLink(Context context, Uri referrerURI) {
        // AMP pages count as the open-in-app button, whatever source parameter they carry.
        if (referrerURI.getPathSegments().contains("amp")) {
            return createReferrerLink(context,
                    "open_in_app_button_amp");
        }

        // With no "source" query parameter the referrer becomes "unknown".
        String source = referrerURI.getQueryParameter("source");
        return createReferrerLink(context, source);
    }


    private static Referral createReferralForAndroidAppLink(Context context, Uri referrerURI) {
        // For android-app URIs the authority is the referring package name.
        String sourceValue = referrerURI.getAuthority();
        return createReferrerLink(context, sourceValue);
    }

    /**
     * The context is not used. A null referredBy becomes "unknown", so the Referral never holds a
     * null referrer.
     */
    private static Referral createReferrerLink(Context context,
                                               String referredBy) {
        if (referredBy == null) {
            referredBy = "unknown";
        }

        return new Referral(referredBy, "link");
    }

    /**
     * A null referrer means not referred. A missing type defaults to "search".
     */
    public static Referral createReferrerForAndroidTVVideo(Context context, String referrer, String referrerType) {
        if (referrer == null) {
            return no();
        }
        if (referrerType != null) {
            return new Referral(referrer, referrerType);
        } else {
            return new Referral(referrer, "search");
        }
    }

    /**
     * Applies the "attribution.visit.referred", "attribution.visit.referrer", and "attribution.visit.referrertype" values to
     * {@code destination} from {@code source}.
     * <p>
     *     Does nothing if {@code source} does not have a {@link Referral} in it.
     * </p>
     *
     * @param resources unused
     * @param source the bundle that contains the referral under "key_referral"
     * @param destination the map to apply the attributes to
     */
    public static void addReferralValuesForTracking(Resources resources, Bundle source, Bundle destination) {
        // If the bundle has no "key_referral", this gets null and the overload does nothing.
        Referral referral = source.getParcelable("key_referral");
        addReferralValuesForTracking(resources, referral, destination);
    }

    /**
     * Applies the "attribution.visit.referred", "attribution.visit.referrer", and "attribution.visit.referrertype" values to {@code destination}
     * using {@code referral}.
     * <p>
     * Does nothing if {@code referral} is null.
     * </p>
     *
     * @param resources unused
     * @param referral the referral data to apply, can be null.
     * @param destination the map to apply the attributes to
     */
    public static void addReferralValuesForTracking(Resources resources,
                                                    Referral referral,
                                                    Bundle destination) {
        if (referral == null) {
            return;
        }

        destination.putString("attribution.visit.referred", referral.referred);
        destination.putString("attribution.visit.referrer", referral.referrer);
        destination.putString("attribution.visit.referrertype", referral.referrerType);
    }

    /**
     * Creates a referral to say "no, the user was not referred" to this content.
     *
     * @return a referral saying they were not referred
     */
    public static Referral no() {
        // Empty strings rather than nulls, so equals and hashCode stay safe.
        return new Referral("no", "", "");
    }
}
