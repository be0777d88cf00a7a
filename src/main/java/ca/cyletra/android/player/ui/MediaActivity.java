/*
 * Hosts media playback. Static launchers put a source id, guid, direct mp3 link or active-player
 * flag in the Intent, and onCreate acts on the first one present once consent initialization has
 * finished. Fetched items arrive through view-model LiveData observers built on MediaObserver,
 * which send loading, success and error states to the progress bar, to casting or fragment
 * replacement, and to onError. The playback fragment is always committed under FRAGMENT_TAG, and
 * lookups by that tag prevent a second fragment and route volume keys to it. onError shows a toast
 * and, unless the error is recoverable, destroys the shared PlayerManager and finishes.
 */
package ca.cyletra.android.player.ui;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowInsets;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.mediarouter.app.MediaRouteButton;

import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.R;
import ca.cyletra.android.cast.CbcCastUtils;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.data.repository.RemoteAppConfigRepository;
import ca.cyletra.android.model.GqlDataSetForMediaItem;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.player.controller.MediaController;
import ca.cyletra.android.player.exceptions.GeoLocationBlockedException;
import ca.cyletra.android.player.utils.MediaCastController;
import ca.cyletra.android.player.utils.PlayerManager;
import ca.cyletra.android.player.viewmodel.MediaViewModel;
import ca.cyletra.android.player.viewmodel.MediaViewModelFactory;
import ca.cyletra.android.ui.TextSettingsActivity;
import ca.cyletra.android.ui.ThemedContent;
import ca.cyletra.android.utils.Callback;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.ErrorUtils;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;
import ca.cyletra.android.widget.BaseBottomSheetDialogFragment;
import ca.cyletra.android.widget.ShareActionDialogFragment;
import ca.cyletra.core.Event;
import ca.cyletra.core.Resource;
import ca.cyletra.logging.Logger;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

/**
 * VideoFragment.Callbacks lets the hosted fragment ask for cast button setup, immersive mode and
 * error handling. The bottom sheet listener handles the share dialog's positive click.
 */
public class MediaActivity extends TextSettingsActivity implements VideoFragment.Callbacks, BaseBottomSheetDialogFragment.BottomSheetDialogListener {
  private static final String TAG = MediaActivity.class.getSimpleName();
  /**
   * Every fragment transaction and lookup uses this tag, so the duplicate checks and volume-key
   * routing depend on it staying the same everywhere.
   */
  private static final String FRAGMENT_TAG = "VideoFragment";

  private MediaViewModel mediaViewModel;
  private MediaCastController mediaCastController;
  private ProgressBar progressBar;
  /**
   * These are resolved from Koin when the instance is constructed, before onCreate runs.
   */
  private ThemedContent themedContent = KoinJavaComponent.get(ThemedContent.class);
  protected Logger logger = KoinJavaComponent.get(Logger.class);
  private final RemoteAppConfigRepository remoteAppConfigRepository = KoinJavaComponent.get(RemoteAppConfigRepository.class);

  /**
   * The feature_name and share_url extras set here are read again when the fetched item arrives,
   * and copied onto it.
   */
  public static void fromPolopolyId(Context context, String sourceId, String shareUrl, FeatureName featureName) {
    Intent intent = new Intent(context, MediaActivity.class);
    intent.putExtra("polopoly_id", sourceId);
    intent.putExtra("feature_name", featureName);
    intent.putExtra("share_url", shareUrl);
    context.startActivity(intent);
    doEnterTransition(context);
  }

  public static void fromGuid(Context context, String guid, String shareUrl, FeatureName featureName) {
    Intent intent = new Intent(context, MediaActivity.class);
    intent.putExtra("guid", guid);
    intent.putExtra("feature_name", featureName);
    intent.putExtra("share_url", shareUrl);
    context.startActivity(intent);
    doEnterTransition(context);
  }

  /**
   * Reuses whatever item PlayerManager already holds; onCreate skips destroying the player when
   * this flag is set.
   */
  public static void withActivePlayer(Context context) {
    Intent intent = new Intent(context, MediaActivity.class);
    intent.putExtra("use_active_player", true);
    context.startActivity(intent);
    doEnterTransition(context);
  }

  /**
   * No feature_name extra is set on this path, so the item built in onCreate gets whatever
   * getParcelableExtra returns for an absent key.
   */
  public static void fromDirectMp3Link(Context context, String mp3Url, String title) {
    Intent intent = new Intent(context, MediaActivity.class);
    intent.putExtra("mp3_url", mp3Url);
    intent.putExtra("mp3_title", title);
    context.startActivity(intent);
    doEnterTransition(context);
  }

