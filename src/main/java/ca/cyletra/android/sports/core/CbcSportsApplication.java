/*
 * Sets up the application once per process: dependency injection, Firebase, push messaging with
 * notification channels, theme flags, help-desk support and interstitial ads. It then re-syncs the
 * date and the push identity each time the app resumes. onCreate creates the preference manager
 * and the Olympics repository, and onApplicationResumed uses both, so resume relies on create
 * having run first. The UAirship instance arrives asynchronously through the takeOff callback,
 * which is why onApplicationResumed checks it for null.
 */
package ca.cyletra.android.sports.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.data.persistent.CbcPreferenceManager;
import ca.cyletra.android.data.repository.OlympicsRepository;
import ca.cyletra.android.data.repository.TokyoOlympicsRepository;
import ca.cyletra.android.sports.R;
import ca.cyletra.android.sports.di.SportsKoinStarter;
import ca.cyletra.android.sports.ui.SportsThemedContent;
import ca.cyletra.android.sports.widget.CbcNotificationProvider;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.InterstitialAdManager;

import com.google.firebase.FirebaseApp;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import java.util.Arrays;

public class CbcSportsApplication extends CbcApplication {
    private UAirship uAirship = null;
    private OlympicsRepository olympicsRepository = null;
    private CbcPreferenceManager manager = null;

    static {
        // Set in a static block so it takes effect when the class loads, before any activity
        // inflates resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {

        // Koin is started before super.onCreate(), so its modules are already registered while the
        // base class runs its own setup.
        SportsKoinStarter.start(this);
        super.onCreate();
        FirebaseApp.initializeApp(this);

        if (manager == null) {
            manager = new CbcPreferenceManager(this);
        }

        if (olympicsRepository == null) {
            olympicsRepository = new TokyoOlympicsRepository(manager);
        }

        final CbcSportsApplication application = this;
        UAirship.takeOff(this, airship -> {
                uAirship = airship;

                // Notification channels exist only from Android O. The event reminder channel gets
                // the highest importance and the custom channel the default level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannels(Arrays.asList(
                                    new NotificationChannel(getString(R.string.custom_channel_id),
                                            getString(R.string.custom_channel_name),
                                            NotificationManager.IMPORTANCE_DEFAULT),
                                    new NotificationChannel(getString(R.string.event_reminder_channel_id),
                                            getString(R.string.event_reminder_channel_name),
                                            NotificationManager.IMPORTANCE_MAX)
                            )
                    );
                }

                // Both the channels and the notification provider are set up only inside this
                // callback, once push messaging is ready.
                airship
                        .getPushManager()
                        .setNotificationProvider(new CbcNotificationProvider(application, new AirshipConfigOptions.Builder().applyDefaultProperties(application).build()));
        });
        // Dark theme is read from the SharedPreferences file named after the package. It defaults
        // to false when never set.
        CbcUtils.CURRENT_THEME_DARK = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean(getString(R.string.key_dark_theme), false);
        // The Olympics theme is on only when the Paralympics flag and the Olympics experience flag
        // are both true.
        CbcUtils.CURRENT_THEME_OLYMPICS = olympicsRepository.isParalympicsFlagEnabled() && olympicsRepository.isOlympicsExperienceEnabled();

        ZendeskConfig.INSTANCE.init(this, getString(R.string.zendesk_url),
                getString(R.string.zendesk_app_id),
                getString(R.string.zendesk_oauth_client_id));
        // Support requests use an anonymous identity, so no user details are attached.
        Identity identity = new AnonymousIdentity.Builder()
                .build();
        ZendeskConfig.INSTANCE.setIdentity(identity);

        InterstitialAdManager.initialize();

        // Wire up custom content
        setThemedContent(new SportsThemedContent());
    }

    @Override
    public void onApplicationResumed() {
        super.onApplicationResumed();
        olympicsRepository.verifyCurrentDate();

        // uAirship stays null until the takeOff callback has run, and an empty user id is skipped.
        // The named user is set only once both are available.
        if (uAirship != null && !manager.getUserId().isEmpty()) {
            uAirship.getNamedUser().setId(manager.getUserId());
        }
    }
}
