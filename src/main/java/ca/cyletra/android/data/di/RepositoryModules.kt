/*
 * Declares a Koin module that binds each repository interface to one implementation as a
 * singleton. Each `single` block runs only when its type is first requested, and the result is
 * reused from then on. Constructor arguments come from `get()`, which looks up other definitions
 * in the Koin graph by type. Several repositories here depend on each other, such as
 * authentication on the login, membership and id repositories. `repositories` must be loaded into
 * Koin together with modules that supply the services, DAOs, loggers and helpers these
 * constructors need.
 */
package ca.cyletra.android.data.di

import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.aggregate.DefaultCategoriesRepository
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.repository.AuthenticationRepository
import ca.cyletra.android.data.repository.GraphQlStoryRepository
import ca.cyletra.android.data.repository.IdRepository
import ca.cyletra.android.data.repository.InAppUpdateRepository
import ca.cyletra.android.data.repository.InAppUpdateRepositoryImp
import ca.cyletra.android.data.repository.LegacyInteroperableSavingRepository
import ca.cyletra.android.data.repository.LoginRadiusRepository
import ca.cyletra.android.data.repository.LoginRepository
import ca.cyletra.android.data.repository.MediaRepository
import ca.cyletra.android.data.repository.MemberCentreRepository
import ca.cyletra.android.data.repository.MembershipRepository
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.data.repository.RemoteSubscriptionRepository
import ca.cyletra.android.data.repository.ScheduleRepository
import ca.cyletra.android.data.repository.SharedPrefsRemoteAppConfigRepository
import ca.cyletra.android.data.repository.StoryRepository
import ca.cyletra.android.data.repository.StreamingSchedule
import ca.cyletra.android.data.repository.SubscriptionsRepository
import ca.cyletra.android.data.repository.UIERepository
import ca.cyletra.android.data.repository.UserAuthenticationRepository
import ca.cyletra.android.lineup.ContinuousRepository
import ca.cyletra.android.lineup.ContinuousStoryRepository
import ca.cyletra.android.schedule.data.ScheduleUiItem
import ca.cyletra.android.settings.CustomizedThemeRepository
import ca.cyletra.android.settings.SharedPrefsCustomizedThemeRepository
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

object RepositoryModules {
    /**
     * The module is built once, when `RepositoryModules` is first touched. Declaration order
     * inside it does not matter, because dependencies are looked up only when an instance is
     * created.
     */
    val repositories = module {
        // Koin keeps whatever `getInstance()` returns for this binding and hands out that same
        // object on every later request.
        single<MediaRepository> {
            MediaRepository.getInstance()
        }

        // The adapter is looked up with a `TypeQualifier`, so only a definition registered under
        // that qualifier matches. If no such definition exists, creating this repository fails the
        // first time it is requested.
        single<RemoteAppConfigRepository> {
            SharedPrefsRemoteAppConfigRepository(
                context = get(),
                remoteConfigService = get(),
                remoteAppConfigAdapter = get(TypeQualifier(RemoteAppConfig::class)),
                cbcSharedPreferences = get(),
                logger = get(),
                filename = get()
            )
        }

        single<CustomizedThemeRepository> {
            SharedPrefsCustomizedThemeRepository(
                prefs = get(),
                themedContent = get()
            )
        }

        single<LegacyInteroperableSavingRepository> {
            LegacyInteroperableSavingRepository(
                transactor = get(),
                contentStateDao = get(),
                lineupItemDao = get(),
                legacy = get()
            )
        }

        single<CategoriesRepository> {
            DefaultCategoriesRepository(
                service = get(),
                dao = get(),
                logger = get()
            )
        }

        // The service, mapper and DAO are resolved separately here, so this repository gets its
        // own lookups and does not share a `CategoriesRepository` instance.
        single<ContinuousRepository> {
            ContinuousStoryRepository(
                service = get(),
                graphQlRequestMapper = get(),
                dao = get(),
                logger = get(),
                embeddedTypesValidator = get()
            )
        }
        single<SubscriptionsRepository> {
            RemoteSubscriptionRepository(subscriptionsService = get())
        }

        // Koin keys bindings by class, and the generic argument is erased at runtime. A second
        // `ScheduleRepository` binding with a different type argument would therefore collide with
        // this one rather than sit beside it.
        single<ScheduleRepository<ScheduleUiItem>> {
            StreamingSchedule(
                scheduleService = get(),
                liveFlagProvider = get(),
                logger = get(),
                scheduleDateTimeFormatter = get(),
                remoteAppConfigRepository = get(),
                scheduleDao = get(),
                localNotificationProvider = get(),
                olympicsRepository = get()
            )
        }

        single<StoryRepository> {
            GraphQlStoryRepository(service = get(), logger = get())
        }

        // This pulls `LoginRepository`, `MembershipRepository` and `IdRepository` from the
        // bindings declared below. Changing their implementations changes what authentication
        // uses.
        single<AuthenticationRepository> {
            UserAuthenticationRepository(
                loginRepository = get(),
                membershipRepository = get(),
                idRepository = get(),
                authenticationHelper = get()
            )
        }

        single<IdRepository> {
            UIERepository(authService = get(), uieHelper = get(), logger = get())
        }

        single<LoginRepository> {
            LoginRadiusRepository(loginRadiusService = get(), loginHelper = get(), logger = get())
        }

        single<MembershipRepository> {
            MemberCentreRepository(membershipService = get(), membershipHelper = get(), logger = get())
        }

        // This receives the same `RemoteAppConfigRepository` singleton that `StreamingSchedule`
        // gets, so both read the same config state.
        single<InAppUpdateRepository> {
            InAppUpdateRepositoryImp(remoteAppConfigRepository = get())
        }

    }
}
