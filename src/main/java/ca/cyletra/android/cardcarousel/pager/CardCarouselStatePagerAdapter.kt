/*
 * Supplies ViewPager pages for a list of party positions, inflating one card per position and
 * colouring its line by party code. Each page's view is its own page key: instantiateItem attaches
 * the view and returns it, isViewFromObject matches by identity, and destroyItem removes that same
 * view.
 */
package ca.cyletra.android.cardcarousel.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import ca.cyletra.android.R
import ca.cyletra.android.cardcarousel.models.CardCarousel

class CardCarouselStatePagerAdapter(private val positions: List<CardCarousel.Data.Positions>) :
    PagerAdapter() {

    override fun getCount() = positions.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }


    /**
     * Each page takes 90% of the pager width, so the edge of the neighbouring card stays visible.
     */
    override fun getPageWidth(position: Int): Float {
        return 0.9f
    }

    override fun instantiateItem(parent: ViewGroup, cardCarouselPosition: Int): Any {
        val item = positions[cardCarouselPosition]

        val inflater = LayoutInflater.from(parent.context)
        // Passing false for attachToRoot leaves attaching the view to the addView call below, so
        // it is added to the parent only once.
        val view = inflater.inflate(R.layout.item_carousel_card, parent, false)

        // The !! assertions throw if the card layout lacks any of these ids.
        val party = view.findViewById<TextView>(R.id.party)!!
        val position = view.findViewById<TextView>(R.id.position)!!
        val analysis = view.findViewById<TextView>(R.id.analysis)!!
        val vewCardLine = view.findViewById<View>(R.id.viewLineOfCard)!!

        party.text = item.party
        position.text = item.detail_position
        analysis.text = item.detail_analysis
        // 0 clears the line's background for unknown party codes
        val viewPartyColor: Int = when (item.partyCode) {
            "GRN" -> R.color.green_party
            "CON" -> R.color.conservative
            "LIB" -> R.color.liberal
            "PP" -> R.color.peoples_party
            "NDP" -> R.color.ndp
            "BQ" -> R.color.bloc_quebecois
            else -> 0
        }

        // A code such as "GRN" picks the green_party colour resource.
        vewCardLine.setBackgroundResource(viewPartyColor)


        // This view is both the attached page and the returned key that isViewFromObject and
        // destroyItem later receive.
        parent.addView(view)
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }
}
