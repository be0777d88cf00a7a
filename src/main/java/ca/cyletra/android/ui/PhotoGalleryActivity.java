/*
 * Shows a photo gallery as swipeable full-screen pages. onCreate reads the gallery URI from the
 * intent, builds a black PhotoViewPager in code, and starts a CursorLoader on that URI. On a fresh
 * start only, it also asks for a refresh through onRequestDataUpdate, using a data URI from
 * PolopolyHelper. Each finished load replaces mImages from the cursor and notifies the pager
 * adapter, which creates one GalleryImageFragment per image. The activity also acts as the
 * fragments' listener for caption visibility and navigation, and most of those navigation
 * callbacks do nothing here.
 */
package ca.cyletra.android.ui;

import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.data.contract.PhotoGalleryContract;
import ca.cyletra.android.data.helper.PolopolyHelper;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo gallery: the images of the gallery in "key_data_uri" (from
 * {@link PhotoGalleryContract.PhotoGallery#buildGalleryUri(String)}), one page each. The gallery
 * is fetched into the photo gallery provider and the pages follow the provider's rows.
 */
public class PhotoGalleryActivity extends BaseActivity
        implements BaseFragment.OnNavItemSelectedListener, BaseFragment.OnToolbarListener,
        GalleryImageFragment.ImageTextVisibilityListener, LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "PhotoGalleryActivity";
    private static final int GALLERY_LOADER = 0;

    private Uri mGalleryUri;
    private final List<Image> mImages = new ArrayList<>();
    private GalleryPagerAdapter mAdapter;
    /** Captions are shown or hidden for all pages at once. */
    private int mImageTextVisibility = View.VISIBLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String dataUri = getIntent().getStringExtra("key_data_uri");
        // Without a gallery URI there is nothing to load, so the activity closes before building
        // any view.
        if (TextUtils.isEmpty(dataUri)) {
            logger.e(TAG, "No gallery to show");
            finish();
            return;
        }
        mGalleryUri = Uri.parse(dataUri);

        PhotoViewPager viewPager = new PhotoViewPager(this);
        // The pager's adapter keeps its fragments by the pager's id, so it needs one.
        viewPager.setId(View.generateViewId());
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);

        mAdapter = new GalleryPagerAdapter();
        viewPager.setAdapter(mAdapter);

        // LoaderManager keeps the loader across recreation, so initLoader reconnects to it and
        // redelivers its last cursor rather than querying again.
        LoaderManager.getInstance(this).initLoader(GALLERY_LOADER, null, this);
        // After a configuration change the loader already holds the data, so a new fetch is
        // requested only on first creation.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            // The refresh request carries a different URI from the one displayed: PolopolyHelper
            // builds it from the gallery id taken from mGalleryUri, under the "photogallery" type.
            bundle.putString("key_data_uri", PolopolyHelper.buildDataUri("photogallery",
                    PhotoGalleryContract.PhotoGallery.getGalleryId(mGalleryUri)).toString());
            onRequestDataUpdate(bundle);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Queries all columns and rows under the gallery URI with no selection or sort order, so
        // the provider's row order becomes the page order.
        return new CursorLoader(this, mGalleryUri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // The list is rebuilt from scratch on every load, so the pages mirror the latest cursor; a
        // null or empty cursor leaves no pages.
        mImages.clear();
        if (data != null && data.moveToFirst()) {
            do {
                // Columns are looked up by name for each row, and getColumnIndexOrThrow throws
                // IllegalArgumentException if the cursor lacks one.
                mImages.add(new Image(
                        data.getString(data.getColumnIndexOrThrow("data2")),
                        data.getString(data.getColumnIndexOrThrow("data3")),
                        data.getString(data.getColumnIndexOrThrow("data4")),
                        data.getString(data.getColumnIndexOrThrow("data5")),
                        data.getString(data.getColumnIndexOrThrow("data8")),
                        data.getString(data.getColumnIndexOrThrow("data9"))));
            } while (data.moveToNext());
        }
        // With the default getItemPosition, pages already created are kept as they are, so this
        // call chiefly updates the page count.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The loader's data is going away, so the pager is emptied along with it.
        mImages.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getImageTextVisibility() {
        return mImageTextVisibility;
    }

    @Override
    public void setImageTextVisibility(int visibility) {
        // The value is only stored here; no page is notified of the change.
        mImageTextVisibility = visibility;
    }

    /**
     * Navigation, fragment replacement, toolbar and promobar callbacks from the fragments have no
     * effect on this screen.
     */
    @Override
    public void onSimulateNavItemClick(int actionItemId, int itemType, boolean withAnalytics) {
    }

    @Override
    public void onReplaceFragment(Bundle args) {
    }

    @Override
    public void onLaunchExternalLink(String url, FeatureName featureName) {
        WebViewActivity.showWebViewElseToastOnError(url, this, featureName);
    }

    @Override
    public void onShowDialog(int type, Bundle args) {
        CbcUtils.showDialog(this, type, args);
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
    }

    @Override
    public void setPromobar(View promobar) {
    }

    /** One gallery row: image id, title, credit, description, medium and large image URLs. */
    private static final class Image {
        final String id, title, credit, description, mediumUrl, largeUrl;

        Image(String id, String title, String credit, String description, String mediumUrl,
              String largeUrl) {
            this.id = id;
            this.title = title;
            this.credit = credit;
            this.description = description;
            this.mediumUrl = mediumUrl;
            this.largeUrl = largeUrl;
        }
    }

    private final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

        GalleryPagerAdapter() {
            // Only the visible page is resumed; the neighbouring pages the pager keeps stay merely
            // started.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to getCount() - 1, so this lookup stays in range. The fragment
            // gets a 1-based page number and the total: position 0 of 12 images gives "1" and
            // "12".
            Image image = mImages.get(position);
            // The large image loads over the medium one, which serves as its thumbnail.
            GalleryImageFragment fragment = GalleryImageFragment.newInstance(
                    GalleryImageFragment.EntryFrom.GALLERY,
                    image.largeUrl,
                    image.mediumUrl,
                    image.title,
                    image.id,
                    image.description,
                    image.credit,
                    String.valueOf(position + 1),
                    String.valueOf(mImages.size()));
            // Each page reports caption toggles to this activity, which holds one shared state for
            // all pages.
            fragment.setImageTextVisibilityListener(PhotoGalleryActivity.this);
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero until the first load finishes, so the pager starts empty.
            return mImages.size();
        }
    }
}
