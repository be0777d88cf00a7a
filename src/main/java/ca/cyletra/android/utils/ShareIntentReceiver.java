package ca.cyletra.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public class ShareIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        /* Track sharing at this level */

        // Get the content, which should contain the result, and extract the component chosen by the user
        String content = String.valueOf(Objects.requireNonNull(intent.getExtras()).get(Intent.EXTRA_CHOSEN_COMPONENT));

        // Get the other data to pass to the tracking system
        String url = intent.getStringExtra("key_url");
        String title = intent.getStringExtra("key_title");

        // log the sharing that happened for analytics
        CbcTracking.trackSharingTapped(content, url, title);
    }
}
