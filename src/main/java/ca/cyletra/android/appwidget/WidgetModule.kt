/*
 * Registers the app widget's helpers as Koin singletons, so each one is built once and shared by
 * every class that injects it.
 */
package ca.cyletra.android.appwidget

import android.content.Context
import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.Category
import ca.cyletra.android.utils.CbcSharedPreferences
import com.squareup.moshi.Moshi
import org.koin.core.qualifier.named
import org.koin.dsl.module

val widgetKoinModule = module {
    single {
        // Categories use the default Moshi, but items use the named builder with nested component
        // adapters.
        WidgetDataSerializer(
            get<Context>(),
            get<CbcSharedPreferences>(),
            get<Moshi>().adapter(Category::class.java),
            get<Moshi.Builder>(named("moshi_with_components_nested_adapters"))
                .build()
                .adapter(AggregateItem::class.java),
            get())
    }

    single { WidgetRemoteViewsCreator(get(), get()) }

    single { WidgetUpdater(get()) }

    single { ThemedWidgetLayouts(get<Context>()) }
}
