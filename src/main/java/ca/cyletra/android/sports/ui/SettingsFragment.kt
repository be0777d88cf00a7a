/*
 * Shows the settings screen as a fragment, handing most switches, containers, the seek bar and the
 * text preview to a shared settings delegate while it handles the account section itself. Views
 * are inflated in onCreateView and wired in onViewCreated, which also sends a page-load tracking
 * event. Each resume reloads the authentication state, and the collector started in onViewCreated
 * switches the sign-in button, profile block and account rows to match it. Signing out goes
 * through a confirmation dialog, then clears the token, records the event, stops playback and
 * restarts the app from the splash screen.
 */
package ca.cyletra.android.sports.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ca.cyletra.android.customtab.CustomTab
import ca.cyletra.android.data.viewmodel.AuthenticationState
import ca.cyletra.android.data.viewmodel.SettingsViewModel
import ca.cyletra.android.databinding.ActivitySettingsRefreshDefaultLayoutBinding
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.settings.SettingsDelegate
import ca.cyletra.android.sports.R
import ca.cyletra.android.ui.WebViewActivity
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import ca.cyletra.core.AppConfig
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment(R.layout.activity_settings_refresh_default_layout) {

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: ActivitySettingsRefreshDefaultLayoutBinding? = null
    private val binding get() = _binding!!

    /**
     * Resolved from Koin when the fragment is constructed, not lazily.
     */
    private val appConfig: AppConfig = getKoin().get()
    private val viewModel: SettingsViewModel by viewModel()

    /**
     * Lazy because requireActivity throws before the fragment is attached; it is first read in
     * initializeViews, from onViewCreated.
     */
    private val settingsDelegate: SettingsDelegate by lazy {
        SettingsDelegate(requireActivity(), appConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivitySettingsRefreshDefaultLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initialize is the only call here that passes views to the delegate, so it runs before
        // the three listener setups, which take no view arguments.
        initializeViews()
        setOnClickListeners()
        setOnCheckChangeListeners()
        settingsDelegate.setOnSeekBarChangeListener()

        // launchWhenStarted holds the collector until STARTED, which comes before onResume, so the
        // state produced by loadUser's first call is collected.
        observeAuthenticationState()

        trackDALEvent("LOADED")
    }

    private fun initializeViews() {
        // All view parameters are positional, so the order here must match the delegate's
        // initialize signature exactly. Three slots are passed as null, and the last argument is a
        // theme constant rather than a view.
        settingsDelegate.initialize(
            binding.compactThemeSwitch,
            binding.textSizeSwitch,
            binding.audioPlaybackSwitch,
            binding.inAppUpdateSwitch,
            binding.compactThemeSwitchContainer,
            binding.audioPlaybackSwitchContainer,
            binding.inAppUpdateContainer,
            binding.feedbackContainer,
            binding.olympicsFeedbackContainer,
            binding.politicalAdsRegistryContainer,
            binding.accessibilityContainer,
            binding.journalisticPracticesContainer,
            binding.correctionsClarificationsContainer,
            null,
            null,
            null,
            binding.copyrightText,
            binding.phoneStyleSwitch,
            binding.phoneStyleContainer,
            binding.textSizeSwitchContainer,
            binding.textSizeSettingsContainer,
            binding.seekBar,
            binding.headline,
            binding.sampleText,
            binding.swipeSwitch,
            binding.swipeSwitchContainer,
            binding.userId,
            CbcUtils.CURRENT_THEME_OLYMPICS
        )
    }

    private fun setOnClickListeners() {
        settingsDelegate.setOnClickListeners()
        // This cast throws ClassCastException if the fragment is hosted by any activity other than
        // OverlayFragmentLaunchActivity.
        binding.aboutUsContainer.setOnClickListener {
            (requireActivity() as OverlayFragmentLaunchActivity).loadAboutPage()
        }

        binding.signInButton.setOnClickListener {
            // The query's return targets use the app's own scheme, which is how control comes back
            // to the app after login in the custom tab.
            CustomTab.openCustomTab(
                requireContext(),
                "https://broadcaster.example/account/login?didomiConfig.notice.enable=false&returnto=cbcsports://authenticate&referrer=cbcsports://authenticate&webview=true&mobile=true"
            )
        }

        binding.manageCbcProfileContainer.setOnClickListener {
            WebViewActivity.showWebViewElseToastOnError(
                "https://broadcaster.example/account/profile",
                view?.context,
                null
            )
        }

        binding.signOutContainer.setOnClickListener {
            // Sign-out never runs straight from the click; it waits for the dialog's positive
            // button.
            showSignedOutDialog()
        }

        binding.deleteAccountContainer.setOnClickListener {
            WebViewActivity.showWebViewElseToastOnError("https://help.broadcaster.example/hc/en-ca/articles/217732637-Can-I-delete-my-Account-", view?.context, null)
        }
    }

    private fun setOnCheckChangeListeners() {
        settingsDelegate.setOnCheckChangeListeners()
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable in touch mode and hold focus, or the key listener below
        // is not called.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // A back release finishes the whole host activity rather than just this fragment. The
        // listener returns false for every key, so no event is marked consumed.
        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                requireActivity().finish()
            }
            false
        }
        // Reloading on every resume lets the account section reflect a login completed in the
        // custom tab while this fragment was paused.
        loadUser()
    }

    private fun loadUser() {
        viewModel.loadAuthenticationState()
    }

    /**
     * Scoped to the view lifecycle, so collection ends with the view and the binding is never read
     * after _binding is cleared.
     */
    private fun observeAuthenticationState() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        viewModel.authenticationState.collect { state ->
            when (state) {
                is AuthenticationState.Initial, AuthenticationState.Loading -> {
                    // no-op
                }
                is AuthenticationState.Authenticated -> {
                    binding.signInButton.gone()
                    binding.profileLayout.visible()
                    binding.accountLabel.gone()
                    binding.nameLabel.text = state.authenticatedUser.name
                    binding.initialsLabel.text = state.authenticatedUser.initials
                    binding.emailLabel.text = state.authenticatedUser.email
                    showOrHideAccountSettings(View.VISIBLE)
                }
                is AuthenticationState.UnAuthenticated -> {
                    binding.accountLabel.visible()
                    binding.signInButton.visible()
                    binding.profileLayout.gone()
                    showOrHideAccountSettings(View.GONE)
                }
                is AuthenticationState.NotEnabled -> {
                    binding.accountLabel.gone()
                    binding.signInButton.gone()
                    binding.profileLayout.gone()
                    binding.accountLine.gone()
                    showOrHideAccountSettings(View.GONE)
                }
            }
        }
    }

    /**
     * Applies one visibility to every account-settings row: VISIBLE for Authenticated and GONE for
     * UnAuthenticated and NotEnabled.
     */
    private fun showOrHideAccountSettings(visibility: Int) {
        binding.line3.visibility = visibility
        binding.cbcAccountSettingsLabel.visibility = visibility
        binding.manageCbcProfileContainer.visibility = visibility
        binding.signOutContainer.visibility = visibility
        binding.deleteAccountContainer.visibility = visibility
    }

    /**
     * Any event string other than the two handled cases still sends an empty bundle.
     */
    private fun trackDALEvent(event: String) {
        val bundle = Bundle()
        when (event) {
            "SIGNED OUT" -> {
                bundle.putString("event", event)
            }
            "LOADED" -> {
                bundle.putString("event", event)
                // Only LOADED carries the page classification fields, while SIGNED OUT sends just
                // the event name.
                bundle.putString("contentarea", getString(R.string.tracking_product))
                bundle.putString("contenttype", getString(R.string.tracking_content_type_index))
                bundle.putString("subsection1", getString(R.string.tracking_settings_page))
                bundle.putString(
                    "feature_name_serialized",
                    getString(R.string.tracking_settings_page)
                )
            }
        }
        CbcTracking.trackState(requireActivity(), bundle)
    }

    private fun showSignedOutDialog() {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user must
        // choose cancel or sign out.
        AlertDialog.Builder(requireContext(), R.style.CbcAlertDialog)
            .setTitle(resources.getString(R.string.sign_out_header_text))
            .setCancelable(false)
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .setPositiveButton(resources.getString(R.string.sign_out)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                signOut()
            }
            .create()
            .show()
    }

    private fun signOut() {
        viewModel.invalidateUserToken()
        trackDALEvent("SIGNED OUT")
        MainActivity2().updateMandatoryAuthenticationLastSeenPref()
        PlayerManager.getInstance(
            requireContext()
        )
            .stopPlayerAfterSignOut()
        // Finishes every activity in this task's affinity, then starts the splash activity in a
        // new task. requireActivity still succeeds here because the activity is only marked
        // finishing, not yet destroyed.
        ActivityCompat.finishAffinity(requireActivity())
        Intent(requireActivity(), SplashActivity::class.java)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            .also {
                startActivity(it)
            }
    }

    override fun onStop() {
        super.onStop()
        // Text-size preferences are saved only when the host is finishing, for example after the
        // back handler in onResume; a stop for any other reason, such as switching apps, saves
        // nothing.
        if (requireActivity().isFinishing) {
            settingsDelegate.setTextSizePreferences()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding because the fragment can outlive its view, and keeping the reference
        // would hold on to the destroyed view hierarchy.
        _binding = null
    }
}