  /**
   * overridePendingTransition exists only on an activity, so a non-activity context launches with
   * the default animation.
   */
  private static void doEnterTransition(Context context) {
    if (context instanceof AppCompatActivity) {
      ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The theme is applied before setContentView so the inflated layout picks it up.
    setTheme(themedContent.getCurrentTheme(false));

    setContentView(R.layout.activity_media);

    mediaCastController = new MediaCastController(this);
    progressBar = findViewById(R.id.progress_bar);
    // Both observers are registered before any fetch starts, so the first LOADING state reaches
    // the progress bar.
    mediaViewModel = ViewModelProviders.of(this, MediaViewModelFactory.getInstance())
            .get(MediaViewModel.class);
    mediaViewModel.getMediaItem().observe(this, createMediaItemObserver());
    mediaViewModel.getMediaContentItem().observe(this, createGqlDataSetForMediaItemObserver());

    final Intent intent = getIntent();
    final String polopolyId = intent.getStringExtra("polopoly_id");
    final String guid = intent.getStringExtra("guid");
    final String mp3Url = intent.getStringExtra("mp3_url");
    final boolean useActivePlayer = intent.getBooleanExtra("use_active_player", false);
    final String shareUrl = intent.getStringExtra("share_url");

    // On a fresh launch, any earlier playback is torn down unless the caller asked to keep it.
    // When the activity is recreated with saved state, the existing player is left alone.
    if (!useActivePlayer && savedInstanceState == null) {
      PlayerManager.getInstance(this).destroy();
    }

    CbcApplication.getCmpDelegate().getJavaCallbackAfterCmpInitializationFinished(() -> {
      CbcApplication.getCmpDelegate().getJavaCallbackAfterCmpConsentChanged(() -> {
        // If the fragment already exists, for example after recreation or when this callback fires
        // again on a later consent change, nothing is fetched or replaced.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null) {
          return;
        }

        String logMessage;
        Callback callback;

        // Inputs are checked in a fixed priority: source id, guid, active player, mp3 link. For
        // example, an intent carrying both polopoly_id and guid fetches by the source id only.
        if (!TextUtils.isEmpty(polopolyId)) {
          logMessage = "Fetching media via GQL using source id: " + polopolyId;
          callback = () -> mediaViewModel.fetchTpFeedItemViaGql(polopolyId, shareUrl);
        } else if (!TextUtils.isEmpty(guid)) {
          logMessage = "Fetching media via GQL using guid: " + guid;
          callback = () -> mediaViewModel.fetchTpFeedItemViaGql(guid, shareUrl);
        } else if (useActivePlayer) {
          // The item is captured now. The callback later builds a video fragment with
          // fromActivePlayer set to true.
          MediaItem mediaItem = PlayerManager.getInstance(this).getMediaItem();
          logMessage = "Starting with an active player";
          callback = () -> replaceFragment(mediaItem, true);
          //Attempt to cast the currently active media item.
          mediaCastController.setMediaItem(mediaItem);
          // If the item can be cast, it is loaded on the remote device and the activity finishes.
          // The callback below still runs, but replaceFragment returns early because isFinishing()
          // is then true.
          if(mediaCastController.canCastItem(mediaItem))  {
            mediaCastController.loadRemoteMedia(CbcCastUtils.buildMediaInfo(mediaItem));
            finish();
          }
        } else if (!TextUtils.isEmpty(mp3Url)) {
          logMessage = "Starting audio from direct mp3 link: " + mp3Url;
          callback = () -> {
            String mp3Title = intent.getStringExtra("mp3_title");

            // Builds an audio item from the URL and title, plus the launch intent's feature name
            // and referral; the remaining arguments are fixed values.
            replaceFragment(MediaItem.fromMp3Url(mp3Url,
                    mp3Title,
                    intent.getParcelableExtra("feature_name"),
                    intent.getParcelableExtra("key_referral"),
                    null,
                    null,
                    -1.0,
                    null,
                    null,
                    -1L,
                    null));
          };
        } else {
          // None of the four inputs is present, so this is a non-recoverable error: a toast is
          // shown and the activity finishes.
          onError(new IllegalStateException("Unknown state of MediaActivity, i.e. none of Polopoly ID, Guid, et al, were known"));
          return;
        }

        logger.d(TAG, logMessage);

        // On the two fetch paths this only starts the request. The result comes back through the
        // observers created in onCreate.
        callback.call();
      });
    });
  }

