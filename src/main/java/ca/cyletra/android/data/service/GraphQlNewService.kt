/*
 * Retrofit calls that each POST a prebuilt request body to the same relative graphql endpoint.
 * They differ only in how the reply is parsed: as story content items, as media models, or as a
 * media dataset, each delivered once through an RxJava Single.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.model.GqlDataSetForMediaItem
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.GqlMediaModel
import ca.cyletra.android.model.gqlstory.StoryContentItem

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface GraphQlNewService {

    @POST("graphql")
    fun queryAllStoryDetails(@Body requestBody: RequestBody?):
            Single<GqlBaseModel<StoryContentItem>>

    @POST("graphql")
    fun queryMediaDetailsFromLineUp(@Body requestBody: RequestBody?):
            Single<GqlBaseModel<GqlMediaModel>>

    @POST("graphql")
    fun queryMediaContentItem(@Body requestBody: RequestBody?): Single<GqlDataSetForMediaItem>

}
