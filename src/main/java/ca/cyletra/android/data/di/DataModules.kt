/*
 * Declares the Koin dependency graph for the data layer: the Room database singleton, the DAOs
 * taken from it, shared preferences, GraphQL story parsing and the legacy saved-content migration
 * objects. Koin builds each definition lazily the first time it is requested, so the order of
 * declarations here does not matter. Every definition is a single, shared for the container's
 * lifetime, except the Retrofit builder, which is a factory.
 */
package ca.cyletra.android.data.di

import android.content.Context
import androidx.room.RoomDatabase
import ca.cyletra.android.auth.UserIdInitializer
import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.data.db.DefaultLegacySaveManagement
import ca.cyletra.android.data.db.LegacySaveManagement
import ca.cyletra.android.data.db.SessionCacheContentFlush
import ca.cyletra.android.data.db.Transactor
import ca.cyletra.android.data.handler.GqlHandlerStoryStrategyImpl
import ca.cyletra.android.data.handler.GqlRepository
import ca.cyletra.android.data.helper.AuthenticationHelper
import ca.cyletra.android.data.helper.ItemHelper
import ca.cyletra.android.data.helper.LoginHelper
import ca.cyletra.android.data.helper.MembershipHelper
import ca.cyletra.android.data.helper.PolopolyHelper
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.helper.StoryHelper
import ca.cyletra.android.data.helper.UIEHelper
import ca.cyletra.android.data.migration.DefaultLegacySavedContentMigrator
import ca.cyletra.android.data.migration.LegacySavedContentMigrator
import ca.cyletra.android.data.migration.LegacySavedContentMigratorWrapper
import ca.cyletra.android.data.parser.GqlStoryParserStrategyImpl
import ca.cyletra.android.data.repository.LegacyInteroperableSavingRepository
import ca.cyletra.android.data.repository.SavedContentToggler
import ca.cyletra.android.data.service.CategorySubscriber
import ca.cyletra.android.data.service.DataFetcher
import ca.cyletra.android.utils.ApplicationScope
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcSharedPreferencesDelegate
import ca.cyletra.android.utils.Initializer
import ca.cyletra.android.utils.IoScope
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Any get() whose type is not declared in this module, such as Context or
 * LegacyInteroperableSavingRepository, must come from another loaded module, or Koin throws when
 * that definition is first resolved.
 */
object DataModules {
    val data = module {
        single {
            CbcDatabase.getInstance()
        }

        // RoomDatabase resolves through the alias below to the same CbcDatabase singleton, so
        // transactions run on the database the DAOs come from.
        single {
            Transactor(get<RoomDatabase>())
        }

        // Alias so requests for RoomDatabase receive the existing CbcDatabase rather than a second
        // instance.
        single<RoomDatabase> {
            get<CbcDatabase>()
        }

        // Each DAO is cached as its own single, so repeated get() calls return one object.
        single {
            get<CbcDatabase>().subjectsDao()
        }

        single {
            get<CbcDatabase>().dalRequestDao()
        }

        single {
            get<CbcDatabase>().contentStateDao()
        }

        single {
            get<CbcDatabase>().categoryDao()
        }

        single {
            get<CbcDatabase>().continuousStoryDao()
        }

        // bind registers this same instance under CbcSharedPreferencesDelegate too, so both types
        // share one preferences object.
        single {
            CbcSharedPreferences.getInstance(get())
        } bind CbcSharedPreferencesDelegate::class


        single {
            CategorySubscriber(get())
        }

        single {
            SessionCacheContentFlush(get(), get())
        }

        single<LegacySaveManagement> {
            DefaultLegacySaveManagement(
                get(),
                get(),
                get()
            )
        }

        single {
            StoryHelper(get())
        }

        single {
            GqlStoryParserStrategyImpl(get(), get(), get())
        }

        single {
            GqlHandlerStoryStrategyImpl()
        }

        single {
            // Explicit type arguments pin the concrete strategy classes, while the third argument
            // is inferred from the constructor.
            GqlRepository(get<GqlStoryParserStrategyImpl>(),
                        get<GqlHandlerStoryStrategyImpl>(), get())
        }

        single {
            PolopolyHelper(get())
        }

        single {
            // DataFetcher is built inline and not registered, so it is private to this ItemHelper.
            ItemHelper(get(), DataFetcher(get()))
        }

        // Requests for SavedContentToggler return the LegacyInteroperableSavingRepository
        // singleton.
        single<SavedContentToggler> {
            get<LegacyInteroperableSavingRepository>()
        }

        single<LegacySavedContentMigrator> {
            DefaultLegacySavedContentMigrator(get(), get(), get(), get())
        }

        single {
            LegacySavedContentMigratorWrapper(get(), get(), ApplicationScope)
        }

        single {
            get<Context>().contentResolver
        }

        // A factory yields a new builder per request, so configuration applied by one caller does
        // not reach another's builder.
        factory<Retrofit.Builder> {
            RetrofitHelper.createRetrofitBuilder()
        }

        single {
            // bind also exposes this instance under Initializer, and IoScope is passed directly
            // rather than resolved from Koin.
            UserIdInitializer(get(), get(), get(), get(), IoScope)
        } bind Initializer::class

        single<AuthenticationHelper> {
            AuthenticationHelper(get( ), get(), get())
        }

        single<LoginHelper> {
            LoginHelper( get(), get())
        }
        single<MembershipHelper> {
            MembershipHelper( get(), get())
        }

        single<UIEHelper> {
            UIEHelper( get())
        }
    }
}
