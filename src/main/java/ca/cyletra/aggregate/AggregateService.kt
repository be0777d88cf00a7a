/*
 * Declares the Retrofit calls for categories and items; items come either from a full URL or from
 * a query map such as toQueryMap() builds.
 */
package ca.cyletra.aggregate

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AggregateService {
    @GET("categories")
    suspend fun getCategories(
        @Query("set") set: String
    ): List<Category>

    @GET
    suspend fun getAggregateItems(
        @Url url: String
    ): List<AggregateItem>

    @GET("items")
    suspend fun getAggregateItems(
        @QueryMap queryMap: Map<String, String>
    ): List<AggregateItem>
}
