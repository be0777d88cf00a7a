/*
 * Registers navigation singletons with Koin: the config repository, a Moshi adapter for name-keyed
 * NavigationConfig maps, and three delegates. The repository looks up its JSON adapter by the same
 * TypeQualifier the adapter is bound under, so both must stay matched.
 */
package ca.cyletra.android.navigation

import ca.cyletra.android.main.ShortcutManagerDelegate
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module that configures DI for all Navigation related classes.
 */
public val navigationKoinModule: Module = module {
    // The two filenames are resolved by string qualifiers, so these keys must match the names they
    // are bound under.
    single<NavigationConfigRepository> {
        SharedPrefsNavigationConfigRepository(
            context = get(),
            remoteConfigService = get(),
            navigationConfigName = get(),
            prefs = get(),
            logger = get(),
            navigationConfigsJsonAdapter = get(TypeQualifier(NavigationConfig::class)),
            defaultNavigationFilename = get(named("default_navigation_filename")),
            defaultOlympicsFilename = get(named("olympics_navigation_filename")),
            olympicsRepository = get(),
            appConfig = get()
        )
    }
    // Adapter for a map of navigation configs keyed by name
    single(TypeQualifier(NavigationConfig::class)) {
        // Builds the runtime type Map<String, NavigationConfig> so Moshi can choose a generic map
        // adapter despite type erasure.
        val type: ParameterizedType =
            Types.newParameterizedType(Map::class.java, String::class.java, NavigationConfig::class.java)
        get<Moshi>().adapter<Map<String, NavigationConfig>>(type)
    }
    // getAll() collects every registered instance of the element type, giving an empty list when
    // none are bound.
    single { GraphCreatorFactoryDelegate(getAll()) }
    single { NavActionHandlerDelegate((getAll())) }
    single { ShortcutManagerDelegate(get(), get()) }
}
