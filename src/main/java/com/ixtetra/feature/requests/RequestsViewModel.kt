package com.ixtetra.feature.requests

import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.domain.usecase.FriendRequestUseCases
import com.ixtetra.core.error.AppError
import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.model.FriendRequestStatus
import com.ixtetra.core.navigation.AuthState
import com.ixtetra.core.navigation.AuthStateProvider
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for the Friend Requests feature.
 *
 * Manages the state of incoming (pending, TO current user) and sent
 * (pending, FROM current user) friend requests.
 */
@HiltViewModel
class RequestsViewModel @Inject constructor(
    private val friendRequestUseCases: FriendRequestUseCases,
    private val authClient: AuthClient,
    private val authStateProvider: AuthStateProvider,
    val logger: Logger,
    dispatcher: CoroutineDispatcher,
) : BaseViewModel(dispatcher) {

    private val _uiState = MutableStateFlow<RequestsUiState>(RequestsUiState.Loading)
    val uiState: StateFlow<RequestsUiState> = _uiState

    private val _currentUserId = MutableStateFlow<String?>(null)
    val currentUserId: StateFlow<String?> = _currentUserId.asStateFlow()

    /**
     * Runs after the _uiState and _currentUserId initializers above, because initializers run in
     * declaration order.
     */
    init {
        logger.d(TAG, "init: RequestsViewModel created")
        observeAuthState()
    }

    override fun onCleared() {
        super.onCleared()
        logger.d(TAG, "onCleared: RequestsViewModel destroyed")
    }

    /** Observe auth state and load/clear data accordingly */
    private fun observeAuthState() {
        launchInScope {
            authStateProvider.authState.collect { authState ->
                when (authState) {
                    is AuthState.Valid -> {
                        // A Valid state with no current user loads nothing and leaves the previous
                        // UI state in place.
                        val userId = authClient.currentUser()?.uid
                        _currentUserId.value = userId
                        // Each Valid emission starts a fresh load, which resets the screen to
                        // Loading first.
                        userId?.let { loadAllRequests(it) }
                    }
                    is AuthState.Unauthenticated -> {
                        _currentUserId.value = null
                        _uiState.value = RequestsUiState.SignedOut
                    }
                    is AuthState.Checking -> {
                        _uiState.value = RequestsUiState.Loading
                    }
                }
            }
        }
    }

    /**
     * Loads all friend requests for the current user.
     * Then client-side filters into incoming and sent lists.
     */
    fun loadAllRequests(userId: String) {
        launchInScope {
            logger.d(TAG, "loadAllRequests: started for user $userId")
            _uiState.value = RequestsUiState.Loading

            try {
                val requests = friendRequestUseCases.getAllRequestsForUser(userId)
                val (incomingRequests, sentRequests) = separateRequests(requests, userId)
                updateUiStateWithRequests(incomingRequests, sentRequests, userId)
            } catch (e: CancellationException) {
                logger.d(TAG, "Load requests operation was cancelled")
                throw e
            } catch (e: IllegalStateException) {
                setErrorAndLog(mapExceptionToAppError(e))
            } catch (e: FirebaseException) {
                setErrorAndLog(mapExceptionToAppError(e))
            } catch (e: SecurityException) {
                setErrorAndLog(mapExceptionToAppError(e))
            } catch (e: IllegalArgumentException) {
                setErrorAndLog(mapExceptionToAppError(e))
            } catch (e: SocketTimeoutException) {
                setErrorAndLog(mapExceptionToAppError(e))
            } catch (e: UnknownHostException) {
                setErrorAndLog(mapExceptionToAppError(e))
            } catch (e: IOException) {
                setErrorAndLog(mapExceptionToAppError(e))
            }
        }
    }

    @Deprecated("Use loadAllRequests to fetch both incoming and sent requests")
    fun loadPendingRequests(userId: String) {
        loadAllRequests(userId)
    }

    /**
     * Separate requests into incoming and sent based on user ID.
     * Incoming: toUserId == userId && status == PENDING
     * Sent: fromUserId == userId && status == PENDING
     *
     * @param requests List of all requests for the user
     * @param userId The current user ID
     * @return Pair of (incoming requests, sent requests)
     */
    private fun separateRequests(
        requests: List<FriendRequest>,
        userId: String,
    ): Pair<List<FriendRequest>, List<FriendRequest>> {
        // A pending request whose fromUserId and toUserId both equal userId lands in both lists.
        // Non-pending requests are dropped, and empty input gives two empty lists.
        val incomingRequests = requests.filter {
            it.status == FriendRequestStatus.PENDING && it.toUserId == userId
        }
        val sentRequests = requests.filter {
            it.status == FriendRequestStatus.PENDING && it.fromUserId == userId
        }

        return Pair(incomingRequests, sentRequests)
    }

    /** Update UI state with loaded requests */
    private fun updateUiStateWithRequests(
        incomingRequests: List<FriendRequest>,
        sentRequests: List<FriendRequest>,
        userId: String,
    ) {
        _uiState.value = RequestsUiState.Success(
            incomingRequests = incomingRequests,
            sentRequests = sentRequests,
        )

        logger.d(
            TAG,
            "loadAllRequests: loaded ${incomingRequests.size} incoming and ${sentRequests.size} sent requests for user $userId"
        )
    }

    /** Maps any exception to the appropriate AppError type. Returns AppError directly if already one to preserve type and error info. */
    private fun mapExceptionToAppError(throwable: Throwable): AppError =
        when {
            // An AppError is checked first so it passes through unchanged.
            throwable is AppError -> throwable
            // Only an IllegalStateException whose message mentions "Firebase" (case-insensitive,
            // e.g. "FirebaseApp not initialized") maps here. Other ones go to AppError.from.
            throwable is IllegalStateException && throwable.message?.contains("Firebase", ignoreCase = true) == true ->
                AppError.FirebaseError.NotInitialized
            throwable is FirebaseException -> AppError.FirebaseError.Unknown
            throwable is SecurityException -> AppError.AuthError.Unknown
            throwable is IllegalArgumentException -> AppError.NetworkError.ClientError
            throwable is SocketTimeoutException -> AppError.NetworkError.Timeout
            throwable is UnknownHostException -> AppError.NetworkError.NoConnection
            else -> AppError.from(throwable)
        }

    /** Sets error state and logs the error */
    private fun setErrorAndLog(error: AppError) {
        // The AppError itself is passed as the throwable so its stack trace is logged.
        logger.e(TAG, error.message, error)
        _uiState.value = RequestsUiState.Error(
            message = error.userMessage,
            isRetryable = error.shouldRetry,
            retryDelayMs = error.retryDelayMs,
        )
    }

    /** Accepts an incoming request, then reloads the lists */
    fun acceptRequest(request: FriendRequest) = updateRequest { friendRequestUseCases.acceptRequest(request) }

    /** Declines an incoming request, then reloads the lists */
    fun declineRequest(request: FriendRequest) = updateRequest { friendRequestUseCases.declineRequest(request) }

    /** Cancels a sent request, then reloads the lists */
    fun cancelRequest(request: FriendRequest) = updateRequest { friendRequestUseCases.cancelRequest(request) }

    private fun updateRequest(change: suspend () -> Unit) {
        launchInScope {
            try {
                change()
                retry()
            } catch (e: IllegalStateException) {
                setErrorAndLog(mapExceptionToAppError(e))
            } catch (e: IllegalArgumentException) {
                setErrorAndLog(mapExceptionToAppError(e))
            }
        }
    }

    /** Reloads the requests for the current user, if any */
    fun retry() {
        // Retry does nothing until a Valid auth state has set a user id.
        val userId = _currentUserId.value
        if (userId != null) {
            loadAllRequests(userId)
        }
    }

    companion object {
        private const val TAG = "RequestsViewModel"
    }
}
