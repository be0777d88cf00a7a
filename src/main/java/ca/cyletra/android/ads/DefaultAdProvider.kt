/*
 * Builds Ad Manager banner views and loads them, trying an Amazon bid first for fixed sizes.
 * createAd sets the size, the optional view tag and the unit id, and loadAd then reads that size,
 * so the view must be sized before loading. Fluid sizes go straight to a plain Ad Manager request,
 * while fixed sizes wait on an Amazon bid and fall back to the plain request when it fails. Every
 * path ends in loadAdInternal, which adds fixed targeting, the privacy flag, placement and
 * category exclusions before loading.
 */
package ca.cyletra.android.ads

import android.content.Context
import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.utils.AdFailToLoadException
import ca.cyletra.android.utils.getTAG
import ca.cyletra.core.AppConfig
import ca.cyletra.logging.Logger
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class DefaultAdProvider(
    private val logger: Logger,
    private val appConfig: AppConfig
) : AdProvider {
    /**
     * Used as the log tag in the Amazon failure callback; inside createAd the tag parameter
     * shadows it and is applied to the view instead.
     */
    val tag = getTAG()

    override fun createAd(
        context: Context,
        adSize: AdSize,
        adUnit: String,
        adHierarchy: String?,
        tag: String?
    ): AdManagerAdView {
        val adView = AdManagerAdView(context)
        adView.setAdSizes(adSize)
        tag?.let {
            adView.tag = tag
        }
        // The hierarchy becomes an extra path segment: unit "/123/app" with hierarchy "news" gives
        // "/123/app/news", while null or empty leaves "/123/app" unchanged.
        val adHierarchyString = if (adHierarchy.isNullOrEmpty()) {
            ""
        } else {
            "/$adHierarchy"
        }
        logger.d("The Ad", "The Ad size is : $adSize")
        logger.d("The Ad", "The Ad unit is : $adUnit$adHierarchyString")
        adView.adUnitId = "$adUnit$adHierarchyString"
        return adView
    }

    override fun loadAd(
        adView: AdManagerAdView,
        exclusion: String?,
        placement: String?
    ) {
        val adSize = adView.adSize
        // With no size set on the view, nothing is requested and the view stays empty.
        if (adSize != null) {
            // Fluid ads have no fixed width and height to bid on, so they skip the Amazon request.
            if (adSize.isFluid) {
                showGoogleAd(adView, exclusion, placement)
            } else {
                val adLoader = DTBAdRequest()
                val amazonSlotUUID =
                    CbcApplication.context.getString(R.string.amazon_slot_uuid)
                // The Amazon slot is sized from the view's own width and height, with the slot
                // UUID taken from string resources.
                adLoader.setSizes(
                    DTBAdSize(
                        adView.adSize!!.width,
                        adView.adSize!!.height,
                        amazonSlotUUID
                    )
                )
                adLoader.loadAd(object : DTBAdCallback {
                    override fun onFailure(loadAdError: AdError) {
                        // The plain request is started before the error is logged, so a failed bid
                        // still leads to an ad load.
                        showGoogleAd(adView, exclusion, placement)
                        val message = "Amazon ad failed to load.  " +
                                "Error message: ${loadAdError.message}" +
                                "Error code: ${loadAdError.code}" +
                                "Amazon slot UUID: $amazonSlotUUID"
                        logger.e(
                            tag, message, Throwable(
                                message,
                                AdFailToLoadException()
                            )
                        )
                    }

                    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                        showAmazonAd(adView, dtbAdResponse, exclusion, placement)
                    }

                })
            }
        }
    }

    private fun showAmazonAd(
        adView: AdManagerAdView,
        dtbAdResponse: DTBAdResponse,
        exclusion: String? = null,
        placement: String? = null
    ) {
        // The builder comes from the Amazon response, so the Ad Manager request carries the bid,
        // with the shared targeting added on top in loadAdInternal.
        val adRequestBuilder =
            DTBAdUtil.createAdManagerAdRequestBuilder(dtbAdResponse)

        loadAdInternal(adView, adRequestBuilder, exclusion, placement)
    }

    private fun showGoogleAd(
        adView: AdManagerAdView,
        exclusion: String? = null,
        placement: String? = null
    ) {
        val adRequestBuilder = AdManagerAdRequest.Builder()

        loadAdInternal(adView, adRequestBuilder, exclusion, placement)
    }

    private fun loadAdInternal(
        adView: AdManagerAdView,
        adRequestBuilder: AdManagerAdRequest.Builder,
        exclusion: String? = null,
        placement: String? = null
    ) {
        with(adRequestBuilder) {
            addCustomTargeting("env", "app")
            addCustomTargeting("bu", "feed")
            addCustomTargeting("plat", "native")
            addCustomTargeting("client", "android-app")
            // PPT=1 is added only when the consent delegate reports publisher privacy treatment as
            // active; otherwise the key is left out entirely.
            if (CbcApplication.cmpDelegate.isPublisherPrivacyTreatmentActive()) {
                logger.d(
                    "The Ad",
                    "The user has rejected personalization, " +
                            "so adding ppt with value 1 to the add url"
                )
                addCustomTargeting("PPT", "1")
            } else
                logger.d(
                    "The Ad",
                    "The user has accepted personalization, " +
                            "so not adding ppt in the ad url"
                )
            // A null placement adds no plc key, but an empty string still adds it with an empty
            // value.
            placement?.let {
                addCustomTargeting("plc", it)
            }
            // Exclusion is a comma list with each piece used as is: "a,b" adds exclusions "a" and
            // "b", and "a, b" keeps the leading space in " b".
            if (!exclusion.isNullOrBlank()) {
                exclusion.split(",").forEach {
                    addCategoryExclusion(it)
                }
            }
        }
        if (appConfig.isDebug || appConfig.isQa) {
            val lMyTestDeviceIds = listOf(
                "F07C104F3743A6ECF034389D6969429B",
                "8B2CC74F064590A0AD64935E1BCDA889"
            )
            RequestConfiguration.Builder().setTestDeviceIds(lMyTestDeviceIds)
        }
        // The request is built from the builder only here, after every targeting key and exclusion
        // has been added.
        adView.loadAd(adRequestBuilder.build())
    }
}
