/*
 * Fetches one DocumentCloud item over Retrofit, re-serializes it to JSON with Moshi and writes
 * that JSON into the matching story row through the content resolver. A failed fetch or write
 * stores "error_fetching_metadata" in that column instead. Work runs on the io scheduler, results
 * are observed on the main thread, and subscriptions are held until the ViewModel is cleared.
 */
package ca.cyletra.android.documentcloud.data

import android.app.Application
import android.content.ContentValues
import androidx.lifecycle.AndroidViewModel
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.documentcloud.models.DocumentCloud
import ca.cyletra.android.utils.LogUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 *
 *
 * View model that retrieves and stores the DocumentCloud URLs from
 * DocumentCloud service
 */
class DocumentCloudViewModel(application: Application) : AndroidViewModel(application) {

    private val documentCloudService = RetrofitHelper.getDocumentCloudService()

    private val compositeDisposable = CompositeDisposable()

    private val tag = "DocumentCloudViewModel"

    /**
     * Built once and reused, so each success pays no adapter setup cost.
     */
    private val jsonAdapter: JsonAdapter<DocumentCloud> = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(DocumentCloud::class.java)

    fun fetchAndStoreDocumentCloudItem(storyId: String, documentId: String) {
        documentCloudService
                .fetchItem(documentId)
                .flatMapCompletable { updateRowOnSuccess(storyId, documentId, it) }
                .doOnError {
                    // Sits before observeOn, so this error write runs off the main thread; the
                    // error still reaches onError afterwards.
                    updateRowOnError(storyId, documentId)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        // Kept so onCleared can dispose a request still in flight.
                        compositeDisposable.add(d)
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.LOGE(tag, e.message)
                    }
                })
    }

    private fun updateRowOnError(storyId: String, documentId: String) {
        updateRow(storyId, documentId, "error_fetching_metadata")
    }

    private fun updateRowOnSuccess(storyId: String, documentId: String, it: DocumentCloud): Completable {
        // toJson runs as soon as the item arrives, but the write waits until flatMapCompletable
        // subscribes to the returned Completable.
        val documentMetadata = jsonAdapter.toJson(it)
        return Completable.fromAction {
            updateRow(storyId,documentId,documentMetadata)
        }
    }

    private fun updateRow(storyId: String, documentId: String, documentMetadata: String) {
        // The row is addressed only by this URI built from both ids; no selection is passed.
        val uri = StoryContract.Story.buildUpdateDocumentCloudUri(storyId, documentId)
        val values = ContentValues()
        values.put("data9", documentMetadata)
        // Zero means no row matched the URI, which is only logged.
        val nbRowsUpdated = getApplication<Application>().contentResolver.update(uri, values, null, null)
        LogUtils.LOGD(tag, "Number of rows updated: $nbRowsUpdated")
    }

    override fun onCleared() {
        // Disposes pending subscriptions so no write or callback runs after the ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

}
