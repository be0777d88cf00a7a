/*
 * Builds a media ad request from a piece of content by mapping its fields into app, content,
 * device, user and sponsor parts stamped with the current time. User identity and tier come from
 * the optional encrypted preference, falling back to the plain preference store's user id.
 */
package ca.cyletra.android.data.model.sas

import android.content.Context
import ca.cyletra.android.R
import ca.cyletra.android.data.model.App
import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.Device
import ca.cyletra.android.data.model.Sponsor
import ca.cyletra.android.data.model.User
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.model.SasContent
import ca.cyletra.core.AppConfig
import com.google.gson.Gson
import org.koin.core.component.KoinComponent

/**
 * Use this class to create [SasRequest] for given types.
 *
 */
class SasRequestFactory( private val context: Context, private val cbcPreferenceManager: CbcPreferenceManager, private val cbcEncryptedPreference: CbcEncryptedPreference?) :
        KoinComponent {

    /**
     * Resolved from Koin when the factory is constructed, so Koin must already be started by then.
     */
    private val appConfig: AppConfig = getKoin().get()

    /**
     * Constructs an instance of SasRequest from [SasContent]
     * @param sasContent the content to construct the request with
     */
    fun fromSasContent(sasContent: SasContent): SasRequest {
        val app = App(context.getString(R.string.value_analytics_header), appConfig.versionName, pillar = "feed")
        val assetId = sasContent.sasId
        val section = sasContent.contentArea
        val assetTitle = sasContent.title
        val clipType = sasContent.audioVideo
        val contentType = sasContent.type
        val media = Content.Media(clipType, sasContent.liveOnDemand, getDuration(sasContent), contentType, region =  sasContent.region, sport =  sasContent.sport)
        // Keywords arrive as a JSON string; malformed JSON makes Gson throw and aborts the whole
        // request.
        val keywords = Gson().fromJson(sasContent.keywords, Content.Keywords::class.java)
        val content = Content(section, id = assetId, title = assetTitle, media = media, keywords = keywords)
        // The device advertising id reuses the same preference user id that can also become
        // the cbc user id.
        val device = Device(Device.Id(gaid = cbcPreferenceManager.userId))
        val ts = System.currentTimeMillis()
        val user = User(getUserId(), getUserTier())
        val brandedSponsorName = sasContent.brandedSponsorName
        // Without a branded sponsor name the request carries no sponsor at all.
        val sponsor = if (brandedSponsorName != null) Sponsor(brandedSponsorName) else null

        val mediaProps = SasRequest.MediaProps(app, content, device, ts, user, sponsor)

        // Every request from this factory is a media event, never a page view.
        return SasRequest(false, true, mediaProps)
    }

    private fun getUserId(): User.Id {
        // Null when there is no encrypted preference or no stored id, which leaves both ids null.
        val cbcId = cbcEncryptedPreference?.cbcPlusId
        return User.Id(
                cbc = if (cbcId != null && cbcId.isEmpty()) cbcPreferenceManager.userId else null,
                cbcplus = if (cbcId != null && cbcId.isNotEmpty()) cbcId else null)
    }

    private fun getUserTier(): String? {
        val tier = cbcEncryptedPreference?.userTier
        // An empty tier becomes "free"; a null tier or missing preference yields null.
        return if (tier != null && tier.isEmpty()) {
            "free"
        } else {
            cbcEncryptedPreference?.userTier
        }
    }

    // Live content has no fixed duration and is reported as -1
    private fun getDuration(sasContent: SasContent): Double{
        // Matching ignores case, so "LIVE" also gives -1.0; anything else passes the content's
        // duration through.
        return if ("live".equals(sasContent.liveOnDemand, true)) { -1.0 } else { sasContent.duration }
    }
}
