/*
 * Runs the app's launch screen. It picks a static background or a splash layout from the Olympics
 * and Paralympics flags, preloads an interstitial ad and clears the story cache. On the IO
 * dispatcher it validates the user first, then in parallel fetches navigation and remote config,
 * refreshes the token, fetches the Plus id and waits a minimum splash time. Only after that does
 * it set app shortcuts and collect the authentication state, which leads either to the
 * login-required fragment or to screenRedirection. screenRedirection returns a result to an
 * external caller or routes to onboarding, the Entry screen or MainActivity2. A custom-tab sign-in
 * comes back as an intent with host authenticate, whose token goes to MainViewModel before
 * redirecting.
 */
package ca.cyletra.android.sports.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ca.cyletra.android.auth.CustomAuthException
import ca.cyletra.android.customtab.CustomTab
import ca.cyletra.android.data.helper.StoryHelper
import ca.cyletra.android.data.repository.AuthenticationRepository
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.data.viewmodel.AuthenticationState
import ca.cyletra.android.data.viewmodel.SettingsViewModel
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.main.MainViewModel
import ca.cyletra.android.main.ShortcutManagerDelegate
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.sports.R
import ca.cyletra.android.ui.BaseActivity
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.Constants
import ca.cyletra.android.utils.InterstitialAdManager
import ca.cyletra.android.utils.drawBehindSystemBars
import ca.cyletra.core.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * Displays a simple static colored splash image when the app launches
 * then replaces the view with the MainActivity.
 */
