/*
 * Holds the main screen's UI state and one-time events, turning repository calls into LiveData and
 * StateFlow values for the view to observe. The init block starts listening for font-scale and
 * dark-mode changes, then reads the stored membership once to set the authentication state. The
 * view calls the public methods. The ones that go to the network run in viewModelScope, so they
 * are cancelled when the model is cleared. The news-hour fetch runs on the IO dispatcher, posts a
 * loading state and then the final result, and attaches a SAS session to the item before posting
 * it.
 */
package ca.cyletra.android.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import ca.cyletra.android.data.model.MembershipError
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.repository.AuthenticationRepository
import ca.cyletra.android.data.repository.InAppReviewRepository
import ca.cyletra.android.data.repository.InAppUpdateRepository
import ca.cyletra.android.data.repository.MediaRepository
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.repository.TooltipState
import ca.cyletra.android.data.viewmodel.AuthenticationState
import ca.cyletra.android.listen.ListenRepository
import ca.cyletra.android.model.MediaItem
import ca.cyletra.android.model.SasContent
import ca.cyletra.android.settings.CustomizedThemeRepository
import ca.cyletra.core.Event
import ca.cyletra.core.Resource
import ca.cyletra.core.extensions.ignoreFirst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainViewModel(
    private val repository: CustomizedThemeRepository,
    private val olympicsRepository: OlympicsRepository,
    private val inAppReviewRepository: InAppReviewRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val listenRepository: ListenRepository,
    private val mediaRepository: MediaRepository,
    private val inAppUpdateRepository: InAppUpdateRepository
) : ViewModel() {
    /**
     * Fires an event each time font scale or dark mode changes, so the view can rebuild itself
     * with the new settings.
     */
    private val _recreations = MutableLiveData<Event<Unit>>()
    val recreations: LiveData<Event<Unit>>
        get() = _recreations

    private val _inAppRatingEvent = MutableLiveData<Event<Unit>>()
    val inAppRatingEvent: LiveData<Event<Unit>>
        get() = _inAppRatingEvent

    private val _inAppUpdateRemoteConfigEvent = MutableLiveData<Event<RemoteAppConfig>>()
    val inAppUpdateRemoteConfigEvent: LiveData<Event<RemoteAppConfig>>
        get() = _inAppUpdateRemoteConfigEvent

    /**
     * Emitted only when loadUserDataAndPlusId is called with newSignUp set to true.
     */
    private val _membershipSessionState = MutableLiveData<Event<MembershipSessionState>>()
    val membershipSessionState: LiveData<Event<MembershipSessionState>>
        get() = _membershipSessionState

    private val _twthResponse = MutableLiveData<Event<Resource<MediaItem>>>()
    val twthResponse: LiveData<Event<Resource<MediaItem>>>
        get() = _twthResponse

    /**
     * Converted with the view model's coroutine context, so collection stops when the model is
     * cleared. distinctUntilChanged drops a value equal to the previous one.
     */
    val enableOlympicsTheme: LiveData<Event<Boolean>> = olympicsRepository.isOlympicsExperienceEnabledFlow
        .asLiveData(viewModelScope.coroutineContext)
        .ignoreFirst()
        .distinctUntilChanged()
    val tooltipState: LiveData<TooltipState> = olympicsRepository.tooltipStateFlow
        .asLiveData(viewModelScope.coroutineContext)
        .distinctUntilChanged()

    /**
     * Starts at Initial. loadUserData moves it to Loading and then, when a stored membership is
     * returned, to Authenticated or UnAuthenticated.
     */
    private val _authenticationState =
        MutableStateFlow<AuthenticationState>(AuthenticationState.Initial)
    val authenticationState: StateFlow<AuthenticationState> = _authenticationState.asStateFlow()

    init {
        // merge emits from both flows, so a change in either one alone triggers a rebuild.
        merge(repository.fontScaleChanges(), repository.darkModeChanges())
            .onEach {
                _recreations.value = Event(Unit)
            }.launchIn(viewModelScope)

        // Reads the stored membership synchronously, so authenticationState is already settled
        // when construction finishes.
        loadUserData()
    }

    fun sideDrawerAppSwitcherClicked() {
        olympicsRepository.toggleOlympicsExperience()
    }

    fun tooltipClicked(tooltipState: TooltipState) {
        olympicsRepository.setTooltipSeen(tooltipState)
    }

    fun checkForInAppReview() {
        // The repository is told the review was shown right after the event is emitted, which lets
        // it update whatever decides canShowInAppReview.
        if (inAppReviewRepository.canShowInAppReview) {
            _inAppRatingEvent.value = Event(Unit)
            inAppReviewRepository.onInAppReviewShown()
        }
    }

    fun checkForInAppUpdate() {
        // When no remote config is available, nothing is emitted.
        inAppUpdateRepository.remoteAppConfig?.let {
            _inAppUpdateRemoteConfigEvent.value = Event(it)
        }
    }

    fun updateLoginRadiusUserToken(token: String) {
        authenticationRepository.saveUserToken(token)
    }

    fun loadUserDataAndPlusId(newSignUp: Boolean, isSocialSignUp: Boolean = false) {
        // Order matters here. The network fetch finishes before the local load, so loadUserData
        // reads the refreshed session. The Plus ID is fetched only when a user uid exists.
        viewModelScope.launch {
            // Reload user session data from network
            // Make sure session is up to date before loading locally
            authenticationRepository.fetchUserData()
            val membership = authenticationRepository.loadUserData()
            // retrieve Plus ID if well signed up
            membership?.authenticatedUser?.uid?.let {
                authenticationRepository.fetchPlusId(it)
            }
            // notify the UI on new sign-ups
            if (newSignUp) {
                // On a new sign-up the event is sent even when no user was loaded, in which case
                // authenticatedUser is null.
                _membershipSessionState.value = Event(
                    MembershipSessionState(
                        isSocialSignUp = isSocialSignUp,
                        authenticatedUser = membership?.authenticatedUser
                    )
                )
            }
        }
    }

    fun fetchUserTier() {
        viewModelScope.launch {
            authenticationRepository.fetchUserTier()
        }
    }

    private fun loadUserData() {
        _authenticationState.value = AuthenticationState.Loading
        // If the repository returns null, the state stays at Loading. A NotFound error first sets
        // UnAuthenticated, and the check below then decides the final value: Authenticated when a
        // user is present, UnAuthenticated otherwise.
        authenticationRepository.loadUserData()?.also {
            if (it.error is MembershipError.NotFound) {
                _authenticationState.value = AuthenticationState.UnAuthenticated
            }
            it.authenticatedUser?.let { authenticatedUser ->
                _authenticationState.value = AuthenticationState.Authenticated(authenticatedUser)
            } ?: run { _authenticationState.value = AuthenticationState.UnAuthenticated }
        }
    }
    /**
     * Runs on Dispatchers.IO, so every update uses postValue. postValue may be called off the main
     * thread, while setting value there throws.
     */
    fun getTheWorldThisHour(): Job = viewModelScope.launch(Dispatchers.IO) {
        _twthResponse.postValue(Event(Resource.loading(null)))

        val response = listenRepository.getTheWorldThisHour()
        when (response.status) {
            Resource.Status.SUCCESS -> {
                // getSasSessionId sets the session on this same MediaItem, so the response posted
                // below carries it. Its return value is not needed here.
                getSasSessionId(response.data!!)
            }
            // LOADING and ERROR return early, so the final post after the when block runs only for
            // SUCCESS.
            Resource.Status.LOADING -> {
                _twthResponse.postValue(Event(Resource.loading(null)))
                return@launch
            }
            Resource.Status.ERROR -> {
                _twthResponse.postValue(Event(Resource.error(response.throwable, null)))
                return@launch
            }
        }
        _twthResponse.postValue(Event(response))
    }

    /**
     * blockingGet waits for the SAS call on the calling thread, which here is an IO thread. Any
     * exception is caught, including the cast failure when the item is not a SasContent. In that
     * case the item comes back with its session unchanged.
     */
    suspend fun getSasSessionId(data: MediaItem): MediaItem {
        try {
            val sasResponse = mediaRepository.postToSas(data as SasContent).blockingGet()
            data.session = sasResponse.session
        } catch (e: Exception) {
            // the item is returned without a session
        }
        return data
    }

    fun toggleOlympicsFlagDebug() {
    }

    /**
     * Builds a MainViewModel whatever modelClass is requested, which is why the result needs the
     * unchecked cast to T.
     */
    class Factory(
        private val repository: CustomizedThemeRepository,
        private val olympicsRepository: OlympicsRepository,
        private val inAppReviewRepository: InAppReviewRepository,
        private val authenticationRepository: AuthenticationRepository,
        private val listenRepository: ListenRepository,
        private val mediaRepository: MediaRepository,
        private val inAppUpdateRepository: InAppUpdateRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MainViewModel(
                repository,
                olympicsRepository,
                inAppReviewRepository,
                authenticationRepository,
                listenRepository,
                mediaRepository,
                inAppUpdateRepository
            ) as T
    }
}
