package ca.cyletra.android.sports.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ca.cyletra.android.sports.R;
import ca.cyletra.android.sports.ui.RouterActivity;
import ca.cyletra.android.utils.CbcTracking;

import java.util.HashMap;
import java.util.Map;

/**
 * InstallReferrerReceiver recieves intent sent by Google Play when the app is installed
 * with a referral from a link.
 */

@SuppressWarnings("SpellCheckingInspection")
public class InstallReferrerReceiver extends BroadcastReceiver {

    private final String KEY_REFERRER = "referrer";
    /**
     * One digit, any single character, then one or more digits, e.g. "1.4567"; the dot is
     * unescaped so it matches any character.
     */
    private final String STORY_ID_REGEX = "\\d{1}.\\d+";
    private final String KEY_POLOPOLY_ID_NOT_ENCODED = "plply_id=";
    private final String KEY_POLOPOLY_ID_ENCODED = "plply_id%3D";
    /**
     * sometimes the key get weirdly double encoted, this check is added for a safety measure.
     */
    private final String KEY_POLOPOLY_ID_ENCODED_OLD = "plply_id%253D";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra(KEY_REFERRER);
        Map<String, String> properties = new HashMap<>();

        if (referrer != null) {
            properties.put(context.getString(R.string.event_attr_referrer), referrer);

            //The referrer is in the form of web url eg. google.com?referrer1=abc&referrer2=def&etc.
            //we take the value of the KEY_POLOPOLY from referrer to open the story page.
            if (referrer.contains(KEY_POLOPOLY_ID_NOT_ENCODED)) {
                deepLinkIntoStory(context, properties, KEY_POLOPOLY_ID_NOT_ENCODED, referrer);
            } else if (referrer.contains(KEY_POLOPOLY_ID_ENCODED)) {
                deepLinkIntoStory(context, properties, KEY_POLOPOLY_ID_ENCODED, referrer);
            } else if (referrer.contains(KEY_POLOPOLY_ID_ENCODED_OLD)) {
                deepLinkIntoStory(context, properties, KEY_POLOPOLY_ID_ENCODED_OLD, referrer);
            } else {
                CbcTracking.trackGooglePlayReferrer(context, properties);
            }
        }

    }

    private void deepLinkIntoStory(Context context, Map<String, String> properties, String polopoyKey, String referrer) {
        // Everything after the first occurrence of the key is taken as the id, e.g.
        // "x&plply_id=1.4567" gives "1.4567"; any later parameters stay in the value and then fail
        // the regex.
        String storyIdValue = referrer.substring(referrer.indexOf(polopoyKey) + polopoyKey.length(), referrer.length());
        properties.put(context.getString(R.string.event_attr_polopoly_id), storyIdValue);

        // Check if InstantApp referral. If there's an instantApp tag, but no story id, this app was
        // downloaded directly from the instant app InstallBanner
        if (referrer.contains(context.getString(R.string.instantapp))) {
            if (!storyIdValue.isEmpty()) {
                properties.put(context.getString(R.string.event_attr_instantapp),
                        context.getString(R.string.tracking_instant_app_from_story));
            } else {
                properties.put(context.getString(R.string.event_attr_instantapp),
                        context.getString(R.string.tracking_instant_app_from_navigation));
            }
        }
        CbcTracking.trackGooglePlayReferrer(context, properties);

        // The referral is always tracked, but the story only opens when the id has the expected
        // shape.
        if (storyIdValue.matches(STORY_ID_REGEX)) {
            //bring user into the story
            Intent storyIntent = new Intent(context, RouterActivity.class);
            storyIntent.putExtra("key_content_id", storyIdValue);
            // A receiver has no task of its own, so starting an activity from it requires
            // NEW_TASK.
            storyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(storyIntent);
        }
    }
}
