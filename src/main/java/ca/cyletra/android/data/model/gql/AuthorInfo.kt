/*
 * Holds five optional, mutable author fields defaulting to null; data class equality ignores the
 * body-declared ads flag.
 */
package ca.cyletra.android.data.model.gql

data class AuthorInfo(var name: String? = null,
                      var title: String? = null,
                      var biography: String? = null,
                      var authorLinks: String? = null,
                      var imageUrl: String? = null): BaseGqlModel() {
    override var isIncludedInAdsProcessing: Boolean = false

}
