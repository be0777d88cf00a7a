/*
 * Runs a settings screen from views handed in by a host: it fills switches, a text size seek bar
 * and preview texts from stored preferences, then writes user changes back. initialize must come
 * first, because it assigns every lateinit view field and prefs before initializeViews reads them.
 * The host then calls the three listener-wiring methods. Most switches persist at once through
 * their check listeners, while the seek bar and system-font switch are saved only when
 * setTextSizePreferences is called. Link rows open an external ACTION_VIEW intent or an in-app web
 * view.
 */
package ca.cyletra.android.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.iterator
import androidx.fragment.app.FragmentActivity

import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.player.utils.AudioPlayerService
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.ui.isTablet
import ca.cyletra.android.ui.WebViewActivity
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.DateUtils
import ca.cyletra.android.utils.resolveThemedAttr
import ca.cyletra.android.utils.visible
import ca.cyletra.android.utils.visibleOrGone
import ca.cyletra.android.utils.ZendeskUtils
import ca.cyletra.core.AppConfig

import kotlin.math.roundToInt

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SettingsDelegate(
    private val context: Context,
    private val appConfig: AppConfig
) : KoinComponent {
    /**
     * Every lateinit field here is assigned only in initialize, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var compactSwitch: SwitchCompat
    private lateinit var textSizeSwitch: SwitchCompat
    private lateinit var audioPlaybackSwitch: SwitchCompat
    private lateinit var inAppUpdateSwitch: SwitchCompat
    private lateinit var compactSwitchContainer: ConstraintLayout
    private lateinit var audioPlaybackSwitchContainer: ConstraintLayout
    private lateinit var inAppUpdateSwitchContainer: ConstraintLayout
    private lateinit var feedbackContainer: ConstraintLayout
    /**
     * Nullable rows may be absent from the layout; every use goes through a safe call, so a
     * missing row is simply skipped.
     */
    private var olympicsFeedbackContainer: ConstraintLayout? = null
    private lateinit var politicalAdsRegistryContainer: ConstraintLayout
    private lateinit var accessibilityContainer: ConstraintLayout
    private lateinit var journalisticPracticesContainer: ConstraintLayout
    private lateinit var correctionsClarificationsContainer: ConstraintLayout
    private var privacyPreferencesContainer: ConstraintLayout? = null
    private var privacyNoticeContainer: ConstraintLayout? = null
    private var termsOfUseContainer: ConstraintLayout? = null
    private lateinit var copyrightText: TextView
    private lateinit var phoneStyleSwitch: SwitchCompat
    private lateinit var phoneStyleContainer: ConstraintLayout
    private lateinit var textSizeSwitchContainer: ConstraintLayout
    private lateinit var textSizeSettingsContainer: ConstraintLayout
    private lateinit var seekBar: SeekBar
    private lateinit var headlineText: TextView
    private lateinit var sampleText: TextView
    private lateinit var swipeStorySwitch: SwitchCompat
    private lateinit var swipeStoryContainer: ConstraintLayout
    private var isOlympicsTheme: Boolean? = true
    private lateinit var debugVisitorIdTextView: TextView
    /**
     * Base sizes in sp for the preview texts at seek bar progress 0; setTextSize scales them up
     * from here.
     */
    private val defaultHeadlineTextSize = 20F
    private val defaultSampleTextSize = 16F
    /**
     * Readable from outside but assigned only inside initialize.
     */
    lateinit var prefs: CbcSharedPreferences
        private set

    /**
     * Created on first access, which in initializeViews is the in-app update switch read.
     */
    private val prefManager by lazy {
        CbcPreferenceManager(context)
    }

    fun initialize(
        compactSwitch: SwitchCompat,
        textSizeSwitch: SwitchCompat,
        audioPlaybackSwitch: SwitchCompat,
        inAppUpdateSwitch: SwitchCompat,
        compactSwitchContainer: ConstraintLayout,
        audioPlaybackSwitchContainer: ConstraintLayout,
        inAppUpdateSwitchContainer: ConstraintLayout,
        feedbackContainer: ConstraintLayout,
        olympicsFeedbackContainer: ConstraintLayout?,
        politicalAdsRegistryContainer: ConstraintLayout,
        accessibilityContainer: ConstraintLayout,
        journalisticPracticesContainer: ConstraintLayout,
        correctionsClarificationsContainer: ConstraintLayout,
        privacyPreferencesContainer: ConstraintLayout?,
        privacyNoticeContainer: ConstraintLayout?,
        termsOfUseContainer: ConstraintLayout?,
        copyrightText: TextView,
        phoneStyleSwitch: SwitchCompat,
        phoneStyleContainer: ConstraintLayout,
        textSizeSwitchContainer: ConstraintLayout,
        textSizeSettingsContainer: ConstraintLayout,
        seekBar: SeekBar,
        headlineText: TextView,
        sampleText: TextView,
        swipeStorySwitch: SwitchCompat,
        swipeStoryContainer: ConstraintLayout,
        debugVisitorIdTextView: TextView,
        isOlympicsTheme: Boolean?
    ) {
        this.compactSwitch = compactSwitch
        this.textSizeSwitch = textSizeSwitch
        this.audioPlaybackSwitch = audioPlaybackSwitch
        this.inAppUpdateSwitch = inAppUpdateSwitch
        this.compactSwitchContainer = compactSwitchContainer
        this.audioPlaybackSwitchContainer = audioPlaybackSwitchContainer
        this.inAppUpdateSwitchContainer = inAppUpdateSwitchContainer
        this.feedbackContainer = feedbackContainer
        this.olympicsFeedbackContainer = olympicsFeedbackContainer
        this.politicalAdsRegistryContainer = politicalAdsRegistryContainer
        this.accessibilityContainer = accessibilityContainer
        this.journalisticPracticesContainer = journalisticPracticesContainer
        this.correctionsClarificationsContainer = correctionsClarificationsContainer
        this.privacyPreferencesContainer = privacyPreferencesContainer
        this.privacyNoticeContainer = privacyNoticeContainer
        this.termsOfUseContainer = termsOfUseContainer
        this.copyrightText = copyrightText
        this.phoneStyleSwitch = phoneStyleSwitch
        this.phoneStyleContainer = phoneStyleContainer
        this.textSizeSwitchContainer = textSizeSwitchContainer
        this.textSizeSettingsContainer = textSizeSettingsContainer
        this.seekBar = seekBar
        this.headlineText = headlineText
        this.sampleText = sampleText
        this.swipeStorySwitch = swipeStorySwitch
        this.swipeStoryContainer = swipeStoryContainer
        this.isOlympicsTheme = isOlympicsTheme
        this.debugVisitorIdTextView = debugVisitorIdTextView

        // Must be set before initializeViews, which reads prefs for every switch and the font
        // scale.
        prefs = CbcSharedPreferences.getInstance(context)

        initializeViews()
    }

    /**
     * The URL comes from a string resource and the system chooses the app that views it; the same
     * pattern serves the three launchers below.
     */
    private fun launchPoliticalAdsRegistry() {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.political_ads_registry_url))
            )
        )
    }

    private fun launchAccessibility() {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.accessibility_url))
            )
        )
    }

    private fun launchJournalisticPractices() {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.journalistic_practices_standard_url))
            )
        )
    }

    private fun launchCorrectionsClarifications() {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.corrections_clarifications_url))
            )
        )
    }

    /**
     * Opens the survey inside WebViewActivity rather than an external app, passing the URL and a
     * flag to hide the share button in the bundle.
     */
    private fun launchOlympicsFeedbackSurvey() {
        val bundle = Bundle()
        bundle.putString(
            "webview_url",
            context.getString(R.string.olympics_survey_url)
        )
        bundle.putBoolean("key_hide_share_button", true)

        WebViewActivity.showWebView(bundle, context)
    }

    private fun launchPrivacyNotice() {
        val bundle = Bundle()
        bundle.putString("webview_url", context.getString(R.string.cbc_privacy_policy_url))
        bundle.putBoolean("key_hide_share_button", true)

        WebViewActivity.showWebView(bundle, context)
    }

    private fun launchTermsOfUse() {
        val bundle = Bundle()
        bundle.putString("webview_url", context.getString(R.string.cbc_terms_of_service_url))
        bundle.putBoolean("key_hide_share_button", true)

        WebViewActivity.showWebView(bundle, context)
    }

    /**
     * The preference is written first, and the player is touched only when one already exists and
     * is playing audio. On, the audio service starts; off, the service stops while PlayerManager
     * is kept alive.
     */
    private fun onAudioPlaybackSwitchToggled(isOn: Boolean) {
        prefs.getLegacyPrefs().edit().putBoolean("allow_background_audio", isOn)
            .apply()

        val instance = PlayerManager.getInstance(context)
        if (instance.isPlayerInstantiated() && instance.isAudio()) {
            if (isOn) {
                instance.startAudioService()
            } else {
                AudioPlayerService.stopServiceButDontDestroyPlayerManager(
                    context
                )
            }
        }
    }

    private fun showUpdateCmpConsentNotice() {
        val cmpDelegate = CbcApplication.cmpDelegate
        // The cast requires the delegate's context to be a FragmentActivity; any other Context
        // throws ClassCastException here.
        cmpDelegate.showUpdateConsentNotice(context as FragmentActivity)
    }

    private fun initializeViews() {
        val isTablet = context.isTablet
        // The phone style row is only made visible on tablets; on phones it keeps whatever
        // visibility the layout gives it.
        if (isTablet) {
            phoneStyleContainer.visible()
        }
        // Switch states are set here before any check listener is attached, provided the host
        // wires listeners after initialize, so this restore does not write preferences back.
        compactSwitch.isChecked = prefs.isCompactMode()
        audioPlaybackSwitch.isChecked = prefs.isAudioPlaybackEnabled()
        inAppUpdateSwitch.isChecked = prefManager.inAppUpdateEnabled
        phoneStyleSwitch.isChecked = prefs.isPhoneStyleLayout()
        swipeStorySwitch.isChecked = prefs.isStorySwipingAllowed()
        textSizeSwitch.isChecked =
            prefs.useSystemFontScale()
        DateUtils.setCopyrightText(copyrightText)
        // Stored scale maps back to a step, e.g. 1.0 gives (1.0 - 0.8) / 0.1 = 2.
        seekBar.progress =
            getSeekBarProgressFromFontScale(prefs.customFontScale())

        setTextSize(defaultHeadlineTextSize, seekBar.progress, headlineText)
        setTextSize(defaultSampleTextSize, seekBar.progress, sampleText)

        // Greys out the custom size controls when the system font scale switch is on.
        changeTextColor(textSizeSwitch.isChecked)

        swipeStoryContainer.visibleOrGone(prefs.showStorySwiping())

        // The Olympics feedback row is always hidden by this delegate, whatever isOlympicsTheme
        // holds.
        olympicsFeedbackContainer?.visibleOrGone(false)

        // Only debug builds show the user id in the debug text view.
        if (appConfig.isDebug) {
            debugVisitorIdTextView.text = prefManager.userId
        }

        // Whether the privacy preferences row shows depends on the consent platform, so the
        // decision waits until it has finished initializing and then shows the row only for users
        // subject to consent.
        val cmpDelegate = CbcApplication.cmpDelegate
        cmpDelegate.getCallbackAfterCmpInitializationFinished {
            privacyPreferencesContainer?.visibleOrGone(cmpDelegate.isUserSubjectToConsent())
        }
    }

    /**
     * Each seek bar step adds a tenth of the base size: base 20 at progress 2 gives 20 + (2 * 20)
     * / 10 = 24 sp, and progress 0 keeps the base.
     */
    private fun setTextSize(
        currentTextSize: Float,
        sizeIncrease: Int,
        textView: TextView
    ) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentTextSize + (sizeIncrease * currentTextSize) / 10)
    }

    /**
     * Each listener persists its switch immediately. The text size switch gets no listener here;
     * its value is saved by setTextSizePreferences.
     */
    fun setOnCheckChangeListeners() {
        compactSwitch.setOnCheckedChangeListener { _, isChecked ->
            prefs.getLegacyPrefs().edit().putBoolean("key_compact_theme", isChecked).apply()
        }

        audioPlaybackSwitch.setOnCheckedChangeListener { _, isChecked ->
            onAudioPlaybackSwitchToggled(isChecked)
        }

        phoneStyleSwitch.setOnCheckedChangeListener { _, isChecked ->
            prefs.getLegacyPrefs().edit().putBoolean("use_phone_style", isChecked)
                .apply()
        }

        swipeStorySwitch.setOnCheckedChangeListener { _, isChecked ->
            prefs.getLegacyPrefs().edit().putBoolean("allow_story_swiping", isChecked)
                .apply()
        }

        inAppUpdateSwitch.setOnCheckedChangeListener { _, isChecked ->
            prefManager.inAppUpdateEnabled = isChecked
        }
    }

    /**
     * Dragging only resizes the two preview texts; the chosen step is not stored until
     * setTextSizePreferences runs.
     */
    fun setOnSeekBarChangeListener() {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                setTextSize(defaultHeadlineTextSize, seek.progress, headlineText)
                setTextSize(defaultSampleTextSize, seek.progress, sampleText)
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
                // NO_OP
            }

            override fun onStopTrackingTouch(seek: SeekBar) {
                // NO_OP
            }
        })
    }

    /**
     * Switch rows flip their switch, so saving happens in the check listener when
     * setOnCheckChangeListeners has been called.
     */
    fun setOnClickListeners() {
        politicalAdsRegistryContainer.setOnClickListener {
            launchPoliticalAdsRegistry()
        }

        accessibilityContainer.setOnClickListener {
            launchAccessibility()
        }

        journalisticPracticesContainer.setOnClickListener {
            launchJournalisticPractices()
        }

        correctionsClarificationsContainer.setOnClickListener {
            launchCorrectionsClarifications()
        }

        feedbackContainer.setOnClickListener {
            // AppConfig is fetched from Koin here rather than taken from the constructor
            // parameter.
            val zendeskUtils = ZendeskUtils(context, get<AppConfig>())
            zendeskUtils.launchZendesk()
        }

        olympicsFeedbackContainer?.setOnClickListener {
            launchOlympicsFeedbackSurvey()
        }

        compactSwitchContainer.setOnClickListener {
            compactSwitch.isChecked = !compactSwitch.isChecked
        }

        audioPlaybackSwitchContainer.setOnClickListener {
            audioPlaybackSwitch.isChecked = !audioPlaybackSwitch.isChecked
        }

        phoneStyleContainer.setOnClickListener {
            phoneStyleSwitch.isChecked = !phoneStyleSwitch.isChecked
        }

        swipeStoryContainer.setOnClickListener {
            swipeStorySwitch.isChecked = !swipeStorySwitch.isChecked
        }

        textSizeSwitchContainer.setOnClickListener {
            textSizeSwitch.isChecked = !textSizeSwitch.isChecked
            // Colors are refreshed by hand because the text size switch has no check listener to
            // do it.
            changeTextColor(textSizeSwitch.isChecked)
        }

        inAppUpdateSwitchContainer.setOnClickListener {
            inAppUpdateSwitch.isChecked = !inAppUpdateSwitch.isChecked
        }

        privacyPreferencesContainer?.setOnClickListener {
            showUpdateCmpConsentNotice()
        }

        privacyNoticeContainer?.setOnClickListener {
            launchPrivacyNotice()
        }

        termsOfUseContainer?.setOnClickListener {
            launchTermsOfUse()
        }
    }

    /**
     * Only direct children of the container are visited; nested views are not recolored or
     * disabled.
     */
    private fun changeTextColor(isOn: Boolean) {
        // Grey out the text size settings and disable the seek bar while the system font scale is used
        for (view in textSizeSettingsContainer) {
            (view as? TextView)?.setTextColor(getTextColor(isOn))
            (view as? SeekBar)?.isEnabled = !isOn
        }
        // The preview texts are colored explicitly so they follow the switch even if they are not
        // direct children of the container.
        sampleText.setTextColor(getTextColor(isOn))
        headlineText.setTextColor(getTextColor(isOn))
    }

    /**
     * A true argument means the system font scale is in use, so it returns the disabled text
     * color.
     */
    @ColorInt
    private fun getTextColor(isEnabled: Boolean) = if (isEnabled) {
        context.resolveThemedAttr(R.attr.cbcThemeDisabledTextColor)
    } else {
        context.resolveThemedAttr(R.attr.cbcThemeTextColor)
    }

    /**
     * Saves both the custom scale derived from the seek bar and whether the system font scale is
     * used; each goes through its own editor and is applied asynchronously.
     */
    fun setTextSizePreferences() {
        prefs.getLegacyPrefs().edit().putFloat(
            "key_text_size",
            convertSeekBarProgressToFontScale(seekBar.progress)
        ).apply()

        prefs.getLegacyPrefs().edit().putBoolean("use_default_text_size", textSizeSwitch.isChecked).apply()
    }

    /**
     * Scale is 0.8 plus 0.1 per step: progress 0 is 0.8, progress 2 is 1.0, progress 4 is 1.2.
     */
    private val increment = 0.1f
    private val smallest = 0.8f

    private fun convertSeekBarProgressToFontScale(progress: Int): Float {
        return (progress * increment) + (smallest)
    }

    /**
     * Rounding absorbs float error on the way back: 1.2 gives (1.2 - 0.8) / 0.1, about 3.9999,
     * which rounds to 4 rather than truncating to 3.
     */
    private fun getSeekBarProgressFromFontScale(scale: Float): Int {
        return ((scale - smallest) / increment).roundToInt()
    }
}
