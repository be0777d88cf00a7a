/*
 * Shows one image full screen with its description and credit, loading it through Glide with a
 * themed placeholder. A factory packs the image data into arguments, onCreate unpacks them into
 * fields, and onCreateView builds the view. The entry point decides whether the story toolbar and
 * share menu are shown or the gallery position counter. An optional ImageTextVisibilityListener
 * holds the caption's visibility, so a tap on the image toggles the caption and reports the new
 * state back.
 */
package ca.cyletra.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ca.cyletra.android.R;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.core.GlideApp;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.ViewUtils;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Fragment class to show image in full screen.
 */
public class GalleryImageFragment extends BaseFragment {

    /**
     * Argument keys. The GIF flag uses the literal "key_is_gif" in both the writer and the reader.
     */
    private static final String KEY_IMAGE_URL = "key_image_url",
            KEY_IMAGE_TITLE = "key_image_title",
            KEY_ENTRY_FROM = "key_entry_from",
            KEY_IMAGE_ID = "key_image_id",
            KEY_IMAGE_ORDER = "key_image_order",
            KEY_IMAGE_COUNT = "key_image_count",
            KEY_IMAGE_CREDIT = "key_image_credit",
            KEY_IMAGE_DESC = "key_image_desc",
            KEY_THUMBNAIL_URL = "key_thumbnail_url";

    /**
     * Copied from the arguments in onCreate; mImageOrder is the composed "order of count" label.
     */
    private String mImageUrl, mThumbnailUrl, mImageCredit, mImageOrder, mImageDescription;
    private boolean isGif;
    private Toolbar mToolbar;
    private ImageTextVisibilityListener mImageTextListener;

