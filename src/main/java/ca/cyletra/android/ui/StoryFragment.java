/*
 * Shows one story from the story provider and keeps it current. onCreate takes the URI and the
 * story id from the arguments. onCreateView builds the list and the spinner in code, with an
 * adapter that has no cursor yet. onViewCreated starts a cursor loader on the URI and, on first
 * creation only, asks the host to download the story. Each load swaps the cursor into the adapter,
 * redraws the menu and hides the spinner once rows exist, while the adapter calls back through
 * Callbacks for embedded items and sign-in prompts.
 */
package ca.cyletra.android.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ca.cyletra.aggregate.AggregateRequest;
import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.cardcarousel.data.CardCarouselViewModel;
import ca.cyletra.android.customtab.CustomTab;
import ca.cyletra.android.R;
import ca.cyletra.android.data.contract.StoryContract;
import ca.cyletra.android.data.helper.PolopolyHelper;
import ca.cyletra.android.data.viewmodel.SaveTogglingViewModel;
import ca.cyletra.android.documentcloud.data.DocumentCloudViewModel;
import ca.cyletra.android.lineup.ContinuousStoryViewModel;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;

import org.koin.java.KoinJavaComponent;

/**
 * Shows one story. The story's rows are read from the story provider and drawn by
 * {@link StoryAdapter}; on first creation a fresh copy is requested from the host activity's data
 * fetcher, and the list refreshes when it lands in the provider.
 */
