/*
 * Wraps a required, non-null story content value in a BaseGqlModel subtype.
 */
package ca.cyletra.android.model.gqlstory

import ca.cyletra.android.data.model.gql.BaseGqlModel

data class GqlStoryModel(
    val data: StoryBaseContent
) : BaseGqlModel()
