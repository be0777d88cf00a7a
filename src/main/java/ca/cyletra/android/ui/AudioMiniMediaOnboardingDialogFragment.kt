/*
 * Shows an onboarding dialog with a switch that saves the allow_background_audio preference. When
 * audio is already loaded, the switch also starts or stops the background audio service to match.
 * Preferences are fetched in onAttach, so onCreateView and configuration changes depend on that
 * step running first. A single helper builds the layout both at creation and after a configuration
 * change; it sets the switch from the stored value, sets its accessibility description and wires
 * the listeners.
 */
package ca.cyletra.android.ui

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import ca.cyletra.android.R
import ca.cyletra.android.player.utils.AudioPlayerService
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.utils.CbcSharedPreferences

class AudioMiniMediaOnboardingDialogFragment : MiniMediaOnboardingDialogFragment() {

    /**
     * Assigned in onAttach; as a lateinit property, reading it before then throws.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        sharedPreferences = CbcSharedPreferences.getInstance(context).legacyPrefs
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Defaults to false when the key has never been written.
        val isToggleChecked = sharedPreferences.getBoolean(
            "allow_background_audio", false
        )

        return createAndSetUpLayout(inflater, container, isToggleChecked)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val allowAudioIsEnabled = sharedPreferences.getBoolean(
            "allow_background_audio", false
        )

        // Inflated with no parent because the new view replaces the dialog's whole content.
        val inflater = LayoutInflater.from(requireActivity())
        val scrollView = createAndSetUpLayout(inflater, null, allowAudioIsEnabled)
        dialog?.setContentView(scrollView)
    }

    private fun createAndSetUpLayout(
        inflater: LayoutInflater, container: ViewGroup?, isToggleChecked: Boolean
    ): View {

        val view = inflater.inflate(R.layout.fragment_mini_media_onboarding_audio, container, false)
        val allowPlaybackToggle = view.findViewById<SwitchCompat>(R.id.allow_playback_toggle)
        // Set before setUpListeners attaches the change listener, so filling in the stored state
        // does not rewrite the preference or touch the service.
        allowPlaybackToggle.isChecked = isToggleChecked
        setToggleContentDescription(allowPlaybackToggle)
        setUpListeners(view)

        return view
    }

    private fun setToggleContentDescription(allowPlaybackToggle: SwitchCompat) {
        allowPlaybackToggle.contentDescription = getString(
            if (allowPlaybackToggle.isChecked) R.string.continue_audio_playback_enabled
            else R.string.continue_audio_playback_disabled
        )
    }

    private fun setUpListeners(view: View) {
        val allowPlaybackToggle = view.findViewById<SwitchCompat>(R.id.allow_playback_toggle)

        allowPlaybackToggle.setOnCheckedChangeListener { _, isChecked ->

            setToggleContentDescription(allowPlaybackToggle)

            // apply saves asynchronously, so a read made right after this line still returns the
            // new value from memory.
            sharedPreferences.edit().putBoolean(
                "allow_background_audio", isChecked
            ).apply()

            val playerManager = PlayerManager.getInstance(requireContext())

            //Lets start / stop the background service (based on toggle switch)
            //If the Playback Manager does not yet exist (meaning we have never played anything yet),
            // allow playback cannot do anything
            if (playerManager.isPlayerInstantiated() && playerManager.isAudio()) {
                // The service starts only when the switch is turned on and the player is not idle.
                // Turning the switch off, or turning it on while idle, stops the service and
                // leaves the player manager in place.
                if (isChecked && !playerManager.isIdle()) {
                    playerManager.startAudioService()
                } else {
                    AudioPlayerService.stopServiceButDontDestroyPlayerManager(requireActivity())
                }
            }
        }

        // A tap anywhere in the row flips the switch, which then runs the change listener above.
        view.findViewById<LinearLayout>(R.id.allow_playback_container).setOnClickListener {
            allowPlaybackToggle.toggle()
        }

        view.findViewById<Button>(R.id.ok_got_it).setOnClickListener {
            dialog?.dismiss()
        }
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun create(isTabVisible: Boolean = false) : AudioMiniMediaOnboardingDialogFragment {
            return AudioMiniMediaOnboardingDialogFragment().apply {
                // The no-argument overload stores false under tab_is_visible.
                arguments = bundleOf("tab_is_visible" to isTabVisible)
            }
        }
    }
}
