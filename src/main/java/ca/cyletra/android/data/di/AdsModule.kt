/*
 * Koin module providing one shared AmazonVideoAdsMediaQuery built with the injected context.
 */
package ca.cyletra.android.data.di

import ca.cyletra.android.ui.AmazonVideoAdsMediaQuery
import org.koin.dsl.module

object AdsModule {
    val ads = module {
        single {
            AmazonVideoAdsMediaQuery(context = get())
        }
    }
}
