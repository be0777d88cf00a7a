/*
 * Click handlers the view holder calls, one for each Item subtype it dispatches.
 */
package ca.cyletra.android.sections

interface ItemCallbacks {
    fun onSingleLayoutItemClicked(item: SingleLayoutItem)
    fun onMultiLayoutItemClicked(item: MultiLayoutItem)
    fun onNestedItemClicked(item: NestedItem)
    fun onSubNavigationItemClicked(item: SubNavigationItem)
}