public class StoryFragment extends BaseFragment
        implements Callbacks, LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "StoryFragment";
    private static final String KEY_DATA_URI = "key_data_uri";
    private static final String KEY_FEATURE_NAME = "feature_name";
    /**
     * The only loader here; initLoader with this id reuses the running loader after recreation
     * instead of querying again.
     */
    private static final int STORY_LOADER = 0;

    /**
     * Both are set in onCreate from the arguments. The loader reads the URI, while fetches and
     * saves use the id.
     */
    private Uri mStoryUri;
    private String mStoryId;
    /**
     * Null until onCreateView, which is why the menu methods check it before reading the cursor.
     */
    private StoryAdapter mAdapter;
    private ProgressBar mProgressBar;

    /**
     * @param dataUri     the story's provider URI, from {@link StoryContract.Story#buildStoryUri(String)}
     * @param featureName where the story was opened from, for tracking
     */
    public static StoryFragment newInstance(String dataUri, @Nullable FeatureName featureName) {
        StoryFragment fragment = new StoryFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DATA_URI, dataUri);
        args.putParcelable(KEY_FEATURE_NAME, featureName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments are recreated through this empty constructor, so everything they need travels in
     * the arguments set by newInstance.
     */
    public StoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        // The data URI argument must be present, as newInstance sets it; the id is taken from it
        // once here.
        mStoryUri = Uri.parse(args.getString(KEY_DATA_URI));
        mStoryId = StoryContract.Story.getStoryId(mStoryUri);
        // Without this call the menu callbacks below are never called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_story_refresh, menu);
        // The save item is added in code, always in the bar, with the save title.
        // onPrepareOptionsMenu switches its title and icon once the rows are read.
        menu.add(Menu.NONE, R.id.save, Menu.NONE, R.string.save_doubletap)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * The save item shows the story's offline flag, which its rows carry while it is saved.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        boolean saved = isSaved();
        menu.findItem(R.id.save).setTitle(saved ? R.string.unsave_doubletap : R.string.save_doubletap)
                .setIcon(ViewUtils.getThemedResource(requireContext(), saved ? R.attr.saveIconOn : R.attr.saveIconOff));
    }

    private boolean isSaved() {
        Cursor cursor = mAdapter != null ? mAdapter.getCursor() : null;
        // Reads the first row only. An empty or missing cursor means not saved, offline 1 means
        // saved, and any other value means not saved; a cursor without that column throws.
        return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("offline")) == 1;
    }

    /**
     * Share sends the story's sharing columns (sh_title, sh_url, written with its rows) to the
     * host's share dialog, as the web page does. Save toggles the story's saved state, as a lineup
     * card's save does, and stores it through the activity's continuous stories (the pager's view
     * model; the factory makes one only for a story shown without the pager).
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Cursor cursor = mAdapter != null ? mAdapter.getCursor() : null;
        // Share needs a row; with no rows loaded the item falls through to the superclass.
        if (item.getItemId() == R.id.action_share && cursor != null && cursor.moveToFirst()) {
            Bundle extras = new Bundle();
            extras.putString("key_title", cursor.getString(cursor.getColumnIndexOrThrow("sh_title")));
            extras.putString("key_url", cursor.getString(cursor.getColumnIndexOrThrow("sh_url")));
            getNavItemSelectedListener().onShowDialog(1, extras);
            return true;
        }
        if (item.getItemId() == R.id.save && cursor != null && cursor.moveToFirst()) {
            // The new state is read from the current rows before either view model acts, so both
            // get the same value: offline 1 now gives save false.
            boolean save = !isSaved();
            new ViewModelProvider(this, KoinJavaComponent.get(SaveTogglingViewModel.Factory.class))
                    .get(SaveTogglingViewModel.class).toggle(mStoryId);
            new ViewModelProvider(requireActivity(), KoinJavaComponent.get(ContinuousStoryViewModel.ContinuousStoryViewModelFactory.class)
                    .create(new AggregateRequest.Builder().build(), 3))
                    .get(ContinuousStoryViewModel.class).saveStory(mStoryId, save);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Built in code with no layout file. The spinner is added after the list, so it is drawn
        // centred on top of it.
        FrameLayout root = new FrameLayout(requireContext());

        ListView listView = new ListView(requireContext());
        listView.setDivider(null);
        root.addView(listView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mProgressBar = new ProgressBar(requireContext());
        root.addView(mProgressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        // Starts without a cursor, which onLoadFinished supplies later. This fragment is passed as
        // the Callbacks target.
        mAdapter = new StoryAdapter(requireContext(), null, 0, true, this);
        mAdapter.setNavItemSelectedListener(getNavItemSelectedListener());
        listView.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with endScope in onDestroyView, so each view lifetime has one scope.
        StoryFragmentExt.beginScope();
        LoaderManager.getInstance(this).initLoader(STORY_LOADER, null, this);
        // After recreation no new download is asked for; the loader alone reads what the provider
        // holds.
        if (savedInstanceState == null) {
            requestStory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.resumeAds();
        }
    }

    @Override
    public void onPause() {
        if (mAdapter != null) {
            // Ads pause before the superclass call and resume after it, following the fragment's
            // visible lifetime.
            mAdapter.pauseAds();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        StoryFragmentExt.endScope();
        if (mAdapter != null) {
            // Ads are destroyed and the cursor is let go together with the view, and the adapter
            // is rebuilt in the next onCreateView. swapCursor does not close the old cursor, which
            // the loader still owns.
            mAdapter.destroyAds();
            mAdapter.swapCursor(null);
        }
        super.onDestroyView();
    }

    /**
     * Asks the host's data fetcher to download the story into the story provider.
     */
    private void requestStory() {
        OnNavItemSelectedListener listener = getNavItemSelectedListener();
        // Without a host nothing is fetched. The list shows whatever the provider already has, and
        // the spinner stays if it has nothing.
        if (listener == null) {
            logger.e(TAG, "No host to fetch story " + mStoryId);
            return;
        }
        Bundle bundle = new Bundle();
        // The download request carries a data URI built from "story" and the story id, not
        // mStoryUri.
        bundle.putString(KEY_DATA_URI, PolopolyHelper.buildDataUri("story", mStoryId).toString());
        listener.onRequestDataUpdate(bundle);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // No projection, selection or sort order, so every column the provider returns for the URI
        // is there for isSaved and share to find offline, sh_title and sh_url.
        return new CursorLoader(requireContext(), mStoryUri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
        // Redrawing the menu makes onPrepareOptionsMenu read the saved flag from the new rows.
        requireActivity().invalidateOptionsMenu();
        // The spinner stays until the story's rows are there.
        if (data != null && data.getCount() > 0) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The loader is about to close its cursor, so the adapter must stop using it.
        mAdapter.swapCursor(null);
    }

    @Override
    public void getDocumentCloud(@NonNull String storyId, @NonNull String documentId) {
        // Both view models are scoped to this fragment, so repeated requests share one instance of
        // each and end with the fragment.
        new ViewModelProvider(this).get(DocumentCloudViewModel.class)
                .fetchAndStoreDocumentCloudItem(storyId, documentId);
    }

    @Override
    public void getCardCarousel(@NonNull String storyId, @NonNull String carouselId) {
        new ViewModelProvider(this).get(CardCarouselViewModel.class)
                .fetchAndStoreCardCarouselItem(storyId, carouselId);
    }

    @Override
    public void onScrollDepthReached() {
        // Only logs; nothing else happens when the depth is reached.
        logger.d(TAG, "Scroll depth reached in story " + mStoryId);
    }

    /**
     * Sign-in and registration happen on the account pages, opened in a custom tab.
     */
    @Override
    public void handleInlineAuthPromptClick(@Nullable String url, @Nullable String storyId,
                                            @Nullable String contentType) {
        // A null or empty URL does nothing; otherwise the page opens in a custom tab.
        if (!TextUtils.isEmpty(url)) {
            CustomTab.openCustomTab(requireContext(), url, false, true);
        }
    }
}