  /**
   * The fetch is keyed only by id, so the launch extras are copied onto the returned item before
   * it is cast or played.
   */
  private Observer<Event<Resource<MediaItem>>> createMediaItemObserver() {
    return new MediaObserver<>() {
      @Override void onSuccess(@NonNull final MediaItem mediaItem) {
        mediaItem.setFeatureName(getIntent().getParcelableExtra("feature_name"));
        mediaItem.setReferral(getIntent().getParcelableExtra("key_referral"));
        mediaItem.setShareUrl(getIntent().getStringExtra("share_url"));

        // A blocked item is recognised by its SMIL title, compared case-insensitively. The check
        // reports a non-recoverable error that finishes the activity.
        if (isInvalidGeolocation(mediaItem.getSmilTitle())) {
          return;
        }

        mediaCastController.setMediaItem(mediaItem);
        if(mediaCastController.canCastItem(mediaItem))  {
          mediaCastController.loadRemoteMedia(CbcCastUtils.buildMediaInfo(mediaItem));
          finish();
        } else {
          // If the fragment already exists, prepare the player instead of replacing the fragment.
          FragmentManager fragmentManager = getSupportFragmentManager();
          Fragment existingFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
          // When a fragment is already showing, the new content URL goes to its shared player
          // instead of adding a second fragment.
          if (existingFragment != null) {
            PlayerManager.getInstance(MediaActivity.this).prepareAndPlayContent(mediaItem.getContentUrl());
            return;
          }

          replaceFragment(mediaItem);
        }
      }
    };
  }

  /**
   * Loading and error states from the content-item stream still drive the progress bar and onError
   * through MediaObserver.
   */
  private Observer<Event<Resource<GqlDataSetForMediaItem>>> createGqlDataSetForMediaItemObserver() {
    return new MediaObserver<>() {
      @Override void onSuccess(@NonNull final GqlDataSetForMediaItem gqlDataSetForMediaItem) {

      }
    };
  }

  private void replaceFragment(MediaItem mediaItem) {
    replaceFragment(mediaItem, false);
  }

  /**
   * The fragment type is chosen from the item's type. Only the video fragment receives
   * fromActivePlayer. An item that is neither video nor audio is reported with its type and guid,
   * and the activity finishes.
   */
  private void replaceFragment(MediaItem mediaItem, boolean fromActivePlayer) {
    Fragment fragment;
    if (mediaItem.isVideo()) {
      fragment = VideoFragment.newInstance(mediaItem, fromActivePlayer);
    } else if (mediaItem.isAudio()) {
      fragment = AudioFragment.newInstance(mediaItem);
    } else {
      onError(new IllegalArgumentException("Unknown media item type: " + mediaItem.getAudioVideo() + " for guid: " + mediaItem.getGuid()));
      return;
    }

    replaceFragment(fragment);
  }

  /**
   * Returns true after reporting the geo-block error, so callers only need to stop their own work.
   */
  private boolean isInvalidGeolocation(String smilTitle) {
    boolean invalidGeo = "Geographic Restriction".equalsIgnoreCase(smilTitle);
    if (invalidGeo) {
      onError(new GeoLocationBlockedException(), getString(R.string.media_player_error_msg_geo_location_blocked));
    }
    return invalidGeo;
  }

  public void onLoading() {
    ViewUtils.setVisibleOrGone(progressBar, true);
  }

  /**
   * Two guards: a fragment is already showing, or finish() has already been called, for example
   * after handing playback to a cast device.
   */
  private void replaceFragment(Fragment mediaFragment) {
    if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null) {
      return;
    }

    if (isFinishing()) {
      return;
    }

    getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, mediaFragment, FRAGMENT_TAG)
            .commit();
  }

  private String getDefaultErrorMessage() {
    return getString(R.string.media_player_error_msg_default);
  }

  public void onError(Throwable throwable) {
    onError(throwable, getDefaultErrorMessage(), false);
  }

  public void onError(Throwable throwable, boolean isRecoverable) {
    onError(throwable, getDefaultErrorMessage(), isRecoverable);
  }

  public void onError(Throwable throwable, String toastMsg) {
    onError(throwable, toastMsg, false);
  }

  /**
   * All overloads end here. The progress bar is hidden, a long toast is shown and the throwable is
   * logged. A recoverable error keeps the player and the activity alive. Any other error destroys
   * the shared player and closes the screen.
   */
  public void onError(Throwable throwable, String toastMsg, boolean isRecoverable) {
    ViewUtils.setVisibleOrGone(progressBar, false);
    Toast.makeText(this, toastMsg, Toast.LENGTH_LONG).show();
    logger.e(TAG, "MediaActivity.onError()", throwable);
    if (!isRecoverable) {
      PlayerManager.getInstance(this).destroy();
      finish();
    }
  }

  @Override public void setMediaRouteButton(@NonNull final MediaRouteButton mediaRouteButton) {
    CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
  }

  @Override public void enterImmersiveMode() {
    // The current visibility is compared against the full flag set, and flags are written only
    // when they differ. With the sticky immersive flag, swiped-in bars hide again on their own.
    if (getWindow().getDecorView().getSystemUiVisibility() != (SYSTEM_UI_FLAG_LAYOUT_STABLE
            | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            | SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            | SYSTEM_UI_FLAG_IMMERSIVE
            | SYSTEM_UI_FLAG_IMMERSIVE_STICKY)) {
      getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE
              | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
              | SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
              | SYSTEM_UI_FLAG_IMMERSIVE
              | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }

  @Override
  public void onPlayerError(Throwable throwable) {
    // ErrorUtils decides whether the player error closes the screen or only shows a toast.
    onError(throwable, ErrorUtils.isRecoverable(throwable));
  }

  @Override public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    // Volume down is forwarded on key down and volume up on key up. Both events are still passed
    // to super for default handling.
    if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
      Fragment mediaFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
      // The key is forwarded only when the tagged fragment implements MediaController; otherwise
      // only the default handling runs.
      if (mediaFragment instanceof MediaController) {
        ((MediaController) mediaFragment).volumeDown();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public boolean onKeyUp(final int keyCode, final KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
      Fragment mediaFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
      if (mediaFragment instanceof MediaController) {
        ((MediaController) mediaFragment).volumeUp();
      }
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();

    // Reverses the slide-up entry animation used by the launchers.
    overridePendingTransition(R.anim.no_change, R.anim.slide_down);

    // Show the navigation bar again when leaving the player.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (getWindow() != null && getWindow().getDecorView().getWindowInsetsController() != null) {
        getWindow().getDecorView().getWindowInsetsController().show(WindowInsets.Type.navigationBars());
      }
    }
  }

  @Override public void onBottomSheetDialogPositiveClick(final BottomSheetDialogFragment bottomSheetDialog) {
    // Only the share dialog is handled: its intent is started and the sheet is dismissed.
    if (bottomSheetDialog instanceof ShareActionDialogFragment) {
      startActivity(((ShareActionDialogFragment) bottomSheetDialog).getShareIntent());
      bottomSheetDialog.dismiss();
    }
  }

  @Override public void onBottomSheetDialogNegativeClick(final BottomSheetDialogFragment bottomSheetDialog) {
    // do nothing
  }

  @Override public void onBottomSheetDialogDismiss(final BottomSheetDialogFragment bottomSheetDialog) {
    // do nothing
  }

  /**
   * Unpacks each Event into a Resource and dispatches it by status. The content comes from
   * getContentIfNotHandled, and a null event or null content is ignored.
   */
  private abstract class MediaObserver<T> implements Observer<Event<Resource<T>>> {
    @Override public void onChanged(final Event<Resource<T>> resourceEvent) {
      if (resourceEvent != null) {
        Resource<T> resource = resourceEvent.getContentIfNotHandled();
        if (resource != null) {
          switch (resource.status) {
            case LOADING:
              onLoading();
              break;
            case SUCCESS:
              onSuccess(CbcUtils.requireNotNull(resource.data));
              break;
            case ERROR:
              Throwable throwable = CbcUtils.requireNotNull(resource.throwable);
              // HTTP errors get specific messages: code 404 shows the not-found text, while any
              // other code, such as 500, shows the check-connection text. Non-HTTP errors use the
              // default message. Every one of these errors is non-recoverable.
              if (throwable instanceof HttpException) {
                int errorStringResId;
                if (((HttpException) throwable).code() == 404) {
                  errorStringResId = R.string.error_404_not_found;
                } else {
                  errorStringResId = R.string.error_generic_check_wifi;
                }
                onError(throwable, getString(errorStringResId));
              } else {
                onError(throwable);
              }
              break;
            default:
              // Only LOADING, SUCCESS and ERROR are expected; any other status throws.
              throw new RuntimeException("Unknown Status: " + resource.status);
          }
        }
      }
    }

    abstract void onSuccess(@NonNull T t);
  }
}
