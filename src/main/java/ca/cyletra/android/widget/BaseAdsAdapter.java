/*
 * Adds banner ads to a cursor-backed multi-view-type adapter. It caches one primary ad and one
 * fallback ad per position, so a row that is bound again reuses its ad instead of requesting a new
 * one. getAdView inflates the ad row layout. bindAdView then either moves a cached ad into that
 * row's container, or creates both ads and loads the primary. If the primary fails, the container
 * is switched to medium-rectangle size and the fallback is loaded in its place. The caches exist
 * only when the adapter is built with ads enabled, and clearItems destroys every ad before the
 * base adapter clears its items.
 */
package ca.cyletra.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.cyletra.android.R;
import ca.cyletra.android.ads.AdProvider;
import ca.cyletra.android.analytics.CrashlyticsLogger;
import ca.cyletra.android.data.repository.OlympicsRepository;
import ca.cyletra.android.utils.AdFailToLoadException;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.LinkedList;

import org.koin.java.KoinJavaComponent;

public abstract class BaseAdsAdapter extends MultiViewTypeAdapter {
    /**
     * Primary ad views keyed by the adapter position they were created for; null when the adapter
     * has no ads.
     */
    private SparseArray<View> mAdViews;
    private static final String TAG_AD_VIEW = "BaseAdsAdapter";

    /**
     * Medium-rectangle fallback ads keyed by the same positions as mAdViews; each is created
     * together with its primary but is loaded only after that primary fails.
     */
    private SparseArray<View> mAdViewsSecondary;
    /**
     * Positions in the order their ads were created; a failing primary removes its own position
     * again.
     */
    private LinkedList<Integer> mPositionQueue;
    /**
     * Fixed at construction; when false the three ad caches stay null.
     */
    private final boolean mHasAds;

    /**
     * Both collaborators are looked up from the Koin container when the adapter is constructed, so
     * they must be registered before any instance is built.
     */
    private final AdProvider mAdProvider = KoinJavaComponent.get(AdProvider.class);
    private final CrashlyticsLogger logger = KoinJavaComponent.get(CrashlyticsLogger.class);

    /**
     * Constructor
     *
     * @param context The context.
     * @param c       The cursor from which to get the data.
     * @param flags   Flags used to determine the behavior of the adapter;
     *                may be any combination of {@link #FLAG_AUTO_REQUERY} and
     *                {@link #FLAG_REGISTER_CONTENT_OBSERVER}.
     */
    public BaseAdsAdapter(Context context, Cursor c, int flags, boolean hasAds) {
        super(context, c, flags);

        mHasAds = hasAds;

        // This is the only place the caches are allocated, so methods that use them without a null
        // check need an adapter built with hasAds true.
        if (mHasAds) {
            mAdViews = new SparseArray<View>();
            mAdViewsSecondary = new SparseArray<View>();
            mPositionQueue = new LinkedList<>();
        }
    }

    /**
     * Drops the cached references without pausing or destroying the ad views; destroyAds is the
     * path that also destroys them.
     */
    public void clearAdsCache() {
        mAdViews.clear();
        mAdViewsSecondary.clear();
        mPositionQueue.clear();
    }

    public boolean getHasAds() {
        return mHasAds;
    }

    /**
     * Ignores position and convertView and always inflates a fresh row from the ad layout by
     * setting mLayoutRes before newView, so an ad row is never taken from a recycled view.
     */
    public View getAdView(int position, View convertView, ViewGroup parent) {
        mLayoutRes = R.layout.item_ad;
        convertView = newView(mContext, mCursor, parent);

        return convertView;
    }

