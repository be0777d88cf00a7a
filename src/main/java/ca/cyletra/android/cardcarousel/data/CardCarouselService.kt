/*
 * Retrofit API that downloads one CardCarousel JSON file as an Rx Single. The filename fills the
 * {id} path segment, resolved against BASE_URL.
 */
package ca.cyletra.android.cardcarousel.data

import ca.cyletra.android.cardcarousel.models.CardCarousel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface CardCarouselService {

    /**
     * Get CardCarousel by filename
     */
    @GET("{id}")
    fun fetchItem(@Path(KEY_ID) filename: String): Single<CardCarousel>

    companion object {
        private const val KEY_ID = "id"
        const val BASE_URL = "https://api.newsapp.example/static/issue_tracker/elections/FED2019/"
    }
}
