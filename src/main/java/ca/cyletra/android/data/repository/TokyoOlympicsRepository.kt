package ca.cyletra.android.data.repository

import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.core.Event
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Tokyo Olympics 2021 Feature
 *
 * The feature flag is switched off whenever the repository is created.
 * User can toggle the feature off whenever they want.
 * CBCPreferenceManager is used as a single source of truth for session persistence.
 * CBCPreferenceManager handles session and feature toggles across app sessions.
 *
 * @property cbcPreferenceManager - CBCPreferenceManger with all preferences flows
 */
class TokyoOlympicsRepository(
    private val cbcPreferenceManager: CbcPreferenceManager,
) : OlympicsRepository {

    companion object {
        private val olympicsDisableDate: LocalDate = LocalDate.of(2021, 8, 22)
    }

    init {
        // Runs on every construction, so the feature flag is written false each time a repository
        // is created, overriding any value persisted from an earlier session.
        verifyCurrentDate()
    }

    override val isOlympicsFlagEnabledFlow: Flow<Boolean> =
        cbcPreferenceManager.olympicsFeatureFlagFlow.distinctUntilChanged()

    /**
     * The emitted values are ignored; each emission only triggers a fresh read of the preference
     * getters below, so a key missing from this merge would leave the state stale.
     */
    override val tooltipStateFlow: Flow<TooltipState> =
        // Only listen to keys that can lead to tooltip being updated to get a micro-optimal flow
        // merge() internally does emitAll() for each flow so none of the flows bottleneck the emission
        merge(
            cbcPreferenceManager.switchToOlympicsTooltipShownFlow,
            cbcPreferenceManager.switchToSportsTooltipShownFlow,
            cbcPreferenceManager.isOlympicsToggledOnFlow,
        ).map {
            // The sports tooltip is checked first, so if both conditions ever held it would win;
            // in practice they exclude each other because one needs the toggle on and the other
            // needs it off.
            when {
                showSwitchToSportsTooltip -> TooltipState.SwitchToSportsTooltip
                showSwitchToOlympicsTooltip -> TooltipState.SwitchToOlympicsTooltip
                else -> TooltipState.None
            }
        }

    // Only listen to flag toggled on and flag enabled switch
    // isOlympicsExperienceEnabled = true iff flagToggledOn = true and flagEnabled = true
    override val isOlympicsExperienceEnabledFlow: Flow<Event<Boolean>> =
        combine(
            cbcPreferenceManager.isOlympicsToggledOnFlow,
            cbcPreferenceManager.olympicsFeatureFlagFlow,
        ) { flagToggledOn, flagEnabled ->
            Event(flagToggledOn && flagEnabled)
        }.conflate()

    /**
     * Shown only after at least five sessions, e.g. a session count of 4 keeps it hidden even with
     * the flag and toggle on.
     */
    internal val showSwitchToSportsTooltip: Boolean
        get() = !cbcPreferenceManager.switchToSportsTooltipShown &&
            cbcPreferenceManager.olympicsFeatureFlag
            && cbcPreferenceManager.isOlympicsToggledOn
            && cbcPreferenceManager.sessionCount() >= 5

    internal val showSwitchToOlympicsTooltip: Boolean
        get() = !cbcPreferenceManager.switchToOlympicsTooltipShown &&
            cbcPreferenceManager.olympicsFeatureFlag
            && !cbcPreferenceManager.isOlympicsToggledOn

    override fun containsOlympicsToggle() = cbcPreferenceManager.containsOlympicsToggle()
    /**
     * These always return false regardless of stored preferences, unlike the flows above, which
     * read the live values.
     */
    override val isOlympicsExperienceEnabled = false
    override val isOlympicsFlagEnabled = false
    override val isParalympicsFlagEnabled = false
    override fun verifyCurrentDate() = toggleOlympicsFlag(false)

    /**
     * Only the two real tooltip states can be marked seen; passing None throws.
     */
    override fun setTooltipSeen(state: TooltipState) {
        when (state) {
            TooltipState.SwitchToSportsTooltip -> cbcPreferenceManager.switchToSportsTooltipShown = true
            TooltipState.SwitchToOlympicsTooltip -> cbcPreferenceManager.switchToOlympicsTooltipShown = true
            else -> throw IllegalArgumentException("Impossible! clicked tooltip in wrong state")
        }
    }

    override fun toggleOlympicsExperience() {
        // Toggle feature
        cbcPreferenceManager.isOlympicsToggledOn = cbcPreferenceManager.isOlympicsToggledOn.not()
    }

    override fun toggleOlympicsExperience(toggle: Boolean) {
        cbcPreferenceManager.isOlympicsToggledOn = toggle
    }

    override fun toggleOlympicsFlag() {
        // Toggle the state of the feature flag
        cbcPreferenceManager.olympicsFeatureFlag = cbcPreferenceManager.olympicsFeatureFlag.not()
    }

    /**
     * Writing only on change keeps the flag flow from emitting again when the init call writes
     * false over a value that is already false.
     */
    override fun toggleOlympicsFlag(toggle: Boolean) {
        // Update the value only if it changed to avoid a needless flow emission
        if (cbcPreferenceManager.olympicsFeatureFlag != toggle) {
            cbcPreferenceManager.olympicsFeatureFlag = toggle
        }
    }

    override fun containsParalympicsToggle(): Boolean = cbcPreferenceManager.containsParalympicsToggle()

    override fun toggleParalympicsExperience(toggle: Boolean) {
        cbcPreferenceManager.isParalympicsToggledOn = toggle
    }
}