    /**
     * Reads the targeting values from the cursor's current row and passes them to the overload
     * below; the ad_hierarchy, data4 and data5 columns must exist, or getColumnIndexOrThrow
     * throws.
     */
    public void bindAdView(View view, Context context, Cursor cursor, AdSize adSize,
                           String placeholderAdUnit, OlympicsRepository olympicsRepo) {

        final String adHierarchy = cursor.getString(cursor.getColumnIndexOrThrow("ad_hierarchy"));
        final String adExclusion = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
        final String lineupExtraInfo = cursor.getString(cursor.getColumnIndexOrThrow("data5"));

        String hierarchy = adHierarchy;
        // An empty hierarchy becomes "paralympics" only when a repository is given and both of its
        // flags are on; a non-empty hierarchy is always kept.
        if (olympicsRepo != null && TextUtils.isEmpty(adHierarchy)
                && olympicsRepo.isParalympicsFlagEnabled() && olympicsRepo.isOlympicsExperienceEnabled()) {
            hierarchy = "paralympics";
        }

        bindAdView(view, context, hierarchy, adExclusion, adSize, lineupExtraInfo, placeholderAdUnit);
    }

    /**
     * Binds the ad for the current mPosition into the row's ad_container: a cached primary is
     * moved in, otherwise a cached fallback is moved in after resizing, otherwise both ads are
     * created, the primary is loaded and both are cached under the position.
     */
    public void bindAdView(final View view, final Context context, final String adHierarchy, final String exclusion,
                           @Nullable final AdSize gAdSize, @Nullable final String lineupInfo, String placeholderAdUnit) {

        // A null size means a standard banner.
        AdSize adSize = gAdSize != null ? gAdSize : AdSize.BANNER;
        final View container;

        // Fluid ads use the container as laid out, while every fixed size sets the container to
        // the size in pixels; for example a 320 by 50 dp banner at 480 dpi becomes 960 by 150 px,
        // because the factor is 480/160 = 3.
        if (adSize == AdSize.FLUID) {
            container = view.findViewById(R.id.ad_container);
        } else {
            container = setUpAdPlaceholderBackground(context, view, adSize);
        }

        if (mAdViews.get(mPosition) != null) {
            // A view can have only one parent, so the cached ad is detached from the row it was
            // last shown in; removeAllViews empties that old container, not only the ad.
            ViewGroup parent = (ViewGroup)mAdViews.get(mPosition).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            ((ViewGroup)container).addView(mAdViews.get(mPosition));
        } else if (mAdViewsSecondary.get(mPosition) != null) {
            ViewGroup parent = (ViewGroup)mAdViewsSecondary.get(mPosition).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }

            // A cached fallback reaches this branch only when the primary for the position is
            // gone, which happens after the primary failed, so the container gets the
            // medium-rectangle size before the ad is added.
            resizeLayout(context, container);
            ((ViewGroup)container).addView(mAdViewsSecondary.get(mPosition));
        } else {

            // The primary uses the caller's size and ad unit, while the fallback always uses the
            // medium rectangle with the app's base ad unit.
            final AdManagerAdView adView = mAdProvider.createAd(context, adSize, placeholderAdUnit,
                    adHierarchy, TAG_AD_VIEW);

            final AdManagerAdView adViewSecondary = mAdProvider.createAd(context, AdSize.MEDIUM_RECTANGLE,
                    context.getString(R.string.cbcframework_base_ad_unit), adHierarchy, TAG_AD_VIEW);
            // A failing fallback is only logged; no cache or layout changes.
            adViewSecondary.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError error) {
                    super.onAdFailedToLoad(error);

                    String msg = "Secondary Ad failed to load. " +
                            " message: " + error.getMessage() +
                            " response info: " + error.getResponseInfo() +
                            " error code: " + error.getCode() +
                            " cause: " + error.getCause()  +
                            " domain: " + error.getDomain();
                    logger.e(TAG_AD_VIEW, msg,
                            new Throwable(msg, new AdFailToLoadException()));
                }
            });

            // Copied into a local because the listener runs later, when mPosition may refer to a
            // different row.
            final int position = mPosition;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError error) {
                    super.onAdFailedToLoad(error);

                    // The failed ad's own position is dropped from the queue and its primary ad
                    // is removed from the cache.
                    mPositionQueue.remove(Integer.valueOf(position));
                    mAdViews.remove(position);

                    String msg = "Ad failed to load. " +
                            " message: " + error.getMessage() +
                            " response info: " + error.getResponseInfo() +
                            " error code: " + error.getCode() +
                            " cause: " + error.getCause()  +
                            " domain: " + error.getDomain();
                    logger.e(TAG_AD_VIEW, msg,
                            new Throwable(msg, new AdFailToLoadException()));

                    // Fall back to the medium rectangle ad
                    resizeLayout(context, container);
                    ((ViewGroup)container).addView(adViewSecondary);
                    // This is the only place the fallback is loaded, so a cached fallback stays
                    // unloaded until its primary fails.
                    mAdProvider.loadAd(adViewSecondary, exclusion, lineupInfo);
                }
            });

            ((ViewGroup)container).addView(adView);

            // Loading starts only after the ad view is attached to the container.
            mAdProvider.loadAd(adView, exclusion, lineupInfo);

            // Caching under mPosition lets a later bind for the same position take one of the
            // reuse branches instead of creating new ads.
            mAdViews.put(mPosition, adView);

            mAdViewsSecondary.put(mPosition, adViewSecondary);

            mPositionQueue.add(mPosition);
        }
    }

    /**
     * Sizes the container for the fallback ad: a 50 px start and end margin and the medium
     * rectangle's 300 by 250 dp in pixels, for example 600 by 500 px at 320 dpi. The container's
     * layout params must be MarginLayoutParams, or the cast throws.
     */
    private static void resizeLayout(Context context, View container) {
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) containerParams);
        marginLayoutParams.setMarginStart(50);
        marginLayoutParams.setMarginEnd(50);
        containerParams.width = (int) ViewUtils.convertDpToPixel(AdSize.MEDIUM_RECTANGLE.getWidth(), context);
        containerParams.height = (int) ViewUtils.convertDpToPixel(AdSize.MEDIUM_RECTANGLE.getHeight(), context);
        container.setLayoutParams(containerParams);
    }

    /**
     * Changes the width and height on the params object the container already holds, without
     * calling setLayoutParams.
     */
    private View setUpAdPlaceholderBackground(Context context, View view, AdSize adSize) {
        View container = view.findViewById(R.id.ad_container);
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        containerParams.width = (int) ViewUtils.convertDpToPixel(adSize.getWidth(), context);
        containerParams.height = (int) ViewUtils.convertDpToPixel(adSize.getHeight(), context);
        return container;
    }

    /**
     * Pause any banner ads that exist within this adapter
     */
    public void pauseAds() {
        // findViewWithTag returns each cached view itself or the descendant whose tag equals
        // TAG_AD_VIEW, and that view is cast to the ad view type and paused.
        if (mAdViews != null) {
            final int size = mAdViews.size();
            for (int i = 0; i < size; i++) {
                ((AdManagerAdView) mAdViews.get(mAdViews.keyAt(i)).findViewWithTag(TAG_AD_VIEW)).pause();
            }
        }
    }

    /**
     * Resume any banner ads that exist within this adapter
     */
    public void resumeAds() {
        // Same walk as pauseAds, resuming the tagged views.
        if (mAdViews != null) {
            final int size = mAdViews.size();
            for (int i = 0; i < size; i++) {
                ((AdManagerAdView) mAdViews.get(mAdViews.keyAt(i)).findViewWithTag(TAG_AD_VIEW)).resume();
            }
        }
    }

    /**
     * Destroy the primary and secondary banner ads and clear the cached ad views.
     */
    public void destroyAds() {
        // Primary ads are destroyed first, and the position queue is emptied along with their
        // cache.
        if (mAdViews != null) {
            final int size = mAdViews.size();
            for (int i = 0; i < size; i++) {
                ((AdManagerAdView) mAdViews.get(mAdViews.keyAt(i)).findViewWithTag(TAG_AD_VIEW)).destroy();
            }
            mAdViews.clear();
            mPositionQueue.clear();
        }

        // Fallback ads are destroyed separately, including fallbacks that were never loaded.
        if (mAdViewsSecondary != null) {
            final int size = mAdViewsSecondary.size();
            for (int i = 0; i < size; i++) {
                ((AdManagerAdView) mAdViewsSecondary.get(mAdViewsSecondary.keyAt(i)).findViewWithTag(TAG_AD_VIEW)).destroy();
            }
            mAdViewsSecondary.clear();
        }
    }

    @Override
    public void clearItems() {
        destroyAds();
        super.clearItems();
    }
}