class SplashActivity :
    BaseActivity(),
    OnboardingDialogFragment.OnItemClickedListener,
    RequireLoginFragment.RequiredLoginListener {
    /**
     * These dependencies are resolved from Koin in the init block, so they exist as soon as the
     * activity is constructed, before onCreate runs.
     */
    internal val repository: NavigationConfigRepository
    internal val remoteAppConfigRepository: RemoteAppConfigRepository
    private val shortcutManagerDelegate: ShortcutManagerDelegate
    private val olympicsRepository: OlympicsRepository

    private val appConfig: AppConfig

    /**
     * Copied from AppConfig in onCreate. It gates both loading and showing the Olympics
     * interstitial.
     */
    private var hideAds = false

    private lateinit var mainViewModel: MainViewModel

    /**
     * True when a launching intent carried is_external. It makes screenRedirection return
     * RESULT_OK and finish instead of navigating. onNewIntent can set it but never clears it.
     */
    internal var fromExternal = false

    private val adManager = InterstitialAdManager.getInstance()

    /**
     * Snapshots of the repository flags taken in onCreate. navigateToExperience reads
     * isParalympicsFlagEnabled from the repository again rather than from here.
     */
    internal var isOlympicsFlagEnabled = false
    internal var isParalympicsFlagEnabled = false

    internal val authenticationRepository: AuthenticationRepository

    private val settingsVm by viewModel<SettingsViewModel>()

    init {
        repository = getKoin().get()
        remoteAppConfigRepository = getKoin().get()
        shortcutManagerDelegate = getKoin().get()
        olympicsRepository = getKoin().get()
        appConfig = getKoin().get()
        authenticationRepository = getKoin().get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sActivity = this

        fromExternal = intent.getBooleanExtra("is_external", false)

        window.drawBehindSystemBars(drawBehind = true, lightStatusBar = false)

        hideAds = appConfig.hideAds
        isOlympicsFlagEnabled = olympicsRepository.isOlympicsFlagEnabled
        isParalympicsFlagEnabled = olympicsRepository.isParalympicsFlagEnabled

        // Must be assigned before the external-launch check below, because
        // handleAuthenticationRedirection calls mainViewModel synchronously.
        mainViewModel = ViewModelProvider(this, KoinJavaComponent.get(MainViewModel.Factory::class.java))
            .get(MainViewModel::class.java)

        /**
         * When neither the Olympics nor the Paralympics flag is enabled, the static launch screen
         * is used as the window background. Otherwise the splash layout from activity_splash.xml
         * is shown.
         */
        if (isOlympicsFlagEnabled || isParalympicsFlagEnabled) {
            setContentView(R.layout.activity_splash)
        } else {
            window?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.launch_screen))
        }

        // Loads an ad only when the Olympics flag is on and ads are not hidden. The same condition
        // is passed when showing it in navigateToExperience.
        adManager.loadOlympicsInterstitialAd(this, (isOlympicsFlagEnabled && !hideAds))

        // clear stories cache on each app launch
        clearStoryCache()
        // validateUser is awaited before the other tasks start. The awaitAll group lasts at least
        // the splash delay: 1000 ms with neither flag, 2300 ms with either, and longer if a fetch
        // is slower. The code after awaitAll runs only when every task completes.
        lifecycleScope.launch(Dispatchers.IO) {
            val asyncValidateUser = async { authenticationRepository.validateUser() }
            asyncValidateUser.await()
            awaitAll(
                async { repository.fetchAndPersist() },
                async { remoteAppConfigRepository.fetchAndPersist() },
                async {
                    if (!isOlympicsFlagEnabled && !isParalympicsFlagEnabled) {
                        // Neither flag is enabled, so keep the regular sports splash briefly
                        delay(SPORTS_SPLASH_TIMER_MS)
                    } else {
                        // When either Olympics or Paralympics is enabled, use that splash for a few seconds
                        delay(OLYMPICS_SPLASH_TIMER_MS)
                    }
                },
                async { authenticationRepository.refreshUserToken(isLogin = false) },
                async { authenticationRepository.fetchPlusId() }
            )

            shortcutManagerDelegate.setAppShortcuts()
            // Redirection is driven only from this observation, so normal launches cannot leave
            // the splash before the startup tasks and the delay finish.
            observeAuthenticationState()
        }

        // External launches handle the redirect intent at once, without waiting for the startup
        // tasks.
        if (fromExternal) {
            handleAuthenticationRedirection(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the ad-closed observer that navigateToExperience may have registered.
        adManager.hasAdBeenClosed.removeObservers(this)
    }

    /**
     * Clears the cached list of stories on app launch
     */
    private fun clearStoryCache() {
        // Builds an update request from a story URI made by StoryHelper and an action code, then
        // hands it to onRequestDataUpdate.
        val bundle = Bundle()
        bundle.putString("key_data_uri", StoryHelper.buildStoryUri("nothing").toString())
        bundle.putInt("key_crud_action", 5)
        onRequestDataUpdate(bundle)
    }

    /**
     * Puts an OnboardingDialogFragment of the given type into android.R.id.content, replacing
     * whatever is there. The first splash-to-onboarding step skips the fades. With addToStack,
     * Back returns to the previous fragment: btnSure adds the info page, so Back shows the welcome
     * page again.
     */
    fun replaceFragment(type: Int, addToStack: Boolean, isSplashToOnboarding: Boolean) {
        val manager = supportFragmentManager
        val fragment = OnboardingDialogFragment.newInstance(type)
        val transaction = manager.beginTransaction()
        if (!isSplashToOnboarding) {
            transaction.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
        if (addToStack) {
            transaction.replace(android.R.id.content, fragment).addToBackStack(null).commit()
        } else {
            transaction.replace(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        /**
         * Holds the most recently created instance. Reading it before any onCreate throws, since
         * it is lateinit.
         */
        lateinit var sActivity: SplashActivity
        const val FRAG_TYPE_WELCOME = 1
        const val FRAG_TYPE_INFO = 2

        private val TAG = SplashActivity::class.java.simpleName

        /**
         * Minimum splash durations applied inside the startup awaitAll.
         */
        private const val OLYMPICS_SPLASH_TIMER_MS = 2300L
        private const val SPORTS_SPLASH_TIMER_MS = 1000L
    }

    override fun OnItemClicked(v: View) {
        showOnboardingInfo(v)
    }

    /**
     * Method to show on boarding information
     *
     * @param v , View
     */
    private fun showOnboardingInfo(v: View) {
        when (v.id) {
            // Both buttons record that the first launch is done in this activity's private
            // preferences, which screenRedirection reads. MainActivity2 is started only while
            // resumed, but the activity finishes either way.
            R.id.btnGetStarted, R.id.btnLater -> {
                /**
                 * onBoarding dialog will be shown
                 *  only on first app launch
                 */
                val preferences = getPreferences(Context.MODE_PRIVATE)
                preferences.edit().putBoolean(Constants.FIRST_LAUNCH, false).apply()
                if (isActivityResumed()) {
                    startActivity(Intent(this, MainActivity2::class.java))
                }
                finish()
            }

            R.id.btnSure -> replaceFragment(FRAG_TYPE_INFO, true, false)
        }
    }

    /**
     * Redirects the user to appropriate experience based on
     * olympic feature flags and their values
     */
    private fun navigateToExperience() {
        // Without a stored Paralympics toggle the user goes to the Entry screen first
        if (olympicsRepository.isParalympicsFlagEnabled && !olympicsRepository.containsParalympicsToggle()) {
            with(Intent(this, EntryActivity::class.java)) {
                navigate(this)
            }
        } else {
            // Reached when the Paralympics flag is off or a toggle is already stored. For example,
            // flag on with no stored toggle goes to EntryActivity, while flag on with a stored
            // toggle comes here.
            val olympicsExperienceEnabled = olympicsRepository.isOlympicsExperienceEnabled
            with(Intent(this, MainActivity2::class.java)) {
                putExtra("extra_olympics_toggle", olympicsExperienceEnabled)

                // When the show call reports true, navigation waits for the ad-closed event.
                // contentIfNotHandled yields each event only once, so one close triggers one
                // navigation.
                if (adManager.showOlympicsInterstitialAd(this@SplashActivity, isOlympicsFlagEnabled && !hideAds)) {
                    adManager.hasAdBeenClosed.observe(this@SplashActivity) {
                        it.contentIfNotHandled?.let {
                            navigate(this)
                        }
                    }
                } else {
                    navigate(this)
                }
            }
        }
    }

    /**
     * Starts new activity as well as it finishes the current activity
     * @param intent Intent
     */
    private fun navigate(intent: Intent) {
        // Finishes the splash before starting the target so it is not left behind, then applies a
        // fade transition.
        finish()
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Handles user specific features with respect to the authentication process
     */
    private fun observeAuthenticationState() {
        // launchWhenStarted pauses collection while the activity is not started. Initial and
        // Loading are ignored. Authenticated or NotEnabled redirect. UnAuthenticated shows the
        // login fragment only when the remote flag is set. Collection continues, so every later
        // qualifying state redirects again.
        lifecycleScope.launchWhenStarted {
            settingsVm.authenticationState.collect { state ->
                if (state !is AuthenticationState.Initial && state != AuthenticationState.Loading) {
                    if (state is AuthenticationState.Authenticated || state is AuthenticationState.NotEnabled) {
                        screenRedirection(fromExternal)
                    } else if (state is AuthenticationState.UnAuthenticated) {
                        if (isMandatoryAuthenticationRemoteFlagEnabled()) requireLogin() else screenRedirection(fromExternal)
                    }
                }
            }
        }
    }

    /**
     * Gets (Mandatory Authentication Remote) is enabled or not
     */
    internal fun isMandatoryAuthenticationRemoteFlagEnabled(): Boolean {
        // A missing config, such as before any remote config has been persisted, counts as not
        // mandatory.
        val config = remoteAppConfigRepository.get()
        return config?.isMandatoryAuthenticationEnabled ?: false
    }

    /**
     * Shows require Login screen to (Login / Creating Account)
     */
    internal fun requireLogin() {
        // Replaces the content without a back stack entry, so Back does not reveal the splash or
        // onboarding beneath it.
        val manager = supportFragmentManager
        val fragment = RequireLoginFragment.newInstance()
        val transaction = manager.beginTransaction()
        transaction.replace(android.R.id.content, fragment).commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only take fromExternal from the new intent if it's not already set to true
        if (!fromExternal) {
            fromExternal = intent.getBooleanExtra("is_external", false)
        }
        // Every new intent is processed. One without the authenticate host only records an auth
        // exception.
        handleAuthenticationRedirection(intent)
    }

    /**
     * When user is redirected to the app with an authentication token,
     * it handles the token which is in the intent data
     * @param intent Intent
     */
    private fun handleAuthenticationRedirection(intent: Intent) {
        val data = intent.data
        val host = data?.host
        // The URI host must be exactly authenticate; anything else, including no data, takes the
        // final else branch.
        if (data != null && !host.isNullOrEmpty() && host == "authenticate") {
            CbcTracking.trackAuthEvent(
                "callback_received_authenticationSession",
                "Callback received back from custom tab with host"
            )
            // Without a token nothing is updated and no redirect happens, so the user stays on the
            // current screen.
            val token = data.getQueryParameter("token")
            if (token != null) {
                // Update LoginRadius User Access Token
                mainViewModel.updateLoginRadiusUserToken(token)
                mainViewModel.fetchUserTier()
                // This refresh is fire-and-forget, and screenRedirection below does not wait for
                // it.
                lifecycleScope.launch(Dispatchers.IO) {
                    authenticationRepository.refreshUserToken(isLogin = true)
                }
                // The mere presence of success-signup, with any value, marks a sign-up.
                val isSignUp = data.getQueryParameter("success-signup")
                if (isSignUp != null) {
                    CbcTracking.trackAuthEvent(
                        "success_sign_up",
                        "The user has signed up successfully"
                    )
                    // The comparison is case-sensitive, so signup-social=true counts as social but
                    // signup-social=TRUE does not, and a missing value means false.
                    val isSocialSignUp =
                        data.getQueryParameter("signup-social")?.equals("true", false)
                            ?: false
                    if (isSocialSignUp) {
                        CbcTracking.trackAuthEvent(
                            "success_signupSocial_authenticationSession",
                            "The user did social sign up"
                        )
                    }
                    mainViewModel.loadUserDataAndPlusId(newSignUp = true, isSocialSignUp = isSocialSignUp)
                    screenRedirection(fromExternal)
                } else {
                    CbcTracking.trackAuthEvent(
                        "success_sign_in",
                        "The user is signing into the app"
                    )
                    mainViewModel.loadUserDataAndPlusId(newSignUp = false)
                    screenRedirection(fromExternal)
                }
            } else {
                CbcTracking.recordAuthException(
                    TAG,
                    CustomAuthException(
                        "Cannot find token in the redirect.",
                        "token_missing_authenticationSession"
                    )
                )
            }
        } else {
            CbcTracking.recordAuthException(
                TAG,
                CustomAuthException(
                    "Host is null, empty or does not match the intended host",
                    "host_missing_authenticationSession"
                )
            )
        }
    }

    /**
     * Click listener for users to create account or Sign in, then it will redirect them to the browser
     * @param v View
     */
    override fun onRequiredLoginItemClick(v: View?) {
        // Both buttons open the account page in a custom tab whose return address uses the
        // authenticate callback that handleAuthenticationRedirection handles when it arrives back
        // through onNewIntent.
        when (v?.id) {
            R.id.btnCreateAccount -> {
                CustomTab.openCustomTab(
                    this,
                    "https://www.broadcaster.example/account/signup?returnto=sportsapp://authenticate&referrer=sportsapp://authenticate&webview=true&mobile=true&didomiConfig.notice.enable=false"
                )
            }
            R.id.btnSignIn -> {
                CustomTab.openCustomTab(
                    this,
                    "https://www.broadcaster.example/account/login?didomiConfig.notice.enable=false&returnto=sportsapp://authenticate&referrer=sportsapp://authenticate&webview=true&mobile=true"
                )
            }
        }
    }

    /**
     * Redirect user to main activity screen or to onboarding
     * @param fromExternal Boolean
     */
    internal fun screenRedirection(fromExternal: Boolean = false) {
        // External callers receive RESULT_OK with an empty intent and the splash closes without
        // any navigation.
        if (fromExternal) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        } else {
            val preferences = getPreferences(Context.MODE_PRIVATE)
            // Defaults to true until a button on the onboarding screen writes false. The welcome
            // page appears only when the Paralympics flag is off. For example, a first launch with
            // Paralympics on goes straight to navigateToExperience.
            val showOnBoarding = preferences.getBoolean(Constants.FIRST_LAUNCH, true)
            if (showOnBoarding && !isParalympicsFlagEnabled) {
                replaceFragment(FRAG_TYPE_WELCOME, false, true)
            } else {
                navigateToExperience()
            }
        }
    }
}
