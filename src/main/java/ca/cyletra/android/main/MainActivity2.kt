/*
 * Hosts the app's main screen. It picks a theme from a launch extra, inflates the layout and hands
 * navigation, menus, the drawer and action modes to a MainDelegate built by an injected factory.
 * onCreate wires up the view models, the cast context, the player and the mini-player, then starts
 * observers whose events can recreate the activity, relaunch it with another theme, or show
 * dialogs and tooltips. Navigation requests from extras, dialogs and activity results all go
 * through handleNavDetails, which wraps them in a NavAction for the injected handler. Several
 * one-time dialogs are gated by flags kept in preferences.
 */
package ca.cyletra.android.main

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import ca.cyletra.android.R
import ca.cyletra.android.bucket.navigation.ScreenNavDetails
import ca.cyletra.android.cast.CbcCastUtils
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.customtab.CustomTab
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.data.repository.TooltipState
import ca.cyletra.android.data.service.CategorySubscriber
import ca.cyletra.android.data.viewmodel.AuthenticationState
import ca.cyletra.android.databinding.ActivityMain2Binding
import ca.cyletra.android.listen.ListenRepository
import ca.cyletra.android.main.delegates.MainDelegate
import ca.cyletra.android.model.MediaItem
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.player.ui.MiniMediaFragment
import ca.cyletra.android.player.utils.MediaAction
import ca.cyletra.android.player.utils.MiniMediaDelegate
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.saved.navigation.SavedNavDetails
import ca.cyletra.android.settings.UserSettingNavDetails
import ca.cyletra.android.ui.ScrollViewModel
import ca.cyletra.android.ui.TextSettingsActivity
import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.ui.UpcomingMandatoryAuthenticationDialog
import ca.cyletra.android.ui.liveradio.LiveRadioDialogFragment
import ca.cyletra.android.ui.sportsappdeprecation.SportsAppDeprecationDialog
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.Injector
import ca.cyletra.android.utils.TAG
import ca.cyletra.android.utils.UpcomingMandatoryAuthenticationUtils
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.isChromecastAllowed
import ca.cyletra.android.utils.resolveThemedAttr
import ca.cyletra.android.utils.visible
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.getKoin
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.launch

/**
 * Implements NavDetailsHandler and MiniMediaListener, so navigation requests and mini-player media
 * actions can be passed to this activity through those interfaces.
 */
@Suppress("TooManyFunctions")
class MainActivity2 : TextSettingsActivity(), NavDetailsHandler, MiniMediaFragment.MiniMediaListener {

    /**
     * Assigned in onCreate after super.onCreate. Most later callbacks use it, so it must not be
     * touched before that point.
     */
    private lateinit var delegate: MainDelegate
    /**
     * Screen name read from the launch intent. onResume uses it once and then sets it to null, so
     * later resumes do not navigate to it again.
     */
    private var pathToNavigateToScreen: String? = null
    /**
     * Resolved from Koin when the instance is constructed, which is before onCreate. Its fragment
     * factory must therefore exist before fragments are restored.
     */
    private val deps: Dependencies = getKoin().get()
    private val cbcSharedPreferences: CbcSharedPreferences = getKoin().get()
    private val cbcPreferenceManager: CbcPreferenceManager = getKoin().get()
    /**
     * Overwritten in onCreate from "extra_olympics_toggle" (false when absent). The
     * enableOlympicsTheme observer compares it with incoming values to decide whether to relaunch.
     */
    private var isOlympicsEnabled = true
    /**
     * Filled asynchronously by the live-radio fetch in onCreate. playMediaItem reads it.
     */
    private lateinit var liveRadioMediaItem: MediaItem
    private lateinit var mainViewModel: MainViewModel
    private lateinit var scrollViewModel: ScrollViewModel
    /**
     * True from onRestoreInstanceState until the next onPause.
     */
    private var isRestoredInstanceState = false
    /**
     * Null when the Cast API is unavailable. The mini-media delegate receives it either way.
     */
    private var castContext: CastContext? = null
    private var playerManager: PlayerManager? = null
    private lateinit var miniMediaDelegate: MiniMediaDelegate

