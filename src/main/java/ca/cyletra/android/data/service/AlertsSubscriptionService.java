/*
 * Keeps the device's push-notification channel tags in step with the alert choices saved in shared
 * preferences. subscribeToAlerts queues an intent through JobIntentService, which later calls
 * onHandleWork on a background thread. onHandleWork reads the selected and removed alert sets,
 * adds the first and removes the second as channel tags in one edit, and then applies it.
 */
package ca.cyletra.android.data.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import ca.cyletra.android.utils.CbcSharedPreferences;

import com.urbanairship.UAirship;
import com.urbanairship.channel.TagEditor;

import java.util.Set;

import static ca.cyletra.android.utils.LogUtils.LOGI;

public class AlertsSubscriptionService extends JobIntentService {

    private static final String TAG = AlertsSubscriptionService.class.getSimpleName();
    /**
     * JobIntentService needs the same job id on every enqueue for one service class, so every call
     * uses this single value.
     */
    private static final int JOB_ID = 0x7;

    @Override
    protected void onHandleWork(Intent intent) {
        CbcSharedPreferences sharedPreferences = CbcSharedPreferences.getInstance(this);
        Set<String> selectedAlerts = sharedPreferences.getSelectedAlerts();
        Set<String> removedAlerts = sharedPreferences.getRemovedAlerts();
        TagEditor tagEditor = UAirship.shared().getChannel().editTags();

        // Each set is skipped when empty, so an edit with neither additions nor removals still
        // reaches apply without changing any tags.
        if (!selectedAlerts.isEmpty()) {
            LOGI(TAG, "subscribe alerts(...) = " + selectedAlerts);
            tagEditor = tagEditor.addTags(selectedAlerts);
        }
        if (!removedAlerts.isEmpty()) {
            LOGI(TAG, "unsubscribe alerts(...) = " + removedAlerts);
            tagEditor = tagEditor.removeTags(removedAlerts);
        }
        // Nothing is sent to the channel until apply runs, and it commits the additions and
        // removals together.
        tagEditor.apply();
    }

    public static void subscribeToAlerts(Context context) {
        Intent intent = new Intent(context, AlertsSubscriptionService.class);
        enqueueWork(context, intent);
    }

    private static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, AlertsSubscriptionService.class, JOB_ID, intent);
    }
}
