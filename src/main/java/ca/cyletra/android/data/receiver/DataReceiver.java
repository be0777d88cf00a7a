package ca.cyletra.android.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * A {@link BroadcastReceiver} for receiving events when a data operation is completed.
 */
public class DataReceiver extends BroadcastReceiver {
    /**
     * A {@link DataReceiver.DataListener} for receiving data events. Abstraction used to eliminate
     * the dependency on {@link BroadcastReceiver#onReceive(Context, Intent)}.
     */
    private DataListener mDataListener;

    /**
     * Set the {@link DataReceiver.DataListener} during initialization.
     * @param dataListener the listener {@link DataReceiver.DataListener}
     */
    public DataReceiver(final DataListener dataListener) {
        mDataListener = dataListener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Without a listener the outcome is dropped, but any toast in the Intent is still shown.
        if (mDataListener != null) {
            final String action = intent.getAction();
            // Broadcasts with any other action are ignored, so neither listener callback runs for
            // them.
            if (action == null || !action.equals("ca.cyletra.android.sports.data.RECEIVER")) {
                return;
            }
            // A missing success extra counts as a failure and a missing id defaults to 0.
            final boolean success = intent.getBooleanExtra("extra_success", false);
            final int id = intent.getIntExtra("extra_id", 0);
            if (success) {
                mDataListener.onDataSuccess(id);
            } else {
                mDataListener.onDataError(id);
            }
        }

        // Display any message that was sent through the Intent.
        String toast = intent.getStringExtra("extra_toast");
        // The toast is shown for every Intent that carries one, whatever its action.
        if (toast != null) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A simple interface used to receive data event callbacks.
     */
    public interface DataListener {
        /**
         * Called when a data operation is complete and successful.
         * @param id the identifier for the data operation
         */
        void onDataSuccess(final int id);

        /**
         * Called when a data operation is complete and failed.
         * @param id the identifier for the data operation
         */
        void onDataError(final int id);
    }
}