    /**
     * Factory that carries a GIF flag; it stores no title, id, order or count.
     */
    public static GalleryImageFragment newInstance(
            EntryFrom entryFrom,
            String thumbnailUrl,
            String imageUrl,
            String imageDesc,
            String imageCredit,
            boolean isGif) {

        GalleryImageFragment fragment = new GalleryImageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_THUMBNAIL_URL, thumbnailUrl);
        args.putString(KEY_IMAGE_URL, imageUrl);
        args.putString(KEY_IMAGE_DESC, imageDesc);
        args.putString(KEY_IMAGE_CREDIT, imageCredit);
        // The entry point is stored by ordinal, so reordering EntryFrom's constants would change
        // how saved arguments are read back.
        args.putInt(KEY_ENTRY_FROM, entryFrom.ordinal());
        args.putBoolean("key_is_gif", isGif);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory that carries position data; it sets no GIF flag, so these images load as static
     * ones.
     */
    public static GalleryImageFragment newInstance(EntryFrom entryFrom,
                                                   String imageUrl,
                                                   String thumbnailUrl,
                                                   String imageTitle,
                                                   String imageId,
                                                   String imageDesc,
                                                   String imageCredit,
                                                   String imageOrder,
                                                   String imageTotal) {
        GalleryImageFragment fragment = new GalleryImageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_URL, imageUrl);
        args.putString(KEY_THUMBNAIL_URL, thumbnailUrl);
        args.putString(KEY_IMAGE_TITLE, imageTitle);
        args.putString(KEY_IMAGE_ID, imageId);
        args.putString(KEY_IMAGE_DESC, imageDesc);
        args.putString(KEY_IMAGE_CREDIT, imageCredit);
        args.putString(KEY_IMAGE_ORDER, imageOrder);
        args.putString(KEY_IMAGE_COUNT, imageTotal);
        args.putInt(KEY_ENTRY_FROM, entryFrom.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    public GalleryImageFragment() {
    }

    private EntryFrom mEntryFrom;

    private ThemedContent themedContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mImageUrl = args.getString(KEY_IMAGE_URL);
        mThumbnailUrl = args.getString(KEY_THUMBNAIL_URL);
        // Converts the stored ordinal back into the enum; an index outside the enum would throw.
        mEntryFrom = EntryFrom.values()[args.getInt(KEY_ENTRY_FROM)];
        // Example: order "3" and count "12" give "3 of 12".
        mImageOrder = args.getString(KEY_IMAGE_ORDER) + " of " +
                args.getString(KEY_IMAGE_COUNT);
        mImageDescription = args.getString(KEY_IMAGE_DESC);
        isGif = args.getBoolean("key_is_gif");
        mImageCredit = args.getString(KEY_IMAGE_CREDIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery_image, container,
                false);

        PhotoView imageView = v.findViewById(R.id.imageView);

        // Must be set before any placeholder lookup below.
        themedContent = CbcApplication.getThemedContent(requireContext());

        // A null or empty URL shows the placeholder itself as the image.
        if (mImageUrl != null && !mImageUrl.equals("")) {
            // GIFs load as animated images with no transformation applied.
            if (isGif) {
                GlideApp.with(requireActivity())
                        .asGif()
                        .load(mImageUrl)
                        .placeholder(themedPlaceholderResource())
                        .dontTransform()
                        .into(imageView);
            } else {
                // Static images request a resized URL built by CbcUtils.getResizedUrl, while the
                // thumbnail URL loads, fitted to centre, as a quicker preview.
                GlideApp.with(requireActivity())
                        .load(CbcUtils.getResizedUrl(mImageUrl, "Resize%3D620"))
                        .placeholder(themedPlaceholderResource())
                        .thumbnail(GlideApp.with(requireActivity())
                                .load(mThumbnailUrl)
                                .fitCenter())
                        .into(imageView);
            }
        } else {
            GlideApp.with(requireActivity())
                    .load(themedPlaceholderResource())
                    .into(imageView);
        }
        final TextView tvImageOrderCount = v.findViewById(R.id.tvImageOrder);
        TextView tvImageDescription = v.findViewById(R.id.tvImageDescription);
        tvImageDescription.setText(mImageDescription);
        TextView tvImageCredit = v.findViewById(R.id.tvImageCredit);
        tvImageCredit.setText(mImageCredit);
        final View imageText = v.findViewById(R.id.imageText);

        // Without a listener, the caption keeps its layout visibility and tapping the image does
        // nothing. Any value other than VISIBLE or INVISIBLE hides the caption.
        if (mImageTextListener != null) {
            switch (mImageTextListener.getImageTextVisibility()) {
                case View.VISIBLE:
                    imageText.setVisibility(View.VISIBLE);
                    break;
                case View.INVISIBLE:
                    imageText.setVisibility(View.INVISIBLE);
                    break;
                case View.GONE:
                default:
                    imageText.setVisibility(View.GONE);
                    break;

            }
            // Each tap flips the caption's visibility and writes it back, so other fragments
            // reading the same listener start in the same state.
            imageView.setOnClickListener(view -> {
                if (imageText.getVisibility() == View.VISIBLE) {
                    imageText.setVisibility(View.GONE);
                    mImageTextListener.setImageTextVisibility(View.GONE);
                } else {
                    imageText.setVisibility(View.VISIBLE);
                    mImageTextListener.setImageTextVisibility(View.VISIBLE);
                }
            });
        }

        mToolbar = v.findViewById(R.id.toolbar_main);

        // Story entries show the toolbar and hide the counter; gallery entries show the counter
        // and hide the toolbar.
        if (mEntryFrom == EntryFrom.STORY) {
            ViewUtils.setVisibleOrGone(tvImageOrderCount, false);
            ViewUtils.setVisibleOrGone(mToolbar, true);

            setupToolbar();
        } else {
            ViewUtils.setVisibleOrGone(tvImageOrderCount, true);
            tvImageOrderCount.setText(mImageOrder);
            ViewUtils.setVisibleOrGone(mToolbar, false);
        }
        return v;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The share action exists only for story entries, matching the toolbar shown for them.
        if (mEntryFrom == EntryFrom.STORY) {
            inflater.inflate(R.menu.menu_image_actions, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            Bundle args = new Bundle();
            args.putString("key_summary", mImageDescription);
            args.putString("key_url", mImageUrl);
            // Asks the host to open dialog type 1, with the description as the summary and the
            // full image URL.
            getNavItemSelectedListener().onShowDialog(
                    1,
                    args);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void setImageTextVisibilityListener(ImageTextVisibilityListener listener) {
        mImageTextListener = listener;
    }

    /**
     * Clears the title, hands the toolbar to the host activity and makes its navigation icon act
     * like Back. It needs a host that implements OnToolbarListener, because the listener is null
     * otherwise.
     */
    void setupToolbar() {
        mToolbar.setTitle("");
        getToolbarListener().setToolbar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());
    }

    /**
     * Always the dark placeholder of the themed content, whatever theme is active.
     */
    private int themedPlaceholderResource() {
        return themedContent.getDarkPlaceholderImage();
    }

    /**
     * Where the image was opened from; it controls the toolbar, the menu and the counter.
     */
    public enum EntryFrom {
        GALLERY,
        STORY,
    }

    /**
     * Holds the caption's visibility outside the fragment, as a View visibility constant.
     */
    public interface ImageTextVisibilityListener {

        int getImageTextVisibility();

        void setImageTextVisibility(int visibility);

    }

}
