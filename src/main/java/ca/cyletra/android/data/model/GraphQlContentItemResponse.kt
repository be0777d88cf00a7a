/*
 * Models a GraphQL response whose data maps keys to containers, each holding non-null lists of
 * tags and concepts.
 */
package ca.cyletra.android.data.model

data class GraphQlContentItemResponse(
    val data: Map<String, ContentItemContainer>
) {

    data class ContentItemContainer(
        val tags: List<Tags>,
        val concepts: List<Concepts>
    ) {

        data class Concepts(
            val type: String,
            val path: String
        )

        data class Tags(
            val name: String,
            val type: String
        )
    }
}
