/*
 * Turns an incoming view intent into a back stack of screens, then shows the splash screen before
 * opening that stack. onCreate finishes any splash instance already running, and processIntent
 * pushes intents onto the shared stackBuilder field. onCreate then launches SplashActivity for a
 * result. Only when the splash returns RESULT_OK does the result callback finish this activity and
 * start every queued intent, so processIntent has to fill the builder before the launch. A content
 * id, found by a pattern in the data URI or read from an extra, leads to a story screen; without
 * one the stack ends on the main screen.
 */
package ca.cyletra.android.sports.ui;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.data.persistent.CbcPreferenceManager;
import ca.cyletra.android.main.MainActivity2;
import ca.cyletra.android.sports.R;
import ca.cyletra.android.utils.NotificationUtils;
import ca.cyletra.android.ui.BaseActivity;
import ca.cyletra.android.ui.PolopolyRouterFragment;
import ca.cyletra.android.ui.StoryActivity;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.ReferrerTrackerHelper;
import ca.cyletra.android.utils.TextUtils;

import java.util.List;
import java.util.regex.Matcher;

/**
 * This Activity is solely for receiving ACTION_VIEW intents and
 *
 * 1.) builds a task stack holding a StoryActivity (or the main screen) for the incoming intent
 * 2.) starts SplashActivity and, once it returns OK, finishes itself and starts the stack
 */
public class RouterActivity extends BaseActivity {

    private static final String TAG = "RouterActivity";

    /**
     * The path segment appended to CONTENT_URI, and the first segment processIntent expects in
     * incoming links.
     */
    public static final String PATH_NEWS = "news";
    private static final Uri BASE_CBC_URI = Uri.parse("http://www.cyletra.ca");

    /**
     * The base URI with the news segment appended; buildDeepLinkUri extends it.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_CBC_URI, PATH_NEWS);

    /**
     * Appends id as one more path segment, so id "1.1234567" gives the content URI followed by
     * "/1.1234567". That URI has two segments, which passes processIntent's size check.
     */
    public static Uri buildDeepLinkUri(String id) {
        return CONTENT_URI.buildUpon()
                .appendPath(id)
                .build();
    }

    /**
     * Built when the activity is constructed, with the activity as context. processIntent adds
     * intents to it and the result callback starts them in the order added, with the last one on
     * top.
     */
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

