/*
 * Drives a screen that turns an invite nonce into a friend request. On creation it resolves the
 * nonce to an inviter id, loads that user's profile and checks the current friends list, ending in
 * Loaded, AlreadyConnected or Error. An Accept event is acted on only from Loaded: it moves the
 * state to Connecting and sends the request by the same nonce, ending in Success or Error. State
 * is exposed as a StateFlow, while haptics and navigation go out as one-shot side effects on a
 * SharedFlow.
 */
package com.ixtetra.feature.friends.connection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixtetra.core.data.friends.FriendInviteHandler
import com.ixtetra.core.data.friends.FriendQueryRepository
import com.ixtetra.core.model.Friend
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.ixtetra.coreui.util.HapticPattern
import com.google.firebase.FirebaseException
import java.io.IOException
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * ViewModel for the Connection screen.
 *
 * Looks up the inviter from an invite nonce and sends a friend request to them.
 */
@HiltViewModel
class ConnectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val friendQueryRepository: FriendQueryRepository,
    private val friendInviteHandler: FriendInviteHandler,
    private val logger: Logger
) : ViewModel() {

    // Inviter id resolved from the nonce, and the nonce from navigation arguments
    private var userId: String? = null
    /**
     * A missing nonce makes construction throw, so every later step can rely on it; the same value
     * drives both the inviter lookup and the request send.
     */
    private val nonce: String = savedStateHandle.get<String>("nonce")
        ?: throw IllegalStateException("ConnectionViewModel requires nonce argument from navigation")

    // UI state
    private val _uiState = MutableStateFlow<ConnectionUiState>(ConnectionUiState.Loading)
    /**
     * Starts as Loading, and every handler below replaces the whole value instead of mutating it.
     */
    val uiState: StateFlow<ConnectionUiState> = _uiState.asStateFlow()

    // Side effects
    private val _sideEffects = MutableSharedFlow<ConnectionSideEffect>(
        replay = 0,
        extraBufferCapacity = 1
    )
    /**
     * With no replay, effects emitted while nothing collects are dropped rather than delivered
     * later; the single extra buffer slot lets emit return without waiting for a slow collector.
     */
    val sideEffects: SharedFlow<ConnectionSideEffect> = _sideEffects.asSharedFlow()

    /**
     * Placed after the field declarations so that nonce and both flows are initialised before the
     * load coroutine can touch them.
     */
    init {
        loadFriendDetails()
    }

    /**
     * Handlers that only emit side effects still launch a coroutine, because emit is a suspending
     * call.
     */
    fun onEvent(event: ConnectionEvent) {
        when (event) {
            ConnectionEvent.AcceptConnection -> acceptConnection()
            ConnectionEvent.CancelConnection -> cancelConnection()
            ConnectionEvent.RetryConnection -> retryConnection()
            ConnectionEvent.DismissError -> dismissError()
            ConnectionEvent.DismissSuccess -> dismissSuccess()
        }
    }

    /**
     * Also used by retry, so each run resets to Loading and repeats both the nonce lookup and the
     * profile fetch.
     */
    private fun loadFriendDetails() {
        viewModelScope.launch {
            _uiState.value = ConnectionUiState.Loading

            try {
                // 1. Look up the inviterId from the nonce
                logger.d("ConnectionViewModel", "Looking up inviterId from nonce: [REDACTED]")
                val inviterIdResult = friendInviteHandler.getInviterIdFromNonce(nonce)

                when (inviterIdResult) {
                    is AppResult.Ok -> {
                        // Stored before the profile fetch because handleFriendFound reads the id
                        // from this field rather than taking it as a parameter.
                        userId = inviterIdResult.value
                        logger.d("ConnectionViewModel", "Found inviterId: [REDACTED]")

                        // 2. Load friend/user details using the inviterId
                        val friend = friendQueryRepository.getFriend(inviterIdResult.value)

                        // A resolvable invite whose user has no profile ends in a non-retryable
                        // error.
                        if (friend != null) {
                            handleFriendFound(friend)
                        } else {
                            handleFriendNotFound()
                        }
                    }
                    is AppResult.Err -> {
                        logger.e("ConnectionViewModel", "Failed to look up inviterId from nonce", inviterIdResult.cause)
                        // A rejected nonce is shown as not retryable; when the cause has no
                        // message, the text falls back to "Invalid invite code".
                        _uiState.value = ConnectionUiState.Error(
                            message = inviterIdResult.cause.message ?: "Invalid invite code",
                            isRetryable = false
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Cancelled: leave the state unchanged
            } catch (e: IOException) {
                // These five exception types all map to the same retryable error; any other
                // exception type is not caught here.
                handleFriendLoadError(e)
            } catch (e: IllegalStateException) {
                handleFriendLoadError(e)
            } catch (e: FirebaseException) {
                handleFriendLoadError(e)
            } catch (e: SecurityException) {
                handleFriendLoadError(e)
            } catch (e: IllegalArgumentException) {
                handleFriendLoadError(e)
            }
        }
    }

    private suspend fun handleFriendFound(friend: Friend) {
        logger.d("ConnectionViewModel", "Friend details loaded successfully")

        // userId is guaranteed to be non-null here since loadFriendDetails sets it before calling handleFriendFound
        // (if inviterId lookup fails, we return early with an error state)
        val currentUserId = userId
        if (currentUserId == null) {
            // This should never happen, but handle it defensively
            handleFriendLoadError(Exception("InviterId not found"))
            return
        }

        // Check if already connected using helper function
        val isAlreadyConnected = checkIfAlreadyConnected(currentUserId)

        // AlreadyConnected is not Loaded, so a later Accept event returns at the guard in
        // acceptConnection and sends nothing.
        if (isAlreadyConnected) {
            _uiState.value = ConnectionUiState.AlreadyConnected(friendName = friend.displayName)
        } else {
            _uiState.value = ConnectionUiState.Loaded(
                friendId = currentUserId,
                friendName = friend.displayName,
                friendPhotoUrl = friend.photoUrl
            )
        }
    }

    /**
     * For example, with a first friends list of ids a and b, asking for b returns true and asking
     * for c returns false.
     */
    private suspend fun checkIfAlreadyConnected(friendId: String): Boolean {
        // Only the first emitted friends list is checked; no emission means not connected
        val friends = friendQueryRepository.getFriends().firstOrNull() ?: return false
        return friends.any { it.id == friendId }
    }

    private fun handleFriendNotFound() {
        logger.w("ConnectionViewModel", "Friend not found for userId: [REDACTED]")
        _uiState.value = ConnectionUiState.Error(
            message = "User not found. They may have deleted their account.",
            isRetryable = false
        )
    }

    /**
     * Only the log keeps the cause; the user sees a fixed message and is offered a retry.
     */
    private fun handleFriendLoadError(e: Exception) {
        logger.e("ConnectionViewModel", "Failed to load friend details", e)
        _uiState.value = ConnectionUiState.Error(
            message = "Failed to load user details. Please try again.",
            isRetryable = true
        )
    }

    /**
     * currentState is captured before launching so the coroutine can still read friendName after
     * the state has changed to Connecting.
     */
    private fun acceptConnection() {
        val currentState = _uiState.value
        if (currentState !is ConnectionUiState.Loaded) return

        viewModelScope.launch {
            // Once Connecting is set, further Accept events fail the Loaded check, so a second
            // request is not sent from this state.
            _uiState.value = ConnectionUiState.Connecting

            // Trigger haptic feedback for button press
            _sideEffects.emit(ConnectionSideEffect.TriggerHaptic(HapticPattern.MEDIUM))

            try {
                // Send the friend request by nonce
                logger.d("ConnectionViewModel", "Sending friend request by nonce: [REDACTED]")

                // The request is addressed by nonce, not by the stored userId.
                val result = friendInviteHandler.sendFriendRequestByNonce(nonce)

                handleFriendRequestResult(result, currentState.friendName)
            } catch (e: CancellationException) {
                logger.d("ConnectionViewModel", "Send friend request operation was cancelled")
                // Rethrown so that cancellation propagates; the state is left at Connecting.
                throw e
            } catch (e: IOException) {
                logger.e("ConnectionViewModel", "I/O error sending friend request", e)
                handleConnectionError(
                    message = "Network error. Please check your connection and try again.",
                    isRetryable = true
                )
            } catch (e: IllegalStateException) {
                logger.e("ConnectionViewModel", "Illegal state error sending friend request", e)
                handleConnectionError(
                    message = "Failed to send friend request. Please try again.",
                    isRetryable = true
                )
            } catch (e: FirebaseException) {
                logger.e("ConnectionViewModel", "Firebase error sending friend request", e)
                handleConnectionError(
                    message = "Failed to send friend request. Please try again.",
                    isRetryable = true
                )
            } catch (e: SecurityException) {
                logger.e("ConnectionViewModel", "Security error sending friend request", e)
                // A security failure is the only send error shown as not retryable.
                handleConnectionError(
                    message = "Security error. Please try again.",
                    isRetryable = false
                )
            }
        }
    }

    /**
     * Not a suspend function, so the success haptic is emitted from a new coroutine; an Err result
     * uses the cause's message when it has one, otherwise the fixed text, and stays retryable.
     */
    private fun handleFriendRequestResult(result: AppResult<Unit>, friendName: String) {
        when (result) {
            is AppResult.Ok -> {
                logger.d("ConnectionViewModel", "Friend request sent successfully")
                _uiState.value = ConnectionUiState.Success(friendName = friendName)
                // Trigger success haptic in a coroutine scope
                viewModelScope.launch {
                    _sideEffects.emit(
                        ConnectionSideEffect.TriggerHaptic(HapticPattern.SUCCESS)
                    )
                }
            }
            is AppResult.Err -> {
                logger.e("ConnectionViewModel", "Failed to send friend request", result.cause)
                _uiState.value = ConnectionUiState.Error(
                    message = result.cause.message ?: "Failed to send friend request. Please try again.",
                    isRetryable = true
                )
            }
        }
    }

    private fun handleConnectionError(
        message: String,
        isRetryable: Boolean
    ) {
        _uiState.value = ConnectionUiState.Error(
            message = message,
            isRetryable = isRetryable
        )
    }

    /**
     * Both effects are emitted in one coroutine, so collectors see the light haptic before the
     * back navigation.
     */
    private fun cancelConnection() {
        viewModelScope.launch {
            _sideEffects.emit(ConnectionSideEffect.TriggerHaptic(HapticPattern.LIGHT))
            _sideEffects.emit(ConnectionSideEffect.NavigateBack)
        }
    }

    /**
     * Restarts from the nonce rather than from the stored userId.
     */
    private fun retryConnection() {
        loadFriendDetails()
    }

    /**
     * Dismissing an error leaves the screen instead of restoring an earlier state.
     */
    private fun dismissError() {
        viewModelScope.launch {
            _sideEffects.emit(ConnectionSideEffect.NavigateBack)
        }
    }

    /**
     * Success leads to the friends screen rather than back to the previous one.
     */
    private fun dismissSuccess() {
        viewModelScope.launch {
            _sideEffects.emit(ConnectionSideEffect.NavigateToFriends)
        }
    }
}
