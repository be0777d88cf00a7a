/*
 * Subclasses supply loadFromDb, shouldFetch, createCall and saveCallResult. loadFromDb is called
 * from the constructor, before a subclass's own property initialisers have run. Results reach
 * observers through asLiveData, a single MediatorLiveData whose sources are swapped as the flow
 * moves on. The network call is the only disposable held.
 */
package ca.cyletra.android.core

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import ca.cyletra.core.Resource

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Serves data from the database and, when [shouldFetch] says so, refreshes it from the network:
 * the database value is shown as loading while the call runs, the result is saved, and the
 * database is then served as success. A failed call is served as an error with the database value.
 * Created on the main thread; disposing stops a running call.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor() : Disposable {

    private val result = MediatorLiveData<Resource<ResultType>>()

    private val disposables = CompositeDisposable()

    val asLiveData: LiveData<Resource<ResultType>>
        get() = result

    init {
        // Observers first see loading with no data, before the database has answered.
        result.value = Resource.loading(null)
        val dbSource = loadFromDb()
        // The first database value decides the path, and the source is removed at once, so
        // shouldFetch runs only once. The source is then added again for the chosen path.
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource) { newData ->
                    setValue(Resource.success(newData))
                }
            }
        }
    }

    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        // A value equal to the current one under Resource's equals is skipped, so a repeated
        // database value does not notify observers again.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        // The database value is shown while the call runs.
        result.addSource(dbSource) { newData ->
            setValue(Resource.loading(newData))
        }
        // saveCallResult runs on the io thread inside flatMap, before observeOn switches to the
        // main thread, so the database write finishes before success is served.
        disposables.add(
            createCall()
                .subscribeOn(Schedulers.io())
                .flatMap { response ->
                    Completable.fromAction { saveCallResult(response) }.toSingleDefault(response)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The old source is removed first; if it stayed, it would post loading over
                    // the success.
                    result.removeSource(dbSource)
                    // The saved result comes back through a fresh database query.
                    result.addSource(loadFromDb()) { newData ->
                        setValue(Resource.success(newData))
                    }
                }, { throwable ->
                    onFetchFailed(throwable)
                    // Added again with an error wrapper, so each later database value stays marked
                    // as an error.
                    result.removeSource(dbSource)
                    result.addSource(dbSource) { newData ->
                        setValue(Resource.error(throwable, newData))
                    }
                })
        )
    }

    protected open fun onFetchFailed(throwable: Throwable) {
    }

    /** Saves the network result; runs on a background thread. */
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    protected abstract fun createCall(): Single<RequestType>

    override fun dispose() {
        // Cancels the running call; the database source added for that call stays attached to
        // result.
        disposables.dispose()
    }

    override fun isDisposed(): Boolean = disposables.isDisposed
}