    /**
     * StartActivityForResult for SplashActivity and get callback.
     * If resultOK, finish and start the prepared task stack.
     */
    ActivityResultLauncher<Intent> mStartForResult =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                        // Any other result code leaves this activity open and starts nothing from
                        // the builder.
                        if (result.getResultCode() == RESULT_OK) {
                            finish();
                            stackBuilder.startActivities();
                        }
                    }
            );
    /**
     * Read by processIntent for the olympics flag handed to the main screen on push launches.
     */
    private CbcPreferenceManager cbcPreferenceManager;

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.i(TAG,"onCreate(...)");
        super.onCreate(savedInstanceState);
        // A splash instance still held in the static field is finished before the new one is
        // launched below.
        if(SplashActivity.sActivity != null) {
            SplashActivity.sActivity.finish();
        }

        // Must exist before processIntent, which reads the olympics toggle from it on push
        // launches.
        cbcPreferenceManager = new CbcPreferenceManager(this);

        // Runs before the launch so the stack is complete by the time the splash returns.
        processIntent();

        Intent intent = new Intent(this, SplashActivity.class);
        // Marks this splash launch with is_external set to true.
        intent.putExtra("is_external", true);
        mStartForResult.launch(intent);
    }

    /**
     * Resolves a content id from the intent and pushes one or two intents onto stackBuilder. A
     * push or widget launch puts the main screen below a story, and a push without an id stacks
     * the main screen twice.
     */
    void processIntent() {
        Intent intent = getIntent();
        // The "context" extra becomes the referrer passed to buildRouterUri in both the URI case
        // and the extra case.
        String referrer = intent.getStringExtra("context");
        final Uri data = intent.getData();
        String contentId = null;
        if (data != null) {
            List<String> params = data.getPathSegments();
            String firstSegment = params.isEmpty() ? null : params.get(0);
            // A first segment other than news is only logged; parsing goes on regardless.
            if (firstSegment != null && firstSegment.equals(PATH_NEWS)) {
            } else { // invalid
                logger.i(TAG, "data path is not /news");
            }

            // Only URIs with at least two segments are searched, so a one-segment URI leaves
            // contentId null and routes to the main screen.
            if(params.size()>1) {
                // look for the content id
                Matcher m = CbcUtils.getMatcher("1.\\d{7}", data.toString());
                if (m.find()) {
                    contentId = m.group();
                    // build the CBCUri from the contentId
                    contentId = PolopolyRouterFragment.buildRouterUri(contentId, referrer).toString();
                } else {
                    contentId = null;
                }
            }
        } else {
            // Without data, the id comes from the "key_content_id" extra and is not checked
            // against the pattern.
            contentId = intent.getStringExtra("key_content_id");
            if (contentId != null) {
                contentId = PolopolyRouterFragment.buildRouterUri(contentId, referrer).toString();
            }
        }

        String action = intent.getAction();
        // A push launch is recognised by comparing the action, ignoring case, with the
        // notification-pressed action.
        boolean isFromPush = action!=null && action.equalsIgnoreCase(NotificationUtils.getNotificationPressedAction(getApplication()));

        if (isFromPush) {
            // The main screen goes under any story so that leaving the story returns to it.
            Intent mainIntent = new Intent(this, MainActivity2.class);
            mainIntent.putExtra("extra_olympics_toggle", cbcPreferenceManager.isOlympicsToggledOn());
            stackBuilder.addNextIntent(mainIntent);

            // The open event is tracked from the notification extras even when no content id was
            // found.
            NotificationUtils.trackNotification(
                    getString(R.string.event_notification_opened),
                    intent.getStringExtra("alert"),
                    intent.getStringExtra("story_id"),
                    intent.getStringExtra("ei"),
                    intent.getStringExtra("category")
            );
        }

        // The base feature name is extended with notification, widget plus category, or url,
        // depending on where the launch came from.
        final FeatureName baseFeatureName = new FeatureName("deeplink");

        if (!TextUtils.isEmpty(contentId)) {
            Intent storyIntent = new Intent(this, StoryActivity.class);
            final Bundle bundle = new Bundle();
            FeatureName featureName;
            if (isFromPush) {
                featureName = baseFeatureName.append("notification");
                // Push launches get push referral values; every other launch takes them from the
                // referrer below.
                ReferrerTrackerHelper.addReferralValuesForPushNotification(this, bundle);
            } else {
                ReferrerTrackerHelper.addReferralValuesFromReferrer(this, bundle);
                final boolean isFromWidget = intent.getBooleanExtra("is_from_widget", false);
                if (isFromWidget) {
                    // Widget launches also put the main screen below the story.
                    stackBuilder.addNextIntent(new Intent(this, MainActivity2.class));
                    // Widget launches are expected to carry a category name, which becomes the
                    // last part of the feature name.
                    final String categoryName = CbcUtils.requireNotNull(intent.getStringExtra("widget_category_name"));
                    featureName = baseFeatureName.append("widget").append(categoryName);
                } else {
                    featureName = baseFeatureName.append("url");
                }
            }

            // StoryActivity receives the router URI string under key_data_uri.
            bundle.putString("key_data_uri", contentId);
            bundle.putParcelable("feature_name", featureName);
            storyIntent.putExtras(bundle);
            stackBuilder.addNextIntent(storyIntent);
        } else {
            // With no id the main screen gets the "deeplink" plus "url" feature name, even on a
            // push launch.
            Intent second = new Intent(this, MainActivity2.class);
            second.putExtra("feature_name", baseFeatureName.append("url"));
            stackBuilder.addNextIntent(second);
        }
    }
}
