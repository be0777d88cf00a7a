/*
 * Holds a list of untyped body components that may be null; ads-processing inclusion is set to
 * false.
 */
package ca.cyletra.android.data.model.gql

data class BodyContent (val bodyComponents: ArrayList<Any?>) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
