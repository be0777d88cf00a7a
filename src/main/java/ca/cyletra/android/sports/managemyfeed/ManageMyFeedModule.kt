/*
 * Wires the feature into Koin as singletons: a preferences-backed repository, a shared view-model
 * factory, a fragment registration and a navigation handler. The fragment registration and the
 * handler are also bound to their interface types, so they can be resolved as
 * FragmentFactoryParams and NavActionHandler.
 */
package ca.cyletra.android.sports.managemyfeed

import androidx.fragment.app.Fragment
import ca.cyletra.android.data.repository.UserCategoriesRepository
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.dsl.bind
import org.koin.dsl.module

val manageMyFeedKoinModule =
    module {
        // Declared as the interface type, so asking Koin for UserCategoriesRepository returns this
        // preferences-backed repository.
        single<UserCategoriesRepository> {
            ManageMyFeedRepository(
                prefs = get(),
                logger = get()
            )
        }

        single {
            ManageMyFeedViewModel.Factory(
                categoriesRepository = get(),
                userCategoriesRepository = get(),
                cbcTracking = get(),
                logger = get()
            )
        }

        single {
            object : FragmentFactoryParams {
                override val clazz: Class<out Fragment> = ManageMyFeedFragment::class.java
                /**
                 * The factory is looked up when creator runs, and each fragment created this way
                 * gets the same singleton factory.
                 */
                override val creator: () -> Fragment = { ManageMyFeedFragment(get<ManageMyFeedViewModel.Factory>()) }
            }
        } bind FragmentFactoryParams::class

        single {
            ManageMyFeedNavActionHandler()
        } bind NavActionHandler::class
    }
