/*
 * Builds the ad-request URL passed to the player. getAdUrl returns a fixed sample URL in debug or
 * QA builds and otherwise hands everything to buildAdUrl. buildAdUrl nests parameter maps: scp and
 * cust_params are flattened and URL-encoded as whole strings, so their inner = and & survive
 * inside the outer query string. The only outside state it reads is the consent delegate on
 * CbcApplication, which adds a PPT flag.
 */
package ca.cyletra.android.player.utils

import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.utils.StringExtensions.urlEncode
import ca.cyletra.core.AppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AdsFormatter: KoinComponent {
    const val TAG = "AdsFormatter"

    @JvmStatic
    @JvmOverloads
    fun getAdUrl(
        videoId: String,
        adOrder: String?,
        adCategoryExclusion: String,
        shareUrl: String,
        customParams: Map<String, String> = mapOf(),
        currentTimeMillis: String = System.currentTimeMillis().toString(),
        appConfig: AppConfig = get()
    ): String {
        return if (appConfig.isDebug || appConfig.isQa) {
            TEST_URL
        } else {
            buildAdUrl(
                videoId = videoId,
                adOrder = adOrder,
                adCategoryExclusion = adCategoryExclusion,
                shareUrl = shareUrl,
                currentTimeMillis = currentTimeMillis,
                adParams = customParams,
                applicationId = appConfig.applicationId
            )
        }
    }

    /**
     * Keys and values are joined as they are, with no encoding, in the map's iteration order; for
     * example, a=1 and b=2 become "a=1&b=2", and an empty map gives "".
     */
    private fun Map<String, String>.toQueryParams() = entries.map { entry ->
        "${entry.key}=${entry.value}"
    }.joinToString("&")

    private fun buildAdUrl(
        videoId: String,
        adOrder: String?,
        adCategoryExclusion: String,
        shareUrl: String,
        currentTimeMillis: String,
        adParams: Map<String, String>,
        applicationId: String
    ): String {
        // For a null or blank order this gives "/5876/mobileapps"; for order "x" it gives
        // "/5876/mobileapps/x".
        fun getAdPartition(order: String?): String =
            if (order.isNullOrBlank()) {
                "${BASE_IU_URL}/${AD_PARTITION}"
            } else {
                "$BASE_IU_URL/$AD_PARTITION/$order"
            }

        val scp = mapOf("excl_cat" to adCategoryExclusion)
            .toQueryParams()
            .urlEncode()

        val ppt = if (CbcApplication.cmpDelegate.isPublisherPrivacyTreatmentActive()) mapOf("PPT" to "1") else emptyMap()

        val defaultCustParams = mapOf(
            "env" to "app",
            "plat" to "native",
            "client" to "android-app",
            "bu" to "feed"
        )

        // Map plus keeps the right-hand value when keys clash, so an adParams entry "env" to "web"
        // replaces the default "app".
        val custParams = (defaultCustParams + ppt + adParams)
                .toQueryParams()
                .urlEncode()

        // Values here are inserted unencoded; only scp and cust_params were encoded above.
        val params = mapOf(
            "sz" to "320x240",
            "iu" to getAdPartition(adOrder),
            "impl" to "s",
            "gdfp_req" to "1",
            "env" to "vp",
            "output" to "xml_vast",
            "unviewed_position_start" to "1",
            "url" to "$applicationId.adsenseformobileapps.com",
            "description_url" to shareUrl,
            "correlator" to currentTimeMillis,
            "cmsid" to "2673647",
            "vid" to videoId,
            "ad_rule" to "1",
            "scp" to scp,
            "label" to "viewable_impression",
            "cust_params" to custParams,
            "pp" to "no_vpaid"
        ).toQueryParams()

        return "$AD_URL?$params"
    }

    /**
     * Returned exactly as it is in debug or QA, with none of the caller's arguments applied.
     */
    private const val TEST_URL =
        "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear&correlator="

    private const val AD_URL = "https://pubads.g.doubleclick.net/gampad/ads"

    private const val BASE_IU_URL = "/5876"

    private const val AD_PARTITION = "mobileapps"
}
