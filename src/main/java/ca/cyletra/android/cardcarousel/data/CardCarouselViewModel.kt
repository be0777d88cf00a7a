/*
 * Downloads a card carousel, serializes it back to JSON with Moshi and stores it through the
 * content resolver. It goes into column data8 of the story row addressed by story id and carousel
 * id. On any failure an error marker is written to the same column instead, and the error is
 * logged. Subscriptions are collected so that clearing the view model disposes pending work.
 */
package ca.cyletra.android.cardcarousel.data

import android.app.Application
import android.content.ContentValues

import androidx.lifecycle.AndroidViewModel

import ca.cyletra.android.cardcarousel.models.CardCarousel
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.utils.LogUtils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CardCarouselViewModel(application: Application) : AndroidViewModel(application) {
    private val tag = "CardCarouselViewModel"

    private val carouselService: CardCarouselService = RetrofitHelper.getCardCarouselService()
    private val compositeDisposable = CompositeDisposable()
    private val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory())
        .build()
        .adapter(CardCarousel::class.java)

    /**
     * Fetch the item at the given CardCarousel json file id
     */
    fun fetchAndStoreCardCarouselItem(storyId: String, carouselId: String) {
        // The request, the JSON serialization and the row update run on the io scheduler, and only
        // the observer callbacks run on the main thread.
        carouselService.fetchItem(carouselId)
            .flatMapCompletable { updateRowOnSuccess(storyId, carouselId, it) }
            .doOnError { updateRowOnError(storyId, carouselId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    LogUtils.LOGE(tag, e.message)
                }
            })
    }

    private fun updateRowOnError(storyId: String, carouselId: String) {
        updateRow(storyId, carouselId, "error_fetching_cardcarousel")
    }

    private fun updateRowOnSuccess(storyId: String, carouselId: String, cardCarousel: CardCarousel): Completable {
        // Serialization happens inside the flatMap mapper, so an exception here becomes the
        // stream's error and reaches the error marker and the log.
        val metadata = jsonAdapter.toJson(cardCarousel)
        return Completable.fromAction {
           updateRow(storyId, carouselId, metadata)
        }
    }

    private fun updateRow(storyId: String, carouselId: String, carouselMetadata: String) {
        val uri = StoryContract.Story.buildUpdateCardCarouselUri(storyId, carouselId)
        val values = ContentValues()
        values.put("data8", carouselMetadata)
        val rows = getApplication<Application>().contentResolver.update(uri, values, null, null)

        LogUtils.LOGD(tag, "Number of rows updated: $rows")
    }

    override fun onCleared() {
        // Disposes any request still in flight, so its row update and logging do not run after the
        // view model is cleared.
        compositeDisposable.clear()
        super.onCleared()
    }
}
