/*
 * Names the navigation config, giving "olympics" while the Olympics repository's flag is on and
 * "sports" otherwise, rechecked on every read.
 */
package ca.cyletra.android.sports.navigation

import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.navigation.NavigationConfigName

class SportsNavigationConfigName(private val olympicsRepository: OlympicsRepository): NavigationConfigName {
    override val name: String
        get() = if (olympicsRepository.isOlympicsExperienceEnabled) "olympics" else "sports"
}
