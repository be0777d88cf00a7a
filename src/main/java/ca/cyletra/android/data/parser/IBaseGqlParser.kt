/*
 * Declares the contract for turning a GraphQL story response into one BaseGqlModel or null, with
 * the content id used for logging.
 */
package ca.cyletra.android.data.parser

import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.StoryContentItem

interface IBaseGqlParser {
    fun parseGql(inputModel: GqlBaseModel<StoryContentItem>?, contentId: String?): BaseGqlModel?
}
