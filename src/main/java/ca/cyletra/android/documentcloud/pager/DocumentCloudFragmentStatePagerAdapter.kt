/*
 * Supplies a fragment state pager adapter with one page per DocumentCloudImage, in list order,
 * each page built from that image's URL.
 */
package ca.cyletra.android.documentcloud.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import ca.cyletra.android.documentcloud.models.DocumentCloudImage

internal class DocumentCloudFragmentStatePagerAdapter(
    fragmentManager: FragmentManager,
    private val documentCloudImages: List<DocumentCloudImage>
) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        // Creates a new fragment for each request; position must lie in 0 until getCount(), or the
        // list lookup throws.
        return DocumentCloudImageFragment.create(documentCloudImages[position].imageUrl)
    }

    override fun getCount() : Int {
        return documentCloudImages.size
    }
}
