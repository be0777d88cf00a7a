/*
 * Pairs a nullable title with a nullable url, both mutable and defaulting to null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlAuthorLinks(
    var title: String? = null,
    var url: String? = null
)
