/*
 * Turns a content id from the fragment arguments into a destination screen. When the view is
 * created it checks connectivity, fetches a string array for the id on the IO dispatcher, and
 * routes by the content type in that array. Story content replaces the current fragment through
 * the navigation listener. Media and photo galleries start their own activities and finish the
 * host. Other types, or an embed string the validator rejects, open a web view. The isRouted flag
 * guards against routing twice, and removeTempFrag sends a follow-up replace request once routing
 * is done.
 */
package ca.cyletra.android.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.data.contract.PhotoGalleryContract
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.player.ui.MediaActivity
import ca.cyletra.android.utils.EmbeddedTypesValidator
import ca.cyletra.android.utils.LogUtils
import ca.cyletra.android.utils.Network
import ca.cyletra.android.utils.PolopolyUtils
import ca.cyletra.android.utils.Referral
import ca.cyletra.android.utils.TAG
import ca.cyletra.logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin

class PolopolyRouterFragment : BaseFragment() {
    /**
     * Both dependencies are resolved from Koin when the fragment is constructed, before any
     * lifecycle callback runs.
     */
    private val embeddedTypesValidator: EmbeddedTypesValidator = getKoin().get()

    private val logger: Logger = getKoin().get()

    private var sourceId: String? = null
    /**
     * Set at the start of routeData and checked first in the coroutine, so a view recreated on the
     * same fragment instance does not fetch or route again.
     */
    private var isRouted: Boolean = false
    private var referral: Referral? = null
    private var progressBar: View? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_polopoly_router, parent, false)
        progressBar = view.findViewById(R.id.progressBar)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine is scoped to the view lifecycle, so the fetch and routing are cancelled if
        // the view is destroyed before they finish.
        viewLifecycleOwner.lifecycleScope.launch {
            if (isRouted) return@launch

            // Offline: log the error and close the activity
            if (!Network.isConnected(requireContext())) {
                logger.e(
                    tag = TAG,
                    message = getString(R.string.lineup_offline),
                    throwable = Throwable(getString(R.string.lineup_offline))
                )
                activity?.finish()
                return@launch
            }

            // These argument keys match those written by newInstance; either value is null if the
            // caller passed null.
            sourceId = requireArguments().getString(KEY_POLOPOLY_ID)
            referral = requireArguments().getParcelable("key_referral")

            // Only the fetch runs on IO; routeData then resumes on the lifecycle scope's main
            // dispatcher, where fragment and activity calls are made.
            val data = withContext(Dispatchers.IO) {
                PolopolyUtils.fetchGQLData(sourceId)
            }

            routeData(data!!)
        }
    }

    private fun isEmbedSupported(embedTypes: String): Boolean {
        return embeddedTypesValidator.canHandleEmbeddedTypes(embedTypes)
    }

    /**
     * Reads four positions: index 0 is the content type, 1 the web URL, 2 the embedded types
     * handed to the media player, and 3 the string checked by the validator.
     */
    private fun routeData(data: Array<String>) {
        LogUtils.LOGI(TAG, "routeData(...)")

        isRouted = true
        // This bundle carries the referral and feature name to whichever destination is chosen.
        val args = Bundle()
        args.putParcelable("key_referral", referral)

        val featureName = requireArguments().getParcelable<FeatureName>("feature_name")
        args.putParcelable("feature_name", featureName)

        val contentType = data[0]
        val cbcUrl = data[1]
        val embeddedTypes = data[2]

        // Unsupported embed types fall back to the web view
        if (isEmbedSupported(data[3])) {
            // Assigned only in the story and else branches, because the media and photogallery
            // branches return before it is read.
            val isSupported: Boolean
            if (!contentType.isNullOrBlank()) {
                when (contentType) {
                    "story" -> {
                        isSupported = true
                        // The story URI is built from the id read from the arguments, not from the
                        // fetched data.
                        args.putString(
                            "key_data_uri",
                            StoryContract.Story.buildStoryUri(sourceId).toString()
                        )
                        args.putInt(
                            "key_frag_type",
                            6
                        )
                        args.putInt("key_frag_container", 1)
                    }

                    "media" -> {
                        // Media calls removeTempFrag itself and returns, which skips the call at
                        // the end of the method so it runs only once.
                        MediaActivity.fromPolopolyId(requireContext(), embeddedTypes, cbcUrl, featureName)
                        removeTempFrag()
                        requireActivity().finish()
                        return
                    }

                    "photogallery" -> {
                        args.putString(
                            "key_data_uri",
                            PhotoGalleryContract.PhotoGallery.buildGalleryUri(sourceId).toString()
                        )
                        // The whole args bundle, including referral and feature name, becomes the
                        // gallery activity's extras.
                        val intent = Intent(activity, PhotoGalleryActivity::class.java)
                        intent.putExtras(args)
                        startActivity(intent)
                        requireActivity().finish()
                        return
                    }

                    else -> {
                        isSupported = false
                    }
                }

                if (isSupported) {
                    navItemSelectedListener.onReplaceFragment(args)
                } else {
                    WebViewActivity.showWebViewElseToastOnError(
                        cbcUrl,
                        context, featureName
                    )
                    requireActivity().finish()
                }
            }
        } else {
            WebViewActivity.showWebViewElseToastOnError(cbcUrl, context, featureName)
            requireActivity().finish()
        }
        // Reached after the story replacement and after either web view fallback.
        removeTempFrag()
    }

    /**
     * Sends a replace request that carries only a fragment type, with no data URI or referral.
     */
    private fun removeTempFrag() {
        val args = Bundle()
        args.putInt("key_frag_type", 4)
        navItemSelectedListener.onReplaceFragment(args)
    }

    companion object {

        private val TAG = "PolopolyRouterFragment"

        const val KEY_POLOPOLY_ID = "key_polopoly_id"

        const val PATH_POLOPOLY_ROUTER = "polopoly_router"

        private val CONTENT_URI = Uri.parse("content://ca.cyletra.android.polopolyrouter")

        @JvmStatic
        fun buildRouterUri(id: String?, themeContext: String?): Uri {
            return CONTENT_URI.buildUpon().appendPath(PATH_POLOPOLY_ROUTER).appendPath(id)
                .appendPath(themeContext).build()
        }

        @JvmStatic
        fun newInstance(polopolyId: String?, featureName: FeatureName?): PolopolyRouterFragment {
            return newInstance(polopolyId, null, featureName)
        }

        @JvmStatic
        fun newInstance(polopolyId: String?, referral: Referral?, featureName: FeatureName?): PolopolyRouterFragment {
            val bundle = Bundle()
            bundle.putString(KEY_POLOPOLY_ID, polopolyId)
            bundle.putParcelable("key_referral", referral)
            bundle.putParcelable("feature_name", featureName)

            val fragment = PolopolyRouterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
