/*
 * Shows one story screen and acts as the listener its fragments call. onCreate inflates the
 * layout, installs the main toolbar and the theme's logos. Then, on first creation only,
 * showContent reads the launch extras and fills a container: a router fragment goes into the temp
 * container, and a story pager or a single story goes into the main one. After that, fragments
 * drive the screen through onReplaceFragment, which removes the router, swaps in another story or
 * lays a gallery image over the story on the back stack. The action bar is shared, and onCreate,
 * the back-stack listener and setToolbar all set it through setUpToolbar.
 */
package ca.cyletra.android.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ca.cyletra.aggregate.AggregateRequest;
import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.databinding.ActivityStoryBinding;
import ca.cyletra.android.utils.CbcSharedPreferences;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;

/**
 * Screen of one story. "key_data_uri" is either a story URI (the story is shown at once, or in a
 * swipeable pager of its lineup when "IS_SWIPE_VIEW" comes with the lineup's "aggregate_request"
 * and the user allows story swiping) or a router URI from
 * {@link PolopolyRouterFragment#buildRouterUri}, whose content type is looked up first.
 * Fragments ask for other content through {@link #onReplaceFragment(Bundle)}.
 */
public class StoryActivity extends BaseActivity
        implements BaseFragment.OnNavItemSelectedListener, BaseFragment.OnToolbarListener {

    private static final String TAG = "StoryActivity";

    /** "key_frag_type" values sent by the story fragments. */
    private static final int FRAG_TYPE_REMOVE_TEMP = 4;
    private static final int FRAG_TYPE_STORY = 6;
    private static final int FRAG_TYPE_GALLERY_IMAGE = 9;

    /**
     * Set in onCreate and read by every later method, so none of them may run before onCreate.
     */
    private ActivityStoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Installed before any fragment exists, so a toolbar that a fragment sets later through
        // setToolbar replaces this one.
        setUpToolbar(binding.toolbarMain);

        // With the Olympics theme the Olympic logo and background image show and ivCbcLogo is
        // gone; otherwise it is the reverse.
        boolean isOlympics = CbcUtils.CURRENT_THEME_OLYMPICS;
        ViewUtils.setVisibleOrGone(binding.olympicLogo, isOlympics);
        ViewUtils.setVisibleOrGone(binding.bgImage, isOlympics);
        ViewUtils.setVisibleOrGone(binding.ivCbcLogo, !isOlympics);

        // A gallery image brings its own toolbar; the story's comes back when it is closed.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // Only the gallery transaction in onReplaceFragment adds a back-stack entry here, so a
            // count of zero means the image has just been popped.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                setUpToolbar(binding.toolbarMain);
            }
        });

        // On recreation the fragment manager restores the fragments.
        if (savedInstanceState == null) {
            // Without extras an empty bundle is passed. It has no key_data_uri, so showContent
            // logs and finishes the activity.
            showContent(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        }
    }

    /**
     * Chooses the first fragment from the extras. A router URI is checked before anything else, so
     * the pager extras that come with it are never read.
     */
    private void showContent(Bundle extras) {
        String dataUri = extras.getString("key_data_uri");
        FeatureName featureName = extras.getParcelable("feature_name");
        // An empty or missing URI shows nothing at all; the activity closes at once.
        if (TextUtils.isEmpty(dataUri)) {
            logger.e(TAG, "No content to show");
            finish();
            return;
        }

        Uri uri = Uri.parse(dataUri);
        if (PolopolyRouterFragment.PATH_POLOPOLY_ROUTER.equals(firstSegment(uri))) {
            // content://.../polopoly_router/<id>/<context>: the router finds the content type.
            String id = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : null;
            // The id is the second path segment: for segments [router path, "123", context] it is
            // "123", and with only the router segment it is null.
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentTempContainer.getId(),
                            PolopolyRouterFragment.newInstance(id, extras.getParcelable("key_referral"), featureName))
                    .commit();
            return;
        }

        AggregateRequest aggregateRequest = extras.getParcelable("aggregate_request");
        String type = extras.getString("key_type");
        Fragment fragment;
        // All four conditions must hold for the pager. For example, IS_SWIPE_VIEW true with no
        // key_type, or swiping turned off in settings, gives a single StoryFragment for the same
        // URI.
        if (extras.getBoolean("IS_SWIPE_VIEW") && aggregateRequest != null && type != null
                && CbcSharedPreferences.getInstance(this).isStorySwipingAllowed()) {
            fragment = StoryPagerFragment.newInstance(featureName,
                    extras.getString("SWIPE_STARTING_POSITION"),
                    aggregateRequest,
                    type,
                    extras.getString("key_embed_types"));
        } else {
            fragment = StoryFragment.newInstance(dataUri, featureName);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), fragment)
                .commit();
    }

    /**
     * Returns null for a URI with no path, so the equals check in showContent is false rather than
     * failing on an empty list.
     */
    private static String firstSegment(Uri uri) {
        return uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
    }

    /**
     * Every toolbar gets the up arrow and no title. The null check covers a theme that yields no
     * action bar.
     */
    private void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves as back, so with a gallery image open it pops the image first and
        // only then leaves the story.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean canShowMiniMedia() {
        return true;
    }

    @Override
    public void onReplaceFragment(Bundle args) {
        switch (args.getInt("key_frag_type")) {
            case FRAG_TYPE_REMOVE_TEMP: {
                Fragment temp = getSupportFragmentManager()
                        .findFragmentById(binding.fragmentTempContainer.getId());
                if (temp != null) {
                    // Allowing state loss lets the removal go through when the call comes after
                    // the activity's state was saved, where a plain commit would throw.
                    getSupportFragmentManager().beginTransaction().remove(temp).commitAllowingStateLoss();
                }
                break;
            }
            case FRAG_TYPE_STORY:
                // Replaces whatever the main container holds, pager included, with a single story.
                // Nothing goes on the back stack, so back then leaves the activity.
                getSupportFragmentManager().beginTransaction()
                        .replace(binding.fragmentContainer.getId(),
                                StoryFragment.newInstance(args.getString("key_data_uri"),
                                        args.getParcelable("feature_name")))
                        .commitAllowingStateLoss();
                break;
            // The image goes into the activity's root view, above both containers, and onto the
            // back stack, so one back press removes it and undoes the hide.
            case FRAG_TYPE_GALLERY_IMAGE:
                // The story under the image is hidden until the image is closed, so the image's menu
                // (its share) answers, not the story's.
                getSupportFragmentManager().beginTransaction()
                        .hide(getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId()))
                        .add(binding.storyActivity.getId(), GalleryImageFragment.newInstance(
                                GalleryImageFragment.EntryFrom.STORY,
                                args.getString("key_thumbnail_url"),
                                args.getString("key_image_url"),
                                args.getString("key_image_description"),
                                args.getString("key_image_credit"),
                                args.getBoolean("key_is_gif")))
                        .addToBackStack(null)
                        .commit();
                break;
            default:
                // An unknown type only logs; the screen stays as it is.
                logger.e(TAG, "Unknown fragment type " + args.getInt("key_frag_type"));
                break;
        }
    }

    @Override
    public void onSimulateNavItemClick(int actionItemId, int itemType, boolean withAnalytics) {
    }

    @Override
    public void onLaunchExternalLink(String url, FeatureName featureName) {
        // Links and dialogs asked for by the fragments go to shared helpers, with this activity as
        // context.
        WebViewActivity.showWebViewElseToastOnError(url, this, featureName);
    }

    @Override
    public void onShowDialog(int type, Bundle args) {
        CbcUtils.showDialog(this, type, args);
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        // Lets a fragment, such as the gallery image, put its own toolbar in place; the back-stack
        // listener in onCreate puts the main one back.
        setUpToolbar(toolbar);
    }

    @Override
    public void setPromobar(View promobar) {
    }
}
