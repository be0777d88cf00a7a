/*
 * Shows a DocumentCloud document one page per swipe. start packs the document and a page index
 * into the intent, and onCreate unpacks them, builds the LARGE page images and hands them to a
 * ViewPager adapter. The top row's buttons finish, open the PDF URL in another app or show a share
 * dialog. The bottom row moves the pager by one page, and a page-change listener keeps the counter
 * text in step.
 */
package ca.cyletra.android.documentcloud.pager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import ca.cyletra.android.databinding.ActivityDocumentCloudOnscreenControlsBinding
import ca.cyletra.android.databinding.DocumentCloudBottomRowBinding
import ca.cyletra.android.databinding.DocumentCloudTopRowBinding
import ca.cyletra.android.documentcloud.models.DocumentCloud
import ca.cyletra.android.documentcloud.models.DocumentCloudImage
import ca.cyletra.android.ui.TextSettingsActivity
import ca.cyletra.android.utils.CbcUtils

/**
 * Full-screen viewer of a DocumentCloud document, one page image per swipe, opened at the page
 * that was tapped. The top row closes the viewer, opens the document's PDF or shares it; the
 * bottom row steps between pages and shows "page / count".
 */
class DocumentCloudActivity : TextSettingsActivity() {

    private lateinit var binding: ActivityDocumentCloudOnscreenControlsBinding
    private lateinit var documentCloud: DocumentCloud

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentCloudOnscreenControlsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! means the activity must be started with the document extra, as start does;
        // without it onCreate throws.
        documentCloud = intent.getParcelableExtra(KEY_DOCUMENT_CLOUD)!!
        val images = DocumentCloudImage.createList(documentCloud, DocumentCloudImage.Size.LARGE)

        val topRow = DocumentCloudTopRowBinding.inflate(layoutInflater, binding.topRowContainer)
        val bottomRow = DocumentCloudBottomRowBinding.inflate(layoutInflater, binding.bottomRow)

        topRow.back.setOnClickListener { finish() }
        topRow.pdf.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(documentCloud.pdfUrl)))
        }
        topRow.share.setOnClickListener {
            val arguments = Bundle()
            arguments.putString("key_title", documentCloud.title)
            arguments.putString("key_url", documentCloud.pdfUrl)
            CbcUtils.showDialog(this, 1, arguments)
        }

        val viewPager = binding.viewPager
        viewPager.adapter = DocumentCloudFragmentStatePagerAdapter(supportFragmentManager, images)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // This fires only on page changes, so the initial text is set separately at the
                // end of onCreate.
                bottomRow.pageNumber.text = pageText(position, images.size)
            }
        })
        bottomRow.previousPage.setOnClickListener {
            // Both buttons are guarded at the ends, so they do nothing on the first page or the
            // last; e.g. with 5 images, next stops at index 4.
            if (viewPager.currentItem > 0) viewPager.currentItem = viewPager.currentItem - 1
        }
        bottomRow.nextPage.setOnClickListener {
            if (viewPager.currentItem < images.size - 1) viewPager.currentItem = viewPager.currentItem + 1
        }

        // Only set on a fresh start; after recreation the pager restores its own page.
        val startIndex = if (savedInstanceState == null) intent.getIntExtra(KEY_INDEX, 0) else viewPager.currentItem
        viewPager.currentItem = startIndex
        // The text is read back from the pager rather than from startIndex, because ViewPager
        // clamps an out-of-range index; e.g. index 10 with 5 pages shows 5 / 5.
        bottomRow.pageNumber.text = pageText(viewPager.currentItem, images.size)
    }

    /**
     * Turns a zero-based position into one-based text, so position 0 of 12 gives "1 / 12".
     */
    private fun pageText(position: Int, count: Int) = "${position + 1} / $count"

    companion object {
        private const val KEY_DOCUMENT_CLOUD = "key_document_cloud"
        private const val KEY_INDEX = "key_index"

        @JvmStatic
        fun start(context: Context, documentCloud: DocumentCloud, index: Int) {
            val intent = Intent(context, DocumentCloudActivity::class.java)
            intent.putExtra(KEY_DOCUMENT_CLOUD, documentCloud)
            intent.putExtra(KEY_INDEX, index)
            context.startActivity(intent)
        }
    }
}
