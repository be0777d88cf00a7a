/*
 * Registers Koin singletons that build the Retrofit oEmbed service and wrap it in the
 * TwitterClient implementation, so callers ask for TwitterClient and share one service instance.
 */
@file:JvmName("TwitterKoinModuleKt")

package ca.cyletra.android.twitter.di

import ca.cyletra.android.twitter.TwitterClient
import ca.cyletra.android.twitter.oembed.TWITTER_OEMBED_URL
import ca.cyletra.android.twitter.oembed.TwitterOembedClient
import ca.cyletra.android.twitter.oembed.TwitterOembedService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

val twitterKoinModule = module {
    single<TwitterOembedService> {
        // Both builders come from the Koin graph; KotlinJsonAdapterFactory lets Moshi fill
        // OembedTweet by reflection, leaving absent JSON fields at their null defaults.
        get<Retrofit.Builder>()
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi.Builder>().add(KotlinJsonAdapterFactory()).build()))
            .baseUrl(TWITTER_OEMBED_URL)
            .build()
            .create()
    }

    single<TwitterClient> { TwitterOembedClient(get(), get()) }
}