    /**
     * The setter is private, but the getter is public, so the tooltip helpers can reach the views
     * through the activity they are given.
     */
    lateinit var binding: ActivityMain2Binding
        private set
    private lateinit var castIcon: MenuItem
    /**
     * The listen-radio menu item. onCreateOptionsMenu always hides it.
     */
    private var menuItem: MenuItem? = null
    private var liveRadioDialog: LiveRadioDialogFragment? = null

    private val remoteAppConfigRepository: RemoteAppConfigRepository =
        KoinJavaComponent.get(RemoteAppConfigRepository::class.java)

    private val upcomingMandatoryAuthenticationUtils: UpcomingMandatoryAuthenticationUtils =
        KoinJavaComponent.get(UpcomingMandatoryAuthenticationUtils::class.java)
    private var upcomingMandatoryAuthenticationDialog: UpcomingMandatoryAuthenticationDialog? = null

    /**
     * Holds the onboarding flag that decides whether authentication state is observed.
     */
    private val legacyPrefs: SharedPreferences = cbcSharedPreferences.legacyPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because the fragment manager restores saved fragments during
        // that call and needs the factory to build them.
        supportFragmentManager.fragmentFactory = deps.fragmentFactory
        // Scoped to this activity, so the same instance is returned after a configuration change.
        scrollViewModel = ViewModelProvider(
            this,
            KoinJavaComponent.get(ScrollViewModel.Factory::class.java),
        ).get(ScrollViewModel::class.java)
        mainViewModel = ViewModelProvider(
            this,
            KoinJavaComponent.get(MainViewModel.Factory::class.java),
        ).get(MainViewModel::class.java)
        // The theme observer below puts this same extra on the intent when it relaunches the
        // activity.
        isOlympicsEnabled = intent.getBooleanExtra("extra_olympics_toggle", false)
        pathToNavigateToScreen = intent.getStringExtra("extra_navigate_screen")

        // Called before super.onCreate and before inflation, so every inflated view uses the
        // chosen theme.
        setTheme(deps.themedContent.getCurrentTheme(isOlympicsEnabled))

        super.onCreate(savedInstanceState)
        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        delegate = deps.delegateFactory.create(this, isOlympicsEnabled)
        // Instantiating fields
        castContext = if (CbcCastUtils.isCastApiAvailable(this)) {
            CastContext.getSharedInstance(this)
        } else {
            null
        }

        playerManager = PlayerManager.getInstance(this)
        miniMediaDelegate = MiniMediaDelegate.create(
            this,
            castContext,
            true,
            R.id.bottomNavigationView,
        )
        // the live-radio card's stream: the listen API's live streams
        lifecycleScope.launch {
            // Takes the first live stream from the response. If data is null or empty, nothing is
            // stored.
            getKoin().get<ListenRepository>().getLiveRadio().data?.firstOrNull()?.let(::setLiveRadioMediaItem)
        }

        // Runs only on a fresh start. After a recreation, onRestoreInstanceState calls
        // setUpNavigation(true) instead, so navigation is set up once per creation.
        if (savedInstanceState == null) {
            setUpNavigation(isRestoredState = false)
        }
        CbcUtils.sBackFromVideo = false
        loadMembershipData()
        observeViewModel()
        delegate.launchNotificationPermission()
        mainViewModel.checkForInAppUpdate()

