/*
 * Koin singleton of the scores graph factory, bound as GraphCreator.Factory and built from all
 * registered Actions and Destinations.
 */
package ca.cyletra.android.sports.scores

import ca.cyletra.android.navigation.GraphCreator
import org.koin.dsl.bind
import org.koin.dsl.module

object ScoresModules {
    val scores = module {

        single { ScoresGraphCreatorFactory(getAll(), getAll()) } bind GraphCreator.Factory::class

    }
}
