/*
 * Builds a tabbed pager from the bundle that createArgs produces, with one page per SubTabs entry.
 * onViewCreated shows the tab bar and turns each tab into a Page whose fragment comes from a
 * factory lambda, then selects the stored start position before the base class runs. The factory
 * picks the fragment class from the tab's screen type. Only the argument set for that branch is
 * built.
 */
package ca.cyletra.android.subnav

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.model.Header
import ca.cyletra.android.navigation.GraphDescription.SubTabs
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.android.schedule.ui.ScheduleFragment
import ca.cyletra.android.ui.TabPagerFragment
import ca.cyletra.android.utils.visible

import org.koin.android.ext.android.get

class NavigationPagerFragment : TabPagerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tabLayout.visible()
        binding.viewLineOfPager.visible()

        // Throws if the fragment has no arguments; a missing PAGES entry gives an empty list and
        // so no pages.
        val pages = requireNotNull(arguments).getParcelableArrayList<SubTabs>(PAGES).orEmpty()

        showPages(
            pages.mapIndexed { i, tab ->
                disableSwipe(tab.tabName.contains("schedule", true) || tab.tabName.contains("results", true))
                // Bundle.getInt returns 0 when the key is absent or its value is null, so an
                // itemId left null in createArgs arrives here as 0.
                val itemId = arguments?.getInt(ITEM_ID)
                val header = arguments?.getParcelable<Header>(HEADER)
                // createFragment only returns a lambda, so no fragment exists until that lambda is
                // invoked.
                Page(
                    position = i,
                    title = tab.tabName,
                    header = header,
                    createFragment = createFragment(
                        data = tab,
                        id = itemId,
                        header = header
                    )
                )
            }
        )

        // A missing start position reads as 0, the first page.
        val startPosition = requireNotNull(arguments).getInt(SUBNAV_START_POS)
        selectPage(startPosition)
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val PAGES = "PAGES"
        private const val PAGE_TITLE = "PAGE_TITLE"
        private const val ITEM_ID = "ITEM_ID"
        private const val SUBNAV_START_POS = "SUBNAV_START_POS"
        private const val HEADER = "HEADER"

        /**
         * The keys written here must match the ones onViewCreated reads; itemId, startPosition and
         * header are optional.
         */
        fun createArgs(
            pages: List<SubTabs>,
            title: String?,
            itemId: Int? = null,
            startPosition: Int = 0,
            header: Header? = null
        ): Bundle = bundleOf(
            PAGES to pages,
            PAGE_TITLE to title,
            ITEM_ID to itemId,
            SUBNAV_START_POS to startPosition,
            HEADER to header
        )
    }

    /**
     * Each lazy block is forced only in the matching branch of the when, so argument sets for
     * other screen types are never built.
     */
    private fun createFragment(
        data: SubTabs,
        id: Int?,
        header: Header? = null
    ): () -> Fragment = {
        val featureName = FeatureName(data.arguments.featureName)

        val bucketArgs = lazy {
            // A missing filename becomes an empty string, and a missing screenName becomes
            // "olympics screen".
            BucketFragment.createArgs(
                data.tabName,
                featureName,
                tracking = with(data.arguments.tracking) {
                    // If the tab has no tracking, or a field is null, contentarea becomes
                    // "sports", contenttype becomes "index" and every subsection becomes an empty
                    // string.
                    Tracking.Builder(
                        contentarea = this?.contentarea ?: "sports",
                        contenttype = this?.contenttype ?: "index"
                    ).subsection1(this?.subsection1 ?: "")
                        .subsection2(this?.subsection2 ?: "")
                        .subsection3(this?.subsection3 ?: "")
                        .subsection4(this?.subsection4 ?: "")
                        .build()
                },
                filename = data.arguments.filename ?: "",
                screenName = data.arguments.screenName ?: "olympics screen",
                itemId = id,
                header = header,
                backgroundHeader = data.arguments.backgroundHeader,
                obsLineupSlugs = data.arguments.obsLineupSlugs
            )
        }

        val lineupArgs = lazy {
            val request =
                LineupFragment2.ArgsBuilder(aggregateRequest = data.arguments.aggregateRequest!!, featureName = featureName)
            // The header passed to the pager wins over the tab's own header, which is used only
            // when the pager's header is null.
            return@lazy request.tracking(
                with(data.arguments.tracking) {
                    Tracking.Builder(
                        contentarea = this?.contentarea ?: "sports",
                        contenttype = this?.contenttype ?: "index"
                    ).subsection1(this?.subsection1 ?: "")
                        .subsection2(this?.subsection2 ?: "")
                        .subsection3(this?.subsection3 ?: "")
                        .subsection4(this?.subsection4 ?: "")
                        .build()
                }
            ).addLineupHeader(header ?: data.arguments.header)
                .build()
        }

        val streamingScheduleArgs = lazy {
            ScheduleFragment.createArgs(
                featureName,
                tracking = with(data.arguments.tracking) {
                    Tracking.Builder(
                        contentarea = this?.contentarea ?: "sports",
                        contenttype = this?.contenttype ?: "index"
                    ).subsection1(this?.subsection1 ?: "")
                        .subsection2(this?.subsection2 ?: "")
                        .subsection3(this?.subsection3 ?: "")
                        .subsection4(this?.subsection4 ?: "")
                        .build()
                },
            )
        }

        when (data.type) {
            ScreenType.Schedule -> ScheduleFragment()
                .apply {
                    arguments = streamingScheduleArgs.value
                }

            // This fragment is obtained from Koin rather than constructed directly, then given its
            // arguments.
            ScreenType.SingleLayout -> get<LineupFragment2>()
                .apply {
                    arguments = lineupArgs.value
                }
            // Any other screen type reaches the else branch and throws IllegalArgumentException
            // when the fragment is created, not while the page list is built.
            ScreenType.MultiLayout -> BucketFragment()
                .apply {
                    arguments = bucketArgs.value
                }
            else -> throw IllegalArgumentException("${data.type} is not supported yet!")
        }
    }
}
