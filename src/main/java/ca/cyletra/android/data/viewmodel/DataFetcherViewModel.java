/*
 * ViewModel that owns one DataFetcher and one CompositeDisposable. Fetch requests from the UI go
 * through DataFetcher.fetchDataSerially, so they share its single background thread.
 */
package ca.cyletra.android.data.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import ca.cyletra.android.data.service.DataFetcher;

import io.reactivex.disposables.CompositeDisposable;

public class DataFetcherViewModel extends AndroidViewModel {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final DataFetcher dataFetcher;

    public DataFetcherViewModel(@NonNull Application application) {
        super(application);
        // The Application is passed on, so the fetcher does not hold any Activity.
        this.dataFetcher = new DataFetcher(application);
    }

    public void fetchData(Bundle bundle) {
        DataFetcher.fetchDataSerially(bundle, dataFetcher, compositeDisposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing the composite disposes every subscription added by fetchDataSerially, so queued
        // requests from this ViewModel stop once it is cleared.
        compositeDisposable.clear();
    }
}
