/*
 * Declares the Olympics and Paralympics feature toggles. Settings are read as current values, and
 * the Olympics flag, experience and tooltip state are also observable as Flows. Each toggle method
 * takes an explicit value or no argument.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.core.Event
import kotlinx.coroutines.flow.Flow

interface OlympicsRepository {
    val isOlympicsFlagEnabledFlow: Flow<Boolean>

    fun toggleOlympicsFlag(toggle: Boolean)

    fun toggleOlympicsFlag()

    val isOlympicsFlagEnabled: Boolean

    /**
     * Experience changes arrive wrapped in Event, unlike the plain Boolean flag flow.
     */
    val isOlympicsExperienceEnabledFlow: Flow<Event<Boolean>>

    fun toggleOlympicsExperience(toggle: Boolean)

    fun toggleOlympicsExperience()

    fun toggleParalympicsExperience(toggle: Boolean)

    fun setTooltipSeen(state: TooltipState)

    val tooltipStateFlow: Flow<TooltipState>

    fun verifyCurrentDate()

    fun containsOlympicsToggle(): Boolean

    fun containsParalympicsToggle(): Boolean

    val isOlympicsExperienceEnabled: Boolean

    val isParalympicsFlagEnabled: Boolean
}
