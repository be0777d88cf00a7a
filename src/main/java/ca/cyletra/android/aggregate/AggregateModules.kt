/*
 * Registers Koin singletons for JSON parsing: three adapter factories are added to a named Moshi
 * builder, which then builds the adapters for Components and TypeAttributes, while the config
 * adapters come from the container's shared Moshi.
 */
package ca.cyletra.android.aggregate

import ca.cyletra.aggregate.AggregateAdapterFactory
import ca.cyletra.aggregate.Components
import ca.cyletra.aggregate.ComponentAdapterFactory
import ca.cyletra.aggregate.EmbeddedPolopolyContentAdapterFactory
import ca.cyletra.aggregate.TypeAttributes
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.model.CategoryConfig
import ca.cyletra.android.sections.RemoteConfigSection
import com.squareup.moshi.Moshi
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AggregateModules {
  val adapters = module {
    single { AggregateAdapterFactory() }
    single { ComponentAdapterFactory() }
    single { EmbeddedPolopolyContentAdapterFactory() }
    // Moshi asks factories in the order they were added, so ComponentAdapterFactory gets the first
    // chance at each type.
    single(named("moshi_with_components_nested_adapters")) {
      get<Moshi.Builder>()
        .add(get<ComponentAdapterFactory>())
        .add(get<EmbeddedPolopolyContentAdapterFactory>())
        .add(get<AggregateAdapterFactory>())
    }
    single(named("components_adapter")) {
      // build() runs once per adapter definition, so each adapter gets its own Moshi instance that
      // carries the three factories.
      get<Moshi.Builder>(named("moshi_with_components_nested_adapters"))
        .build()
        .adapter(Components::class.java)
    }
    single(named("type_attributes_adapter")) {
      get<Moshi.Builder>(named("moshi_with_components_nested_adapters"))
        .build()
        .adapter(TypeAttributes::class.java)
    }
    // Each of these adapters is a JsonAdapter, so a TypeQualifier per model class keeps Koin from
    // treating them as one definition.
    single(TypeQualifier(RemoteAppConfig::class)) {
      get<Moshi>().adapter(RemoteAppConfig::class.java)
    }
    single(TypeQualifier(RemoteConfigSection::class)) {
      get<Moshi>().adapter(RemoteConfigSection::class.java)
    }
    single(TypeQualifier(CategoryConfig::class)) {
      get<Moshi>().adapter(CategoryConfig::class.java)
    }
  }
}
