/*
 * Pairs optional clarification text with an epoch date stored as a string.
 */
package ca.cyletra.android.data.model.gql

data class ClarificationModel(var clarification: String? = null,
                           var epochDate: String? = null): BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
