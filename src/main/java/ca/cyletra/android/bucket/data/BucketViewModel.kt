/*
 * Drives one screen's bucket list and its newsletter subscription state. Each requestBuckets call
 * stores a BucketRequests value, and the switchMap swaps screenWithBuckets to a fresh repository
 * result, disposing the previous one through the shared compositeDisposable. A preference change
 * that maps to a user setting either pushes an event through refresh or, when the setting has been
 * emptied, clears the configured state of the buckets tied to it. Newsletter calls run in
 * viewModelScope and publish into subscriptionData, and the preference listener registered at
 * construction is removed in onCleared.
 */
package ca.cyletra.android.bucket.data

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.data.entities.ScreenWithBuckets
import ca.cyletra.android.data.repository.Subscription
import ca.cyletra.android.data.repository.SubscriptionsRepository
import ca.cyletra.android.model.RemoteConfigBuckets
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.DebouncingUpdater
import ca.cyletra.android.utils.UserSettingBehaviours
import ca.cyletra.core.Event
import ca.cyletra.core.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class BucketViewModel(
    private val repository: BucketRepository,
    private val cbcSharedPreferences: CbcSharedPreferences,
    private val userSettingBehaviours: UserSettingBehaviours,
    private val debouncingUpdater: DebouncingUpdater,
    private val subscriptionsRepository: SubscriptionsRepository
) : ViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Holds the latest request, and every assignment to it, even of an equal value, drives the
     * switchMap below.
     */
    private val bucketRequests = MutableLiveData<BucketRequests>()
    private val userSettingUpdated = MutableLiveData<Event<Unit>>()

    /**
     * Merges user-setting changes and debounced updates into one event stream, and
     * MediatorLiveData forwards its sources only while refresh itself has an active observer.
     */
    val refresh: LiveData<Event<Unit>>
    val screenWithBuckets: LiveData<Resource<ScreenWithBuckets>>

    private val compositeDisposable = CompositeDisposable()

    val subscriptionData: MutableLiveData<Subscription> = MutableLiveData()

    init {
        cbcSharedPreferences.sharedPreference.registerOnSharedPreferenceChangeListener(this)

        refresh = MediatorLiveData<Event<Unit>>().apply {
            addSource(userSettingUpdated) { value = it }
            addSource(debouncingUpdater) { value = it }
        }

        // Each new request value replaces the observed source, so only the latest request's result
        // reaches observers.
        screenWithBuckets = bucketRequests.switchMap { bucketRequests ->
            getScreenWithBuckets(bucketRequests)
        }
    }

    fun requestBuckets(
        shouldFetch: Boolean,
        filename: String,
        screenName: String,
        testRemoteConfigBuckets: RemoteConfigBuckets? = null
    ) {
        bucketRequests.value = BucketRequests(shouldFetch, filename, screenName, testRemoteConfigBuckets)
    }

    fun subscribeToNewsletter(newsletterId: String, email: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            subscriptionData.value = subscriptionsRepository.subscribe(newsletterId, email)
        }
    }

    fun fetchNewsletter(newsletterId: String) {
        viewModelScope.launch {
            subscriptionData.value = subscriptionsRepository.fetch(newsletterId)
        }
    }

    private data class BucketRequests(
        val shouldFetch: Boolean,
        val filename: String,
        val screenName: String,
        val testRemoteConfigBuckets: RemoteConfigBuckets? = null
    )

    private fun getScreenWithBuckets(bucketRequests: BucketRequests): LiveData<Resource<ScreenWithBuckets>> {
        /**
         * Clearing disposes the previous request's work and also any pending
         * turnOffIsConfiguredState subscription, since both share this container.
         */
        compositeDisposable.clear()

        val resourceLiveData = repository.getScreenWithBuckets(
            bucketRequests.shouldFetch,
            bucketRequests.filename,
            bucketRequests.screenName,
            bucketRequests.testRemoteConfigBuckets)
        compositeDisposable.add(resourceLiveData)

        return resourceLiveData.asLiveData
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null) {
            val userSetting = userSettingBehaviours.getUserSettingByPrefsKey(key)
            if (userSetting != null) {

                // Compares by identity, so only buckets whose configuration holds this exact
                // userSetting instance count; for example, a loaded screen of three buckets where
                // one references it yields a list of one.
                val affectedBuckets =
                    screenWithBuckets.value?.data?.buckets?.filter { it.configuration.userSetting === userSetting }.orEmpty()

                // With no loaded data or no matching bucket, nothing on screen depends on this
                // setting.
                if (affectedBuckets.isEmpty()) {
                    return
                }

                if (userSettingBehaviours.hasNonEmptySettings(userSetting)) {
                    // The setting still has values: fire the refresh event
                    userSettingUpdated.value = Event(Unit)
                } else {
                    // The setting has been emptied: only turn off the isConfigured state, without a refresh event
                    turnOffIsConfiguredState(affectedBuckets)
                }
            }
        }
    }

    private fun turnOffIsConfiguredState(buckets: List<Bucket>) {
        val disposable = repository.turnOffIsConfiguredState(buckets)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        cbcSharedPreferences.sharedPreference.unregisterOnSharedPreferenceChangeListener(this)
        super.onCleared()
    }

    fun contextCardDismissed(id: String) {
        cbcSharedPreferences.addDismissedId(id)
        // Re-issues the last request with shouldFetch set to false, so the switchMap reloads the
        // screen without fetching.
        bucketRequests.value = bucketRequests.value?.copy(shouldFetch = false)
    }
}
