/*
 * Runs the home screen: it holds HomeContract.State, turns each HomeContract.Action into state
 * changes or one-shot events, and hands each concern to its own handler or interactor. Invite
 * token, QR bitmap and invite URL are loaded by loadInviteData from three places: the Firebase
 * observer's ready callback, new tokens on the invite token flow, and refresh or retry. Location
 * work is owned by HomeLocationController, which is bound in init with callbacks that read and
 * change this view model's state and send events. The screen has to forward onResume and onPause
 * itself, since nothing here observes the lifecycle.
 */
package com.ixtetra.feature.home

import androidx.lifecycle.viewModelScope
import com.ixtetra.core.architecture.MviViewModel
import com.ixtetra.core.domain.usecase.NotificationUseCases
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.data.HomePreferences
import com.ixtetra.feature.home.interactor.ErrorHandler
import com.ixtetra.feature.home.interactor.FirebaseStateObserver
import com.ixtetra.feature.home.interactor.InviteDataHandler
import com.ixtetra.feature.home.interactor.InviteInteractor
import com.ixtetra.feature.home.interactor.InviteSharingHandler
import com.ixtetra.feature.home.interactor.LocationBannerHandler
import com.ixtetra.feature.home.interactor.LocationInteractor
import com.ixtetra.feature.home.interactor.NotificationHandler
import com.ixtetra.feature.home.location.HomeLocationController
import com.ixtetra.feature.home.state.LocationUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * HomeViewModel implementing modern MVI pattern with composition-based architecture.
 * Coordinates specialized interactors for different concerns.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    // Specialized interactors for composition-based architecture
    private val inviteDataHandler: InviteDataHandler,
    private val inviteSharingHandler: InviteSharingHandler,
    private val notificationHandler: NotificationHandler,
    private val firebaseStateObserver: FirebaseStateObserver,
    private val locationBannerHandler: LocationBannerHandler,
    private val errorHandler: ErrorHandler,
    private val logger: Logger,
    private val homePreferences: HomePreferences,
    private val locationPermissionManager: LocationPermissionManager,
    private val locationInteractor: LocationInteractor,
    private val locationController: HomeLocationController,
    private val notificationUseCases: NotificationUseCases,
    private val inviteInteractor: InviteInteractor,
) : MviViewModel<HomeContract.State, HomeContract.Event, HomeContract.Action>(
    initialState = HomeContract.State(),
    null
) {
    
    // Expose preferences for UI access
    val preferences: HomePreferences get() = homePreferences

    // Expose permission manager for UI access
    val permissionManager: LocationPermissionManager get() = locationPermissionManager

    // Expose location interactor for UI access
    val locationInteractorPublic: com.ixtetra.feature.home.interactor.LocationInteractor get() = this.locationInteractor

    // Expose controller-backed flows/manager for UI that needs active location awareness
    val canShowPermissionRationale: StateFlow<Boolean> = locationController.canShowPermissionRationale
    /**
     * Passes the flag to the controller, which owns the flow exposed above as
     * canShowPermissionRationale; this class keeps no copy of it.
     */
    fun updateCanShowPermissionRationale(canShow: Boolean) {
        locationController.updateCanShowPermissionRationale(canShow)
    }
    
    // Expose location enabled state for UI rendering - combines active location session and permissions
    val isLocationEnabled = combine(
        state.map { it.locationUiState },
        locationPermissionManager.permissionState
    ) { locationState, permissionState ->
        // Location is enabled if either:
        // 1. There's an active location session, OR
        // 2. Location permissions are granted AND location services are enabled (ready to share)
        locationState is LocationUiState.Active || 
        ((permissionState == com.ixtetra.core.permission.LocationPermissionState.FineForeground ||
          permissionState == com.ixtetra.core.permission.LocationPermissionState.BackgroundGranted) &&
         locationInteractor.isLocationServicesEnabled())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    
    /**
     * Log tag used by every logger call in this class.
     */
    companion object {
        private const val TAG = "HomeViewModel"
    }
    
    /**
     * observeFirebaseState runs first because invite data is loaded from its onInitialized
     * callback, while LoadInitialData below only logs. The controller is bound last, once the user
     * info is already in state.
     */
    init {
        observeFirebaseState()
        updateCurrentUserInfo()
        handleAction(HomeContract.Action.LoadInitialData)
        // A new invite token (Settings' Regenerate) replaces the link and QR shown here.
        viewModelScope.launch {
            // filterNotNull drops empty emissions, and a token only triggers a reload when its
            // string differs from the one already in state. For example, with "a" in state,
            // emitting "a" does nothing and emitting "b" reloads. While state still has no token,
            // any token counts as different, so it loads.
            inviteInteractor.observeTokenFlow().filterNotNull().collect { token ->
                if (token.token != currentState.inviteToken?.token) loadInviteData()
            }
        }

        // The callbacks are lambdas, so the controller reads currentState at call time and always
        // sees the latest state, not a snapshot taken at bind time.
        locationController.bind(
            scope = viewModelScope,
            callbacks = HomeLocationController.Callbacks(
                currentState = { currentState },
                updateState = { reducer -> updateState(reducer) },
                emitEvent = { event -> sendEvent(event) }
            )
        )
    }
    
    /**
     * Update current user information in state.
     */
    private fun updateCurrentUserInfo() {
        // Read only once, because this method is called only from init; the photo and name in
        // state change only when a new view model is created.
        val userInfo = firebaseStateObserver.getCurrentUserInfo()
        updateState {
            copy(
                currentUserPhotoUrl = userInfo.photoUrl,
                currentUserDisplayName = userInfo.displayName
            )
        }
    }

    /**
     * Observe Firebase state changes using specialized observer.
     */
    private fun observeFirebaseState() {
        // onInitialized calls the suspending loadInviteData, so the observer runs it in a
        // coroutine on viewModelScope.
        firebaseStateObserver.observe(
            scope = viewModelScope,
            onInitialized = {
                // Only load invite data if it hasn't been loaded yet
                if (currentState.inviteToken == null) {
                    // Skipped when a token is already present, for example when the token flow
                    // loaded one first.
                    loadInviteData()
                }
            },
            onError = { message, exception ->
                updateState { 
                    // Errors from the observer stop the loading indicator and are always marked
                    // retryable. RetryAfterError then reloads the invite data through RefreshData.
                    copy(isLoading = false, error = HomeContract.ErrorState(message, true, exception))
                }
            },
            onLoading = {
                updateState { copy(isLoading = true) }
            }
        )
    }
    
    /**
     * The when covers every action. SyncLocationNow goes straight to the controller, and each
     * other action goes to a private method below.
     */
    override fun handleAction(action: HomeContract.Action) {
        when (action) {
            is HomeContract.Action.LoadInitialData -> loadInitialData()
            is HomeContract.Action.RefreshData -> refreshData()
            is HomeContract.Action.ShareInvite -> shareInvite()
            is HomeContract.Action.CopyInviteUrl -> copyInviteUrl()
            is HomeContract.Action.MarkNotificationRead -> markNotificationRead(action.id)
            is HomeContract.Action.ClearError -> clearError()
            is HomeContract.Action.RetryAfterError -> retryAfterError()
            is HomeContract.Action.NotificationPermissionGranted -> handleNotificationPermissionGranted()
            is HomeContract.Action.NotificationPermissionDenied -> handleNotificationPermissionDenied()
            is HomeContract.Action.DismissNotificationPermissionPrompt -> handleDismissNotificationPermissionPrompt()
            is HomeContract.Action.DismissLocationBanner -> handleDismissLocationBanner()
            is HomeContract.Action.SyncLocationNow -> locationController.onManualSyncRequested()
        }
    }
    
    private fun loadInitialData() {
        logger.d(TAG, "Initial data load triggered - Firebase observer will handle loading")
    }
    
    /**
     * Suspends on the handler and writes its result in one state update. Success replaces token,
     * bitmap and URL and clears any error. Failure keeps the previous token, bitmap and URL, sets
     * a fixed message, and takes retryability from the result. The as? cast stores null for a
     * cause that is a Throwable but not an Exception.
     */
    private suspend fun loadInviteData() {
        when (val result = inviteDataHandler.loadInviteData()) {
            is com.ixtetra.feature.home.interactor.InviteDataResult.Success -> {
                updateState {
                    copy(
                        isLoading = false,
                        inviteToken = result.token,
                        qrBitmap = result.qrBitmap,
                        inviteUrl = result.inviteUrl,
                        error = null
                    )
                }
            }
            is com.ixtetra.feature.home.interactor.InviteDataResult.Error -> {
                logger.e(TAG, "Failed to load invite data", result.errorResult.cause)
                updateState { 
                    copy(
                        isLoading = false,
                        error = HomeContract.ErrorState(
                            message = "Failed to generate QR code",
                            isRetryable = result.errorResult.retryable,
                            exception = result.errorResult.cause as? Exception
                        )
                    )
                }
            }
        }
    }
    
    private fun shareInvite() {
        // The URL may be null. Only a ShareIntent result becomes a screen event, and any other
        // kind of share event is dropped with nothing sent.
        val event = inviteSharingHandler.createShareEvent(currentState.inviteUrl)
        if (event is com.ixtetra.feature.home.interactor.InviteShareEvent.ShareIntent) {
            sendEvent(HomeContract.Event.ShareIntent(event.url))
        }
    }
    
    private fun copyInviteUrl() {
        // A null list sends nothing. Otherwise the events go out in list order, for example copy
        // then toast, and any other kind is ignored.
        val events = inviteSharingHandler.createCopyEvents(currentState.inviteUrl)
        events?.forEach { event ->
            when (event) {
                is com.ixtetra.feature.home.interactor.InviteShareEvent.CopyToClipboard -> {
                    sendEvent(HomeContract.Event.CopyToClipboard(event.url))
                }
                is com.ixtetra.feature.home.interactor.InviteShareEvent.ShowToast -> {
                    sendEvent(HomeContract.Event.ShowToast(event.message))
                }
                else -> {}
            }
        }
    }
    
    private fun markNotificationRead(id: String) {
        // Ids that do not parse as a Long end the call before anything changes: "abc" returns
        // here, while "42" becomes 42L.
        val notificationId = id.toLongOrNull() ?: return
        // Stored as read in Room, which the sheet's list and the bell's badge follow.
        viewModelScope.launch { notificationUseCases.markAsRead(notificationId) }
        
        // The state update runs at once, without waiting for the launched write. Inside copy,
        // notifications still means the old list, so the count drops only if the matching item was
        // unread before this call. For example, with 3 unread and item 42 unread, the count
        // becomes 2, and marking 42 again leaves it at 2. maxOf keeps it from going below zero.
        updateState {
            copy(
                notifications = notifications.map { notification ->
                    if (notification.id == notificationId) {
                        notification.copy(isRead = true)
                    } else {
                        notification
                    }
                },
                unreadCount = if (notifications.any { it.id == notificationId && !it.isRead }) maxOf(0, unreadCount - 1) else unreadCount
            )
        }
    }
    
    private fun clearError() {
        // The error handler returns the reducer, and updateState applies it to the current state.
        updateState(errorHandler.clearError())
    }
    
    private fun retryAfterError() {
        // The error is cleared first, then the invite data is loaded again, since the Firebase
        // observer's ready callback has already fired and will not reload it.
        clearError()
        // This goes through handleAction, so retry behaves exactly like RefreshData and shows
        // isRefreshing instead of isLoading.
        handleAction(HomeContract.Action.RefreshData)
    }
    
    private fun refreshData() {
        // Each refresh starts its own coroutine, so with overlapping refreshes the first one to
        // finish clears the flag. The finally block resets isRefreshing even when loadInviteData
        // throws.
        viewModelScope.launch {
            // Show refreshing state instead of loading
            updateState { copy(isRefreshing = true) }
            try {
                loadInviteData()
            } finally {
                updateState { copy(isRefreshing = false) }
            }
        }
    }
    
    private fun handleNotificationPermissionGranted() {
        // viewModelScope is passed so that any coroutine the handler starts is cancelled when this
        // view model is cleared.
        notificationHandler.handlePermissionGranted(viewModelScope)
    }
    
    private fun handleNotificationPermissionDenied() {
        // This uses the same scope as the grant path, so denial work also ends when the view model
        // is cleared.
        notificationHandler.handlePermissionDenied(viewModelScope)
    }
    
    private fun handleDismissNotificationPermissionPrompt() {
        // Dismissing the prompt is handled separately from denial, though it goes through the same
        // handler and scope.
        notificationHandler.handleDismissPrompt(viewModelScope)
    }
    
    private fun handleDismissLocationBanner() {
        // The banner handler gets viewModelScope too; no state is changed directly here.
        locationBannerHandler.handleDismiss(viewModelScope)
    }
    
    // Controller lifecycle hooks
    fun onResume() = locationController.onResume()
    /**
     * Like onResume above, this only forwards to the controller.
     */
    fun onPause() = locationController.onPause()
}
