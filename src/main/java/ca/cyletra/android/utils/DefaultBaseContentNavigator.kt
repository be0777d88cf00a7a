/*
 * Routes a content item to a screen chosen by its type string, then records a content-view
 * analytics event. initialize must be called with the host Activity before navigate or any open
 * method, because every launch and the tracking call read that lateinit field. Stories open
 * natively only when the validator accepts their embedded types; otherwise they, stubs and
 * unrecognized types fall back to the web view. Video, audio and media items go to the media
 * player.
 */
package ca.cyletra.android.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.data.contract.PhotoGalleryContract
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.player.theplatform.utils.FieldsFormatter
import ca.cyletra.android.player.ui.MediaActivity
import ca.cyletra.android.ui.PhotoGalleryActivity
import ca.cyletra.android.ui.StoryActivity
import ca.cyletra.android.ui.WebViewActivity
import ca.cyletra.core.BaseContent

class DefaultBaseContentNavigator(
    private val embeddedTypesValidator: EmbeddedTypesValidator,
) : BaseContentNavigator {
    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    override fun initialize(activity: Activity) {
        this.activity = activity
    }

    override fun navigate(
        baseContent: BaseContent,
        featureName: FeatureName,
        title: String?,
        aggregateRequest: AggregateRequest?
    ) {
        // With a title, the feature name gains the title and then "card"; with a null title it
        // gains only "card".
        val navFeature =
            if (title != null) featureName.append(title).append("card") else featureName.append("card")

        when (baseContent.type) {
            "story" -> {
                if (embeddedTypesValidator.canHandleEmbeddedTypes(baseContent.embedTypes)) {
                    openStory(baseContent, navFeature, aggregateRequest)
                } else {
                    openWebView(baseContent, navFeature)
                }
            }
            "stub" -> openWebView(baseContent, navFeature)
            "photogallery" -> openPhotoGallery(baseContent, navFeature)
            "video", "audio", "media" -> openMedia(baseContent, navFeature)
            else -> openWebView(baseContent, navFeature)
        }

        // Tracking runs for every content type, after whichever screen was launched.
        val analyticsBundle = Bundle().apply {
            putString("contentid", baseContent.id)
            putString("title", baseContent.title)
            putString("contenttype", baseContent.type)
        }
        CbcTracking.trackContentView(activity, analyticsBundle)
    }

    /**
     * Opens the story in swipe mode starting at its source id, adding the aggregate request only
     * when it is present; results return to the host activity with request code 1.
     */
    fun openStory(baseContent: BaseContent, featureName: FeatureName, aggregateRequest: AggregateRequest?) {
        val bundle = Bundle()
        bundle.putString("key_data_uri", StoryContract.Story.buildStoryUri(baseContent.sourceId).toString())
        bundle.putString("SWIPE_STARTING_POSITION", baseContent.sourceId)
        bundle.putString("key_type", baseContent.type)
        bundle.putString("key_embed_types", baseContent.embedTypes)
        bundle.putBoolean("IS_SWIPE_VIEW", true)
        aggregateRequest?.let {
            bundle.putParcelable("aggregate_request", it)
        }
        bundle.putParcelable("feature_name", featureName)

        val intent = Intent(activity, StoryActivity::class.java).putExtras(bundle)
        activity.startActivityForResult(intent, 1)
    }

    fun openWebView(baseContent: BaseContent, featureName: FeatureName) {
        val bundle = Bundle()
        bundle.putString("webview_url", baseContent.url)
        bundle.putString("key_stub_title", baseContent.title)
        bundle.putString("stub_default_title", activity.getString(R.string.app_name))
        bundle.putString("stub_default_url", activity.getString(R.string.app_url))
        bundle.putParcelable("feature_name", featureName)
        WebViewActivity.showWebView(bundle, activity)
    }

    private fun openMedia(baseContent: BaseContent, featureName: FeatureName) {
        // Case-insensitive source match: these items open by their source id, others by a video id
        // extracted from the source id.
        val isPoloPoly = "Polopoly".equals(baseContent.source, ignoreCase = true)
        if (isPoloPoly) {
            MediaActivity.fromPolopolyId(activity, baseContent.sourceId, baseContent.url, featureName)
        } else {
            val videoId = FieldsFormatter.getVideoIdFromIdUrl(baseContent.sourceId)
            MediaActivity.fromGuid(activity, videoId, baseContent.url, featureName)
        }
    }

    fun openPhotoGallery(baseContent: BaseContent, featureName: FeatureName) {
        val bundle = Bundle()
        bundle.putString(
            "key_data_uri",
            PhotoGalleryContract.PhotoGallery.buildGalleryUri(baseContent.sourceId).toString()
        )
        bundle.putParcelable("feature_name", featureName)

        // Launched without a request code, so unlike openStory no result comes back.
        val intent = Intent(activity, PhotoGalleryActivity::class.java).putExtras(bundle)
        activity.startActivity(intent)
    }
}
