/*
 * Koin module: each request gets a new Moshi builder with Kotlin reflection adapters, and one
 * Moshi built from it is shared.
 */
package ca.cyletra.android.data.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.module.Module
import org.koin.dsl.module

object AdaptersModule {
    val adapters: Module = module {
        factory { Moshi.Builder().addLast(KotlinJsonAdapterFactory()) }
        single { get<Moshi.Builder>().build() }
    }
}
