/*
 * Converts parsed GraphQL models for a content id into ContentValues rows; GqlRepository returns
 * whatever this yields, including null.
 */
package ca.cyletra.android.data.handler

import android.content.ContentValues

import ca.cyletra.android.data.model.gql.BaseGqlModel

interface IGqlHandlerStrategy {

    fun handleContentValues(contentId: String?, content: ArrayList<BaseGqlModel>): ArrayList<ContentValues>?

}
