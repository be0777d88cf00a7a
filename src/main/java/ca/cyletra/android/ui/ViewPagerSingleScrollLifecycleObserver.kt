package ca.cyletra.android.ui

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 *  Uses single scroll enforcer to enforce vertical only vs horizontal only scrolling in order to
 *  handle scrolling conflict of nested ViewPager2 inside ViewPager2 in the story feature. This
 *  observer handles attaching of scroll lister and touch event listener to the nested view pager
 *  "inner recycler view" when view pager is created and removes them when view pager is destroyed.
 *
 */
class ViewPagerSingleScrollLifecycleObserver(
    context: Context,
    private val viewPager2: ViewPager2
) : DefaultLifecycleObserver {

    /**
     * One enforcer instance serves as both the touch listener and the scroll listener. That lets
     * its touch state and scroll state stay in step.
     */
    private val enforcer = StorySwipeDirectionEnforcer(context)

    override fun onCreate(owner: LifecycleOwner) {
        // Attaching in onCreate and detaching in onDestroy ties the listeners to the owner's whole
        // lifecycle. This keeps a destroyed owner from leaving them registered.
        enforceSingleScrollDirection()
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeSingleScrollDirectionEnforcer()
        super.onDestroy(owner)
    }

    /**
     * Adds enforcers to handle/enforce single direction scrolling.
     */
    private fun enforceSingleScrollDirection() {
        // The listeners are attached to the inner RecyclerView, because ViewPager2 itself offers
        // no such listener hooks.
        val recyclerView = viewPager2.recyclerView

        recyclerView.addOnItemTouchListener(enforcer)
        recyclerView.addOnScrollListener(enforcer)
    }

    /**
     * Removes single scroll direction enforcers.
     */
    private fun removeSingleScrollDirectionEnforcer() {
        val recyclerView = viewPager2.recyclerView

        // Removal uses the same enforcer instance that was added. A new instance here would not
        // match and would leave the old listeners attached.
        recyclerView.removeOnItemTouchListener(enforcer)
        recyclerView.removeOnScrollListener(enforcer)
    }
}

/**
 * ViewPager2 draws its pages with a RecyclerView, always its first child.
 */
private val ViewPager2.recyclerView: RecyclerView
    get() = getChildAt(0) as RecyclerView
