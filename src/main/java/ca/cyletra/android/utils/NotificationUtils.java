/*
 * Builds the pieces a story push notification needs. getImageDescription returns a Bundle that
 * picks an image path, a placeholder drawable and a summary field by media type.
 * setShareNotification returns a share chooser PendingIntent, and getStoryIntent returns a
 * PendingIntent that opens RouterActivity with the story's extras. trackNotification builds an
 * analytics Bundle for notification events. The public string constants name the extras written by
 * getStoryIntent and the keys of getImageDescription's result.
 */
package ca.cyletra.android.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Objects;

import ca.cyletra.android.R;
import ca.cyletra.android.sports.ui.RouterActivity;

public class NotificationUtils {

    /**
     * Suffix of the action string that getNotificationPressedAction builds and getStoryIntent sets
     * on its intent.
     */
    public static final String NOTIFICATIONPRESSED = "NOTIFICATIONPRESSED";

    // KEY
    public static final String KEY_UA_NOTIFICATION_ID = "ei";
    /**
     * This key and the other KEY_UA_ keys name the extras getStoryIntent puts on the
     * RouterActivity intent.
     */
    public static final String KEY_UA_CONTEXT = "context";
    public static final String KEY_UA_CATEGORY = "category";

    public static final String KEY_UA_ALERT = "alert";

    public static final String KEY_UA_STORY_ID = "story_id";


    public static final String KEY_UA_CONTENT_AREA = "content_area";

    public static final String KEY_UA_CONTENT_TYPE = "content_type";

    public static final String SHARE_TITLE = "shareTitle";
    public static final String SHARE_SUMMARY = "shareSummary";
    public static final String SHARE_URL = "shareUrl";

    public static final String CONTENT_AREA ="contentArea";

    public static final String CONTENT_TYPE ="contentType";

    public static final String HEADLINE_IMG_URL = "headlineImgUrl";
    public static final String CONTENT_DESCRIPTION ="contentDescription";
    public static final String MEDIA_TYPE ="mediaType";
    public static final String DRAWABLE_ID ="drawableId";

    /**
     * Keys of the Bundle returned by getImageDescription.
     */
    public static final String IMAGE_PATH_KEY = "IMAGE_PATH";
    public static final String IMAGE_DRAWABLE_KEY = "DRAWABLE_ID";
    public static final String SUMMARY_NODE = "SUMMARY_NODE";

    public static final String TYPE = "type";
    public static final String TARGET_SIZE = "16x9_620";
    public static final String ORIGINAL_SIZE = "original_220";

    /**
     * Keys of the analytics Bundle built by trackNotification; CATEGORY has the same value as
     * KEY_UA_CATEGORY.
     */
    private static final String CATEGORY = "category";
    private static final String CONTENT_TITLE = "title";
    private static final String STORY_ID = "story ID";

    private static final String NOTIFICATION_ID = "notification ID";
    private static final String TAG = NotificationUtils.class.getSimpleName();

    /**
     * Returns an empty Bundle for null; otherwise all three keys are set. Example: "photogallery"
     * gives the galleryThumb path, R.drawable.i_photo and "galleryDescription"; "audio" keeps the
     * image/derivatives path and "deck" with i_audio; an unlisted type such as "text" gets the
     * headlineimage path, "deck" and drawable 0.
     */
    public static Bundle getImageDescription(String mediaType) {
        Bundle bundle = new Bundle();
        if (mediaType == null) return bundle;

        // Defaults used unless a case overrides them; drawableId stays 0 for types without an
        // icon.
        String imagePath = "image/derivatives/16x9_620/fileurl";
        String summaryNode = "deck";
        int drawableId = 0;

        switch (mediaType) {
            case "audio":
                drawableId = R.drawable.i_audio;
                break;
            case "video":
                drawableId = R.drawable.i_video;
                break;
            case "photogallery":
                imagePath = "galleryThumb/imageFiles";
                drawableId = R.drawable.i_photo;
                summaryNode="galleryDescription";
                break;
            default:
                imagePath = "headlineimage/derivatives/16x9_620/fileurl";
                break;
        }
        bundle.putString(IMAGE_PATH_KEY, imagePath);
        bundle.putInt(IMAGE_DRAWABLE_KEY, drawableId);
        bundle.putString(SUMMARY_NODE, summaryNode);

        return bundle;

    }


    /**
     * Wraps an ACTION_SEND text/plain intent in a system chooser, so the user picks the target
     * app; the subject is the title, and the body is the summary and URL on two lines.
     */
    public static PendingIntent setShareNotification(Context context,
                                                     String shareTitle,
                                                     String shareSummary,
                                                     String shareUrl) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareSummary + "\n" + shareUrl);
        shareIntent.setType("text/plain");

        // The request code is derived from the shared content, so each story gets its own
        // PendingIntent and FLAG_UPDATE_CURRENT does not replace the extras of another story's one.
        return PendingIntent.getActivity(context,
                Objects.hash(shareTitle, shareSummary, shareUrl),
                Intent.createChooser(shareIntent, context.getString(R.string.share_using)),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The caller's requestCode keeps notifications apart: with FLAG_UPDATE_CURRENT, a later call
     * with the same request code and an equal intent (same component and action) reuses the
     * PendingIntent and replaces its extras with the new story's.
     */
    public static PendingIntent getStoryIntent(Context context, int requestCode,
                                               String mStoryId, String mNotificationId,
                                               String mContentText, String mCategory,
                                               String mContentArea, String mContentType,
                                               String mThemeContext) {
        Intent intent;
        intent = new Intent(context, RouterActivity.class);
        intent.putExtra(KEY_UA_STORY_ID, mStoryId);
        intent.putExtra(KEY_UA_NOTIFICATION_ID, mNotificationId);
        intent.putExtra(KEY_UA_ALERT, mContentText);
        intent.putExtra(KEY_UA_CATEGORY, mCategory);
        intent.setAction(mNotificationId);
        // The story ID is written twice, under KEY_UA_STORY_ID and under "key_content_id".
        intent.putExtra("key_content_id", mStoryId);
        intent.putExtra(KEY_UA_CONTENT_AREA, mContentArea);
        intent.putExtra(KEY_UA_CONTENT_TYPE, mContentType);
        // This action replaces the one set from mNotificationId, so the intent always ends up with
        // the package-qualified NOTIFICATIONPRESSED action.
        intent.setAction(getNotificationPressedAction(context));

        intent.putExtra(KEY_UA_CONTEXT, mThemeContext);
        Log.d(TAG, "preparePendingIntent() called request code = " + requestCode);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Example: for package name p this returns "p.NOTIFICATIONPRESSED", which keeps the action
     * specific to this app's package.
     */
    public static String getNotificationPressedAction(Context context) {
        return String.format("%s.%s", context.getPackageName(), NOTIFICATIONPRESSED);
    }

    /**
     * Packs the notification text, story ID, notification ID and category under the private keys,
     * then passes them with eventName to CbcTracking.trackNotificationView.
     */
    public static void trackNotification(String eventName, String mContentText, String storyId, String notificationId, String category) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_TITLE, mContentText);
        bundle.putString(STORY_ID, storyId);
        bundle.putString(NOTIFICATION_ID, notificationId);
        bundle.putString(CATEGORY, category);

        CbcTracking.trackNotificationView(eventName, bundle);
    }
}
