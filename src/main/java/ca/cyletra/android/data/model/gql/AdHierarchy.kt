package ca.cyletra.android.data.model.gql

/* Entity Model for AdHierarchy */
data class AdHierarchy(
    val contentCategory: String? = null
) : BaseGqlModel(){
    /**
     * Opts out of ads processing, overriding the base default of true.
     */
    override var isIncludedInAdsProcessing = false
}
