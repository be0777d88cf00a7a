/*
 * Registers the experiment components in one Koin module as singletons. The FenvilioDelegate
 * serves both Initializer and ExperimentVendor lookups. A Moshi adapter for ExperimentsConfig is
 * stored under a type qualifier, and the shared-preferences repository fetches it with that same
 * qualifier. ExperimentsConfigInitializer is built from that repository and also bound as an
 * Initializer.
 */
package ca.cyletra.android.experiments.di

import ca.cyletra.android.experiments.fenvilio.FenvilioDelegate
import ca.cyletra.android.experiments.data.ExperimentVendor
import ca.cyletra.android.experiments.data.ExperimentsConfig
import ca.cyletra.android.experiments.data.ExperimentsConfigInitializer
import ca.cyletra.android.experiments.data.ExperimentsConfigRepository
import ca.cyletra.android.experiments.data.SharedPrefsExperimentsConfigRepository
import ca.cyletra.android.utils.ApplicationScope
import ca.cyletra.android.utils.Initializer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object ExperimentModules {
    val experiments = module {
        single {
            // The first argument is wrapped in lazy, so its getAll lookup runs on first use rather
            // than while this singleton is being constructed.
            FenvilioDelegate(
                lazy { getAll() },
                get(),
                get(),
                get(),
                ApplicationScope,
                get(),
                get(),
                getAll()
            )
        } bind Initializer::class
        // Exposes the same FenvilioDelegate instance as ExperimentVendor, so both lookups share
        // one object and its state.
        single<ExperimentVendor> { get<FenvilioDelegate>() }

        // The TypeQualifier keys this adapter so the repository's
        // get(TypeQualifier(ExperimentsConfig::class)) resolves it; changing either side alone
        // breaks that lookup.
        single<JsonAdapter<ExperimentsConfig>>(qualifier = TypeQualifier(ExperimentsConfig::class)) {
            get<Moshi>().adapter(
                ExperimentsConfig::class.java
            )
        }
        single<ExperimentsConfigRepository> {
            SharedPrefsExperimentsConfigRepository(
                context = get(),
                service = get(),
                adapter = get(TypeQualifier(ExperimentsConfig::class)),
                prefs = get(),
                defaultExperimentsFileName = get(named("default_experiment_filename")),
                logger = get()
            )
        }
        // Binding to Initializer makes this instance appear in getAll lookups of Initializer,
        // alongside FenvilioDelegate.
        single {
            ExperimentsConfigInitializer(
                repository = get(),
                scope = ApplicationScope
            )
        } bind Initializer::class
    }
}
