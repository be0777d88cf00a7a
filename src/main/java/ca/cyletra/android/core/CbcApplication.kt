/*
 * Base Application class that wires up the app at process start and tracks foreground sessions.
 * onCreate runs a fixed sequence: it starts Firebase, shows debug or QA toasts, stores the
 * instance for static access, loads legacy preferences, and creates two session counters. It then
 * starts a background remote-config fetch, CMP setup, ad SDKs, WorkManager jobs, the saved-content
 * migration, the injected initializers and the comScore client. As the LifecycleListener given to
 * ActivityLifecycleHandler, it gets resume and pause callbacks that update both session counters
 * and report foreground changes to comScore. The companion exposes the instance's context, CMP
 * delegate and themed content to code without an application reference.
 */
package ca.cyletra.android.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast

import androidx.work.Configuration

import ca.cyletra.android.R
import ca.cyletra.android.data.migration.LegacySavedContentMigratorWrapper
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.data.work.CbcWorkerFactory
import ca.cyletra.android.data.work.WorkEnqueuer
import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.utils.CMPDelegate
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.CmpState
import ca.cyletra.android.utils.TAG
import ca.cyletra.android.utils.Initializers
import ca.cyletra.android.utils.Injector
import ca.cyletra.android.utils.SessionCounter
import ca.cyletra.core.AppConfig
import ca.cyletra.logging.Logger

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.FirebaseApp

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.koin.java.KoinJavaComponent
import org.koin.java.KoinJavaComponent.inject

