/*
 * Wraps one string payload, with ads-processing inclusion overridden to false.
 */
package ca.cyletra.android.data.model.gql

class AuthPromptModel(val data: String) : BaseGqlModel(){
    override var isIncludedInAdsProcessing = false
}
