/*
 * Marks a scroll-depth point by its numeric id, excluded from ads processing; toString prints only
 * the id.
 */
package ca.cyletra.android.data.model.gql

data class InsertedScrollDepthPointer(val id: Int = 0) : BaseGqlModel() {
    override var isIncludedInAdsProcessing: Boolean = false
    override fun toString(): String {
        return "InsertedScrollDepthPointer($id)"
    }
}