abstract class CbcApplication :
    Application(),
    ActivityLifecycleHandler.LifecycleListener,
    Configuration.Provider {

    /**
     * Resolved lazily from Koin, so the Koin graph must exist before first access; here that is
     * the isDebug check in onCreate.
     */
    protected var appConfig: Lazy<AppConfig> = inject(AppConfig::class.java)

    protected var logger: Lazy<Logger> = inject(Logger::class.java)

    private val cbcWorkerFactory: Lazy<CbcWorkerFactory> = inject(CbcWorkerFactory::class.java)

    private val workEnqueue: Lazy<WorkEnqueuer> = inject(WorkEnqueuer::class.java)

    private val savedMigrator: Lazy<LegacySavedContentMigratorWrapper> =
        inject(LegacySavedContentMigratorWrapper::class.java)

    private val initializers: Lazy<Initializers> = inject(Initializers::class.java)

    private lateinit var remoteAppConfigRepository: RemoteAppConfigRepository

    private lateinit var sessionCounter: SessionCounter

    private lateinit var interstitialAdSessionCounter: SessionCounter

    lateinit var sharedPreferences: SharedPreferences

    private var isTwthPlaying: Boolean = false

    fun isTwthPlaying(): Boolean = isTwthPlaying

    /**
     * Starts as Init stamped with the creation time in epoch millis. The mutable flow is handed to
     * initCMP so the delegate can publish later states, while callers only see the read-only
     * isCMPInitialized.
     */
    private val _isCMPInitialized = MutableStateFlow<CmpState>(
        CmpState.Init(Instant.now().toEpochMilli())
    )
    val isCMPInitialized: StateFlow<CmpState> = _isCMPInitialized

    /**
     * Lazy, so the logger is only resolved when the delegate is first used, in onCreate or through
     * the companion getter.
     */
    private val _cmpDelegate: CMPDelegate by lazy { CMPDelegate(logger.value) }

    companion object {
        /**
         * Assigned in onCreate; reading context before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sCbcApplication: CbcApplication

        @get:SuppressLint("StaticFieldLeak")
        @JvmStatic
        val context: Context
            get() = sCbcApplication

        /**
         * Goes through applicationContext, so it throws ClassCastException unless the running
         * Application is a CbcApplication.
         */
        @JvmStatic
        val cmpDelegate: CMPDelegate
            get() = (context.applicationContext as CbcApplication)._cmpDelegate

        @JvmStatic
        fun getThemedContent(context: Context): ThemedContent? {
            // Returns null until a subclass calls setThemedContent.
            return (context.applicationContext as CbcApplication).themedContent
        }

        /**
         * Restarts the app by relaunching its launch activity and ending the current process.
         */
        @JvmStatic
        fun triggerRebirth(context: Context) {
            val packageManager = context.packageManager
            // Null when the package has no launch activity; in that case the method does nothing
            // and the process keeps running.
            val intent = packageManager.getLaunchIntentForPackage(context.packageName)
            if (intent != null) {
                val componentName = intent.component
                // A restart task intent clears the existing task, so the launch activity comes up
                // fresh. The process exit that follows drops all in-memory state.
                val mainIntent = Intent.makeRestartActivityTask(componentName)
                context.startActivity(mainIntent)
                Runtime.getRuntime().exit(0)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * Inject initializers to run all initialization for sdk
     *
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)

        if (appConfig.value.isDebug) {
            Toast.makeText(this, "** This is a DEBUG build **", Toast.LENGTH_LONG).show()
        }
        if (appConfig.value.isQa) {
            Toast.makeText(this, "** This is a QA pointing build **", Toast.LENGTH_LONG).show()
        }

        // Must run before the next lines, because they all read context, which dereferences this
        // field.
        sCbcApplication = this
        sharedPreferences = CbcSharedPreferences.getInstance(context).legacyPrefs

        CbcUtils.fetchGAID(context)
        registerActivityLifecycleCallbacks(ActivityLifecycleHandler(this))
        sessionCounter = Injector.provideSessionCounter(context)
        interstitialAdSessionCounter =
            Injector.provideInterstialAdSessionCounter(context)

        // The fetch runs on an IO coroutine that is not awaited, so the flag may be written after
        // the rest of onCreate has finished.
        getCMPRollbackFlag()

        _cmpDelegate.initCMP(_isCMPInitialized)

        setUpAmazonAdsSdk()

        // enqueues background work
        setUpWorkManager()

        // migrates legacy saved content
        migrateSavedContent()

        // google
        setUpMobileAds()

        // init rest of the dependencies/Initializers
        initializeInitializers()

        setUpLifecycleTracking()
    }

    private fun updateCmpRollbackFlag(shouldRollBack: Boolean) {
        // apply() writes to disk asynchronously; the in-memory preferences update at once.
        sharedPreferences.edit().putBoolean("cmp_roll_back_flag_on", shouldRollBack).apply()
    }

    private fun getCMPRollbackFlag() {
        CoroutineScope(Dispatchers.IO).launch {
            remoteAppConfigRepository = KoinJavaComponent.get(RemoteAppConfigRepository::class.java)
            val remoteConfigResult = async {
                remoteAppConfigRepository.fetchAndPersist()
            }
            remoteConfigResult.await()
            // The flag is only overwritten when a persisted config exists; otherwise the value
            // from an earlier run stays.
            val readConfig = remoteAppConfigRepository.get()
            readConfig?.let {
                updateCmpRollbackFlag(it.isCmpRollbackOn)
            }
        }
    }

    override fun onApplicationStarted() {
        logger.value.i(TAG, "onApplicationStarted()")
    }

    override fun onApplicationResumed() {
        logger.value.i(TAG, "onApplicationResumed()")
        // updateSession reports whether this resume began a new session. The interstitial counter
        // is updated in step but its result is ignored.
        val isNewSession = sessionCounter.updateSession()
        interstitialAdSessionCounter.updateSession()

        logger.value.i(
            TAG,
            "isNewSession: $isNewSession, sessionId: ${sessionCounter.getCount()}"
        )

        // The flag lives only in memory, so Analytics.start runs once per process, on the first
        // resume. By then initializeComscore has already added the publisher client in onCreate.
        if (!isComscoreStarted) {
            // comScore (c2 analytics)
            Analytics.start(applicationContext)
            isComscoreStarted = true
        }
        resumeLifecycleTracking()
    }

    override fun onApplicationPaused() {
        logger.value.i(TAG, "onApplicationPaused()")
        // Marks when inactivity began on both counters. The next resume's updateSession can then
        // decide whether a new session starts.
        val timeStamp = sessionCounter.setInactivityStartTime()
        interstitialAdSessionCounter.setInactivityStartTime()
        logger.value.i(
            TAG,
            "Starting inactivity for session id ${sessionCounter.getCount()} at timestamp: $timeStamp"
        )
        pauseLifecycleTracking()
    }

    override fun onApplicationStopped() {
        logger.value.i(TAG, "onApplicationStopped()")
    }

    private var themedContent: ThemedContent? = null

    protected fun setThemedContent(themedContent: ThemedContent?) {
        this.themedContent = themedContent
    }

    private fun setUpAmazonAdsSdk() {
        val applicationKey = getString(R.string.amazon_ads_app_key)
        AdRegistration.getInstance(applicationKey, this)
        // Ad SDK logging and test mode are on for both debug and QA builds.
        if (appConfig.value.isDebug || appConfig.value.isQa) {
            AdRegistration.enableLogging(true)
            AdRegistration.enableTesting(true)
        }
        // Declares MRAID 1.0 to 3.0 as supported, under the custom MRAID policy.
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
    }

    /**
     * WorkManager reads this provider when it initializes itself, so every worker is created
     * through the injected factory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(cbcWorkerFactory.value)
            .build()

    private fun setUpWorkManager() {
        workEnqueue.value.enqueue()
    }

    private fun migrateSavedContent() {
        savedMigrator.value.migrate()
    }

    private fun setUpMobileAds() {
        // Initialization runs on an IO coroutine and is not awaited, with an empty completion
        // callback. Setting the app volume to 0 mutes ad audio.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@CbcApplication) { _: InitializationStatus ->
            }
            MobileAds.setAppVolume(0.0f)
        }
    }

    // Initialize dependencies
    private fun initializeInitializers() {
        retrieveInitializers()
    }

    /**
     * Protected so subclasses can call it; each call runs initialize() again on the same
     * Initializers instance.
     */
    protected fun retrieveInitializers() {
        initializers.value.initialize()
    }

    /*
    ooOO00oo_ooOO00oo_ooOO00oo_Lifecycle<App>_ooOO00oo_ooOO00oo_ooOO00oo
    ooOO00oo_ooOO00oo_ooOO00oo_Lifecycle<App>_ooOO00oo_ooOO00oo_ooOO00oo
    */
    private var isComscoreStarted: Boolean = false

    private fun setUpLifecycleTracking() {
        initializeComscore()
    }

    /**
     * Registers only the publisher configuration; data collection begins when Analytics.start runs
     * on the first resume.
     */
    protected fun initializeComscore() {
        val config = PublisherConfiguration.Builder()
            .publisherId(getString(R.string.comscore_customer_c2))
            .build()

        // Add the PublisherConfiguration to the Config instance
        Analytics.getConfiguration().addClient(config)
    }

    private fun resumeLifecycleTracking() {
        // Called on every resume, after the one-time start, to tell comScore the app is in the
        // foreground.
        Analytics.notifyEnterForeground()
    }

    private fun pauseLifecycleTracking() {
        // Paired with resumeLifecycleTracking on each pause, so comScore sees the app leave the
        // foreground.
        Analytics.notifyExitForeground()
    }
}
