/*
 * Immutable BaseGqlModel with required non-null id, description and url strings.
 */
package ca.cyletra.android.data.model.gql

data class TwitterEmbed(
    val id: String,
    val description: String,
    val url: String
): BaseGqlModel()