        // The authentication observer starts only when the onboarding flag is stored as true.
        if (isSportsAppAndHasSeenOnboardingAlert()) {
            observeAuthenticationState()
        }
        showSportsDeprecationMessages()
        // Handle deeplink
        intent.getStringExtra("deeplinkDrawer")?.let {
            handleNavDetails(
                UserSettingNavDetails(UserSetting.fromName(it)),
            )
        }
    }

    private fun showLiveRadioDialog() {

        // Shows at most once. Both answers mark it as shown, and the dialog cannot be cancelled,
        // so a choice is always recorded. Confirming also navigates to the "Local" screen.
        if (!cbcSharedPreferences.liveRadioDialogShown()) {
            liveRadioDialog = LiveRadioDialogFragment(this) { confirmed ->
                if (confirmed) {
                    handleNavDetails(ScreenNavDetails("Local"))
                }
                cbcSharedPreferences.setLiveRadioDialogShown(true)
            }
            liveRadioDialog?.setCancelable(false)
            liveRadioDialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the session stories counter and dismisses the live-radio dialog, if one exists,
        // as the activity goes away.
        Injector.provideSessionStoriesCounter(this).resetCounter()
        liveRadioDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, after the consent callback described below.
        updateAlertsRecommendedForYou(getKoin().get<CategorySubscriber>())
        mainViewModel.checkForInAppReview()
        // The screen name is cleared after use, so only the first resume after launch navigates.
        pathToNavigateToScreen?.let { screenName -> navigateToScreen(screenName) }
        pathToNavigateToScreen = null
    }

    private fun updateAlertsRecommendedForYou(categorySubscriber: CategorySubscriber) {
        // Waits for consent initialization to finish. If the user has not opted in to personalized
        // content and "recommended_notifications" is among the added alerts, it calls
        // removeThenRegisterAlerts with that key. In every other case it does nothing.
        CbcApplication.cmpDelegate.getCallbackAfterCmpInitializationFinished {
            if (!CbcApplication.cmpDelegate.isUserOptedInToPersonalizedContent() &&
                categorySubscriber.getAddedAlerts().contains("recommended_notifications")
            ) {
                categorySubscriber.removeThenRegisterAlerts("recommended_notifications")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        CbcUtils.sBackFromVideo = false
        // Clears the restored-state marker, so it only describes the current visible session.
        isRestoredInstanceState = false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isRestoredInstanceState = true
        // Sets up navigation in restored mode, replacing the call onCreate skips when
        // savedInstanceState is not null.
        setUpNavigation(isRestoredState = true)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is handled in order. If the drawer was open, closing it consumes the press.
        // Otherwise, search mode navigates up. Only when neither applies does the default handling
        // run.
        if (!delegate.closeDrawer()) {
            if (delegate.isInSearchMode) {
                delegate.navigateUp()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return delegate.navigateUp()
    }

    private fun setUpNavigation(isRestoredState: Boolean) {
        // Reselecting a tab that has nothing to pop scrolls the current list to the top through
        // the shared ScrollViewModel.
        delegate.setUpNavigation(
            isRestoredState = isRestoredState,
            lifecycleOwner = this,
            fragmentManager = supportFragmentManager,
            containerId = R.id.fragmentContainerView,
            intent = intent,
            onItemReselectedWithNoPop = scrollViewModel::scrollToTop,
        )
    }

    override fun onSupportActionModeStarted(mode: ActionMode) {
        super.onSupportActionModeStarted(mode)
        delegate.onActionModeStarted()
    }

    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
        delegate.onActionModeFinished()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.main, menu)

        castIcon = menu.findItem(R.id.cast)

        // Remote config decides whether the cast button is used. When it is not allowed, the cast
        // item stays in the menu but is hidden.
        val shouldDisplayChromeCast = isChromecastAllowed(remoteAppConfigRepository.get())
        if (shouldDisplayChromeCast) {
            logger.d(TAG, "Feature flag chromecast allowed")
            CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.cast)
        } else {
            logger.d(TAG, "Feature flag chromecast not allowed")
            castIcon.isVisible = false
        }
        // The delegate is told to hide the radio icon, and the listen-radio item is then hidden
        // here as well.
        delegate.setUpMenu(menu, hideRadioIcon = true)
        menuItem = menu.findItem(R.id.listenRadio)
        menuItem?.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The delegate gets the first chance. The framework handles the item only when the
        // delegate returns false.
        return delegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
    }

    override fun handleNavDetails(navDetails: NavDetails) {
        // With no current nav controller, the request is silently dropped.
        val controller = delegate.currentNavController()
        controller?.let {
            val action = NavAction(this, controller, { delegate.selectItem(it) }, navDetails)
            // A handler that returns false makes require throw IllegalArgumentException, naming
            // the unhandled details.
            require(deps.navActionHandler.handle(action)) { "NavActionHandler couldn't handle $navDetails" }
        }
    }

    /**
     * Each event is read through getContentIfNotHandled and acted on only when that call returns a
     * non-null value.
     */
    private fun observeViewModel() {
        mainViewModel.recreations.observe(
            this,
            { event ->
                if (event.getContentIfNotHandled() != null) {
                    recreate()
                }
            },
        )
        mainViewModel.inAppRatingEvent.observe(
            this,
            { event ->
                if (event.getContentIfNotHandled() != null) {
                    delegate.launchInAppReview()
                }
            },
        )

        mainViewModel.inAppUpdateRemoteConfigEvent.observe(
            this,
            { event ->
                event.getContentIfNotHandled()?.let {
                    delegate.setupInAppUpdate(it)
                }
            },
        )

        // distinctUntilChanged drops repeated equal events. Example: the activity runs with false
        // and true arrives. It then stores the global theme flag, finishes, and starts a new
        // instance with the extra set to true, so that instance's setTheme picks the other theme.
        // Fade animations replace the default transition.
        mainViewModel.enableOlympicsTheme.distinctUntilChanged().observe(
            this,
            { event ->
                event.getContentIfNotHandled()?.let {
                    if (it != this.isOlympicsEnabled) {
                        CbcUtils.CURRENT_THEME_OLYMPICS = it
                        intent = Intent(this, MainActivity2::class.java).putExtra("extra_olympics_toggle", it)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                }
            },
        )

        mainViewModel.membershipSessionState.observe(
            this,
            { event ->
                if (event.getContentIfNotHandled()?.authenticatedUser != null) {
                    showSuccessfulAccountCreationDialog()
                }
            },
        )
        mainViewModel.tooltipState.observe(
            this,
            { state ->
                when (state) {
                    TooltipState.None -> hidePersistentToggleTooltip(this)
                    TooltipState.SwitchToOlympicsTooltip ->
                        renderPersistentToggleTooltip(
                            state,
                            this,
                            getString(R.string.olympics_switcher_tooltip_text),
                        )

                    TooltipState.SwitchToSportsTooltip ->
                        renderPersistentToggleTooltip(
                            state,
                            this,
                            getString(R.string.sports_switcher_tooltip_text),
                        )

                    else -> {}
                }
            },
        )
    }

    private fun renderPersistentToggleTooltip(
        state: TooltipState,
        activity: MainActivity2,
        toolTipText: String,
    ) {
        // Only non-Olympics tooltip states darken the status and navigation bars. Clicking the
        // tooltip reports the state back to the view model.
        if (state != TooltipState.SwitchToOlympicsTooltip) {
            activity.window.statusBarColor = ContextCompat
                .getColor(
                    activity,
                    R.color.transparent_black_hex_8,
                )
            activity.window.navigationBarColor = ContextCompat
                .getColor(
                    activity,
                    R.color.transparent_black_hex_8,
                )
        }

        activity.binding.toolTip.set(toolTipText) {
            activity.mainViewModel.tooltipClicked(state)
        }

        activity.binding.persistentToggleTooltipOverlay.visible()
    }

    private fun hidePersistentToggleTooltip(activity: MainActivity2) {
        // Restores the status bar color from the theme's colorPrimary attribute.
        activity.window.statusBarColor = activity.resolveThemedAttr(R.attr.colorPrimary)
        activity.binding.persistentToggleTooltipOverlay.gone()
    }

    private fun navigateToScreen(screenName: String) {
        handleNavDetails(ScreenNavDetails(screenName))
    }

    private fun loadMembershipData() {
        mainViewModel.fetchUserTier()
    }

    private fun handleAuthenticationRedirection(intent: Intent) {
        val uri = intent.data
        val host = uri?.host

        // Acts only when the intent's data host is exactly "authenticate". Any other data is just
        // logged.
        if (!host.isNullOrEmpty() && host == "authenticate") {
            val token = uri?.getQueryParameter("token")

            if (token != null) {
                mainViewModel.updateLoginRadiusUserToken(token)
                mainViewModel.fetchUserTier()
                // The presence of success-signup marks a new sign-up, and signup-social must equal
                // "true" exactly. Example: token=abc with success-signup and signup-social=true
                // stores the token, fetches the tier and loads data as a social sign-up, with no
                // snackbar. Without success-signup, the user is treated as signed in and a
                // snackbar is shown.
                if (uri?.getQueryParameter("success-signup") != null) {
                    val isSocialSignup = uri?.getQueryParameter("signup-social") == "true"
                    mainViewModel.loadUserDataAndPlusId(newSignUp = true, isSocialSignUp = isSocialSignup)
                } else {
                    mainViewModel.loadUserDataAndPlusId(newSignUp = false)
                    showSignedInSnackBar()
                }
            } else {
                logger.e(TAG, "Cannot find token in the redirect.")
            }
        } else {
            logger.e(TAG, "Host is null, empty or does not match the intended host")
        }
    }

    private fun showSuccessfulAccountCreationDialog() {
        val textDialogMessage = getString(R.string.thank_you_header_text)
        val logoDialog = ResourcesCompat.getDrawable(resources, R.drawable.logo_cbc, theme)
        val colorDialogBackground = ResourcesCompat.getColor(resources, R.color.cbcSignIn, theme)

        // The dialog cannot be cancelled, so it closes only through its own controls.
        CustomDialogFragment(textDialogMessage, logoDialog, colorDialogBackground).apply {
            isCancelable = false
        }.show(
            supportFragmentManager,
            "CustomDialogFragment",
        )
    }

    private fun showSignedInSnackBar() {
        val parentLayout: View = findViewById(android.R.id.content)
        val signInSnackBarMsg = getString(R.string.sign_in_confirmation)
        Snackbar.make(parentLayout, signInSnackBarMsg, Snackbar.LENGTH_LONG).show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The sign-in redirect is processed before the delegate sees the intent.
        handleAuthenticationRedirection(intent)
        delegate.onNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val applicationContext = applicationContext as CbcApplication

        // Save whether "The World This Hour" is playing
        outState.putBoolean(
            "is_the_world_this_hour_playing",
            applicationContext.isTwthPlaying(),
        )

        super.onSaveInstanceState(outState)
    }

    /**
     * Groups the collaborators resolved as one object from Koin, which keeps construction-time
     * lookups in one place.
     */
    data class Dependencies(
        val themedContent: ThemedContent,
        val navActionHandler: NavActionHandler,
        val fragmentFactory: FragmentFactory,
        val scrollVmFactory: ScrollViewModel.Factory,
        val mainVmFactory: MainViewModel.Factory,
        val delegateFactory: MainDelegate.Factory,
    )

    override fun handleMediaAction(mediaAction: MediaAction) {
        miniMediaDelegate.handleMediaAction(mediaAction)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK leads to the saved-items screen. Any other result is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            handleNavDetails(SavedNavDetails)
        }
    }

    fun playMediaItem() {
        // The player is initialized with the live-radio item before the mini-player is started, so
        // the mini-player starts with that item loaded.
        playerManager?.initialize(liveRadioMediaItem)
        miniMediaDelegate.startMiniMedia()
    }

    fun setLiveRadioMediaItem(mediaItem: MediaItem) {
        this.liveRadioMediaItem = mediaItem
    }

    // check if the user has already seen the onBoarding alert
    private fun isSportsAppAndHasSeenOnboardingAlert(): Boolean {
        // Returns false when the key has never been written.
        return legacyPrefs.getBoolean(KEY_HAS_SEEN_ONBOARDING, false)
    }

    private fun observeAuthenticationState() {
        // launchWhenStarted suspends collection while the activity is below STARTED, so the pop-up
        // can only appear while the activity is visible.
        lifecycleScope.launchWhenStarted {
            mainViewModel.authenticationState.collect { authenticationState ->
                when (authenticationState) {
                    is AuthenticationState.Initial, AuthenticationState.Loading -> {
                        // do nothing for now
                    }

                    is AuthenticationState.Authenticated, AuthenticationState.NotEnabled -> {
                        // do nothing for now
                    }

                    is AuthenticationState.UnAuthenticated -> {
                        checkAndShowMessage()
                    }
                }
            }
        }
    }

    fun checkAndShowMessage() {
        // A null config or a null flag skips the check entirely.
        val isMandatoryAuthEnabled = remoteAppConfigRepository.get()?.isMandatoryAuthenticationEnabled
        if (isMandatoryAuthEnabled != null) {
            if (upcomingMandatoryAuthenticationUtils.canShowMandatoryAuthenticationPopUp(
                    isMandatoryAuthEnabled,
                    cbcPreferenceManager.mandatoryAuthenticationLastSeenTime,
                )
            ) {
                showUpComingMandatoryAuthenticationPopUp()
                // The time is recorded only after the pop-up is shown, so the next check measures
                // from this display.
                updateMandatoryAuthenticationLastSeenPref()
            }
        }
    }

    private fun showUpComingMandatoryAuthenticationPopUp() {
        // The callback's flags are checked in order and the first true one wins. Hide dismisses
        // the pop-up. Login and sign-up open a custom tab and leave the pop-up in place.
        upcomingMandatoryAuthenticationDialog = UpcomingMandatoryAuthenticationDialog(this) { hidePopup, openLoginScreen, openCreateAccountScreen ->
            when {
                hidePopup -> {
                    upcomingMandatoryAuthenticationDialog?.dismiss()
                }
                openLoginScreen -> {
                    CustomTab.openCustomTab(
                        this,
                        "https://account.example/account/login?didomiConfig.notice.enable=false&returnto=sportsapp://authenticate&referrer=sportsapp://authenticate&webview=true&mobile=true",
                    )
                }
                openCreateAccountScreen -> {
                    CustomTab.openCustomTab(
                        this,
                        "https://account.example/account/signup?returnto=sportsapp://authenticate&referrer=sportsapp://authenticate&webview=true&mobile=true&didomiConfig.notice.enable=false",
                    )
                }
            }
        }
        upcomingMandatoryAuthenticationDialog?.setCancelable(false)
        upcomingMandatoryAuthenticationDialog?.show()
    }

    fun updateMandatoryAuthenticationLastSeenPref() {
        val currentTime = System.currentTimeMillis()
        // Stores wall-clock milliseconds, later compared by canShowMandatoryAuthenticationPopUp.
        cbcPreferenceManager.mandatoryAuthenticationLastSeenTime = currentTime
    }

    private fun showSportsDeprecationMessages() {
        val remoteConfigData = remoteAppConfigRepository.get()
        val isFinalRelease = remoteConfigData?.isFinalRelease

        // The phase follows isFinalRelease: false gives phase 1, true gives phase 2, and a missing
        // config or flag shows nothing. The dialog is gated by whether its key exists, not by its
        // value, and the dialog's callback writes that key.
        when {
            isFinalRelease == false &&
                !cbcSharedPreferences.containsKey("hasUserSeenSportsDeprecationPhase1Dialog") -> {
                val dialog = SportsAppDeprecationDialog(this) {
                    cbcSharedPreferences.putBoolean(
                        "hasUserSeenSportsDeprecationPhase1Dialog",
                        true,
                    )
                }
                dialog.show()
            }

            isFinalRelease == true &&
                !cbcSharedPreferences.containsKey("hasUserSeenSportsDeprecationPhase2Dialog") -> {
                val dialog = SportsAppDeprecationDialog(this) {
                    cbcSharedPreferences.putBoolean(
                        "hasUserSeenSportsDeprecationPhase2Dialog",
                        true,
                    )
                }
                dialog.show()
            }

            else -> {
                // No action needed
            }
        }
    }

    companion object {
        /**
         * Read from the legacy preferences to decide whether authentication state is observed.
         */
        private const val KEY_HAS_SEEN_ONBOARDING = "Onboard Alert"
    }
}
