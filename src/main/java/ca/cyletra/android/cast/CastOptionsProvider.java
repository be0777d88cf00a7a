/*
 * Supplies the Cast framework with its options: the receiver app id read from string resources,
 * and media options that send both the expanded controller and the media notification to
 * CastExpandedControlsActivity.
 */
package ca.cyletra.android.cast;

import android.content.Context;

import ca.cyletra.android.R;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // Tapping the Cast media notification opens the same activity that serves as the expanded
        // controller below.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(CastExpandedControlsActivity.class.getName())
                .build();

        CastMediaOptions castMediaOptions = new CastMediaOptions.Builder()
                .setExpandedControllerActivityClassName(CastExpandedControlsActivity.class.getName())
                .setNotificationOptions(notificationOptions)
                .build();

        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.cast_receiver_app_id))
                .setCastMediaOptions(castMediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Null is returned, so no session providers are added beyond the default Cast one.
        return null;
    }

}
