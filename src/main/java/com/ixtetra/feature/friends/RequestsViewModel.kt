package com.ixtetra.feature.friends

import androidx.lifecycle.viewModelScope
import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.friends.FriendInvitationRepository
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the friend requests screen.
 * 
 * This ViewModel manages pending friend requests, allows users to accept incoming requests,
 * and handles pending invite processing.
 * 
 * Responsibilities:
 * - Loads and displays pending friend requests
 * - Handles accepting friend requests and pending invites
 * - Manages loading and refreshing states
 * - Provides error handling for request operations
 * 
 * @property friendInvitationRepository Repository for managing friend requests and invitations
 * @property authClient Authentication client for current user management
 * @property logger Logging service for debugging and monitoring
 * @property ioDispatcher Coroutine dispatcher for I/O operations
 */
@HiltViewModel
class RequestsViewModel @Inject constructor(
    private val friendInvitationRepository: FriendInvitationRepository,
    private val authClient: AuthClient,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel(ioDispatcher) {

    /**
     * This value goes into errorMessage as is, so the UI must recognise it as a key rather than
     * show it verbatim.
     */
    companion object {
        /** Error message key for self-invite attempts */
        const val SELF_INVITE_ERROR_KEY = "requests_self_invite"
    }

    /** Internal mutable state for requests management */
    private val _uiState = MutableStateFlow(RequestsUiState())
    /** Public immutable state flow for UI observation */
    val uiState: StateFlow<RequestsUiState> = _uiState.asStateFlow()

    init {
        logger.d("RequestsViewModel", "Initializing RequestsViewModel")
        // Loading starts at construction, so the first state a collector sees may already have
        // isLoading set.
        loadRequests()
    }

    /**
     * Loads pending friend requests.
     * 
     * This function fetches all pending friend requests from the repository
     * and updates the UI state accordingly.
     * 
     * Error handling:
     * - Catches specific exception types for better error messages
     * - Logs all errors for debugging
     * - Updates UI state with appropriate error messages
     */
    fun loadRequests() {
        viewModelScope.launch {
            // Each update copies the current value, so fields not named here, such as requests,
            // carry over. Clearing errorMessage first hides a stale message while the fetch runs.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            
            try {
                val requests = friendInvitationRepository.listPendingRequests()
                // The list is replaced only on success. Each failure branch keeps the previously
                // loaded requests.
                _uiState.value = _uiState.value.copy(
                    requests = requests,
                    isLoading = false
                )
                logger.d("RequestsViewModel", "Loaded ${requests.size} pending requests")
            } catch (e: FirebaseException) {
                logger.e("RequestsViewModel", "Firebase error loading requests", e)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "Firebase error loading requests: ${e.message ?: "Unknown error"}"
                )
            } catch (e: SecurityException) {
                logger.e("RequestsViewModel", "Security error loading requests", e)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "Security error loading requests: ${e.message}"
                )
            } catch (e: IllegalArgumentException) {
                logger.e("RequestsViewModel", "Invalid argument loading requests", e)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "Invalid request loading requests: ${e.message}"
                )
            }
        }
    }

    /**
     * Refreshes the list of pending requests.
     * 
     * This function reloads requests from the repository using the refreshing
     * state instead of the loading state.
     * 
     * Error handling:
     * - Shows error messages in the UI
     * - Maintains previous requests on error
     * - Logs all errors for debugging
     */
    fun refreshRequests() {
        viewModelScope.launch {
            // This sets isRefreshing and leaves isLoading untouched, so a refresh stays
            // distinguishable from a first load.
            _uiState.value = _uiState.value.copy(isRefreshing = true, errorMessage = null)
            
            try {
                val requests = friendInvitationRepository.listPendingRequests()
                _uiState.value = _uiState.value.copy(
                    requests = requests,
                    isRefreshing = false
                )
                logger.d("RequestsViewModel", "Refreshed ${requests.size} pending requests")
            } catch (e: FirebaseException) {
                logger.e("RequestsViewModel", "Firebase error refreshing requests", e)
                _uiState.value = _uiState.value.copy(
                    isRefreshing = false,
                    errorMessage = "Firebase error refreshing requests: ${e.message}"
                )
            } catch (e: SecurityException) {
                logger.e("RequestsViewModel", "Security error refreshing requests", e)
                _uiState.value = _uiState.value.copy(
                    isRefreshing = false,
                    errorMessage = "Security error refreshing requests: ${e.message}"
                )
            } catch (e: IllegalArgumentException) {
                logger.e("RequestsViewModel", "Invalid argument refreshing requests", e)
                _uiState.value = _uiState.value.copy(
                    isRefreshing = false,
                    errorMessage = "Invalid request refreshing requests: ${e.message}"
                )
            }
        }
    }

    /**
     * Handles pending invite processing.
     * 
     * This function processes a pending friend invite.
     * It includes self-invite validation to prevent users from accepting their own invites.
     * 
     * Flow:
     * 1. Validates the invite is not from the current user (prevents self-invites)
     * 2. If valid, processes the invite by accepting the request
     * 3. If invalid, shows an error message to the user
     * 
     * @param inviterId The ID of the user who sent the invite (can be null)
     * @param nonce The unique identifier for the invite request
     */
    fun handlePendingInvite(inviterId: String?, nonce: String) {
        // Get current user ID and validate against self-invite
        val currentUserId = authClient.currentUser()?.uid
        
        // The self-invite check runs only when both IDs are non-blank. A null or blank inviterId,
        // or no signed-in user, goes straight to acceptRequest.
        if (!inviterId.isNullOrBlank() && !currentUserId.isNullOrBlank() && inviterId == currentUserId) {
            // The user ID is left out of the log line.
            logger.d("RequestsViewModel", "Ignoring self-invite for user: [REDACTED]")
            // This stores a key, not display text, in the same field that other failures fill with
            // formatted messages. No coroutine is launched, so the state changes before this
            // method returns.
            _uiState.value = _uiState.value.copy(errorMessage = SELF_INVITE_ERROR_KEY)
            return
        }
        
        acceptRequest(nonce)
    }

    /**
     * Accepts a friend request.
     * 
     * This function processes the acceptance of a friend request and reloads
     * the request list on success.
     * 
     * @param nonce The unique identifier for the friend request
     * 
     * Error handling:
     * - Handles specific exception types for better error messages
     * - Shows error messages in the UI
     * - Logs all errors for debugging
     * - Refreshes the request list on success
     */
    fun acceptRequest(nonce: String) {
        viewModelScope.launch {
            try {
                // An AppResult.Err is handled as a value. The catch blocks below cover only
                // exceptions thrown out of the call.
                when (val result = friendInvitationRepository.acceptRequest(nonce)) {
                    is AppResult.Ok -> {
                        // The list reloads through loadRequests, which starts its own coroutine
                        // and sets isLoading. The accepted request then drops out once the
                        // repository stops listing it.
                        logger.d("RequestsViewModel", "Successfully accepted friend request")
                        // Refresh requests list
                        loadRequests()
                    }
                    is AppResult.Err -> {
                        logger.e("RequestsViewModel", "Failed to accept friend request", result.cause)
                        // A failed accept leaves the list and both loading flags unchanged,
                        // because accepting never set them.
                        _uiState.value = _uiState.value.copy(
                            errorMessage = "Failed to accept request: ${result.cause.message}"
                        )
                    }
                }
            } catch (e: FirebaseException) {
                logger.e("RequestsViewModel", "Firebase error accepting friend request", e)
                _uiState.value = _uiState.value.copy(
                    errorMessage = "Firebase error accepting request: ${e.message}"
                )
            } catch (e: SecurityException) {
                logger.e("RequestsViewModel", "Security error accepting friend request", e)
                _uiState.value = _uiState.value.copy(
                    errorMessage = "Security error accepting request: ${e.message}"
                )
            } catch (e: IllegalArgumentException) {
                logger.e("RequestsViewModel", "Invalid argument accepting friend request", e)
                _uiState.value = _uiState.value.copy(
                    errorMessage = "Invalid request accepting request: ${e.message}"
                )
            }
        }
    }

    /**
     * Clears any error messages from the UI state.
     */
    fun clearError() {
        // This also clears SELF_INVITE_ERROR_KEY, since it shares the errorMessage field.
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }
}
