/*
 * Shows one image that Glide loads from the URL passed to create, using the theme's placeholder
 * image when themed content is available. The URL is kept in the fragment arguments, so it
 * survives when the system recreates the fragment. onCreateView inflates and keeps the binding,
 * onViewCreated starts the load into the image view, and onDestroyView drops the binding once the
 * view is gone.
 */
package ca.cyletra.android.documentcloud.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.databinding.FragmentDocumentCloudImageBinding

/**
 * One zoomable page image of a DocumentCloud document.
 */
class DocumentCloudImageFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView. onViewCreated depends on that when it uses
     * !!.
     */
    private var binding: FragmentDocumentCloudImageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDocumentCloudImageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment must be built through create.
        var request = GlideApp.with(this).load(requireArguments().getString(KEY_IMAGE_URL))
        val themedContent = CbcApplication.getThemedContent(requireContext())
        // Without themed content, the load runs with no placeholder.
        if (themedContent != null) {
            request = request.placeholder(themedContent.getCurrentThemePlaceholderImage())
        }
        request.into(binding!!.image)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val KEY_IMAGE_URL = "key_image_url"

        @JvmStatic
        fun create(imageUrl: String): DocumentCloudImageFragment {
            val fragment = DocumentCloudImageFragment()
            fragment.arguments = Bundle().apply { putString(KEY_IMAGE_URL, imageUrl) }
            return fragment
        }
    }
}
