/*
 * Wires the feed's dependencies into Koin: a shared-preferences repository, a view model factory,
 * a fragment factory entry and a graph creator factory.
 */
package ca.cyletra.android.sports.myfeed

import androidx.fragment.app.Fragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.dsl.bind
import org.koin.dsl.module

val myFeedKoinModule = module {
    single<MyFeedRepository> { SharedPrefsMyFeedRepository(get<CbcSharedPreferences>()) }
    single { MyFeedViewModel.Factory(get(), get()) }
    single {
        object : FragmentFactoryParams {
            override val clazz: Class<out Fragment> = MyFeedFragment::class.java
            /**
             * Resolves through the factory binding below, so each call builds a new MyFeedFragment
             * rather than reusing one.
             */
            override val creator: () -> Fragment = { get<MyFeedFragment>() }
        }
    } bind FragmentFactoryParams::class
    factory { MyFeedFragment(get(), get()) }
    // getAll gathers every Action and Destination registered in the loaded modules.
    single { MyFeedGraphCreatorFactory(getAll<Action>(), getAll<Destination>()) } bind GraphCreator.Factory::class
}
