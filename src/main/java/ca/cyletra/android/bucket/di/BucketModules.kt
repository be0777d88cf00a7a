/*
 * Registers the bucket feature with Koin as shared singletons (DAO, repository, mapper, navigation
 * types, binder) plus one view model. Definitions are lazy, so each get() is resolved by parameter
 * type only when an instance is first requested.
 */
package ca.cyletra.android.bucket.di

import ca.cyletra.android.bucket.data.BucketMapper
import ca.cyletra.android.bucket.data.BucketRepository
import ca.cyletra.android.bucket.data.BucketViewModel
import ca.cyletra.android.bucket.navigation.BucketAction
import ca.cyletra.android.bucket.navigation.BucketDestination
import ca.cyletra.android.bucket.navigation.MultiLayoutContextCardNavActionHandler
import ca.cyletra.android.bucket.navigation.MultiLayoutGraphCreatorFactory
import ca.cyletra.android.bucket.navigation.MultiLayoutNavActionHandler
import ca.cyletra.android.bucket.navigation.ScreenNavActionHandler
import ca.cyletra.android.bucket.navigation.StoryContextCardNavActionHandler
import ca.cyletra.android.bucket.ui.NewsletterItemBinder
import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavActionHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

object BucketModules {
    val bucket = module {
        // The DAO comes from CbcDatabase, which must be resolvable in the running Koin container
        // when this is first requested.
        single { get<CbcDatabase>().screenWithBucketsDao() }
        single { BucketRepository(get(), get(), get(), get(), get(), get(), get()) }
        single { BucketMapper(get()) }
        // Unlike single, viewModel gives each ViewModelStore owner its own instance.
        viewModel { BucketViewModel(get(), get(), get(), get(), get()) }

        // Binding to NavActionHandler lets getAll() collect this handler together with the screen,
        // multi-layout and story context card handlers below.
        single { MultiLayoutContextCardNavActionHandler() } bind NavActionHandler::class

        single { BucketDestination(getAll()) } bind Destination::class
        single { BucketAction() } bind Action::class

        single { ScreenNavActionHandler(get()) } bind NavActionHandler::class
        // Each getAll() returns every definition bound to the inferred element type across all
        // loaded modules.
        single { MultiLayoutGraphCreatorFactory(getAll(), getAll()) } bind GraphCreator.Factory::class
        single { MultiLayoutNavActionHandler() } bind NavActionHandler::class
        single { StoryContextCardNavActionHandler() } bind NavActionHandler::class
        single { NewsletterItemBinder() } bind NewsletterItemBinder::class
    }
}
