/*
 * Loads the inviter's profile from the Firestore "users" collection and accepts a friend
 * invitation through the "acceptFriendRequest" callable function, passing the inviter id and
 * nonce. Each operation runs in a coroutine on the base scope and reports back only through two
 * StateFlows: one for the screen state (loading, success, error, friend name) and one for the
 * inviter's profile. Both operations write the shared screen state, always by copying the current
 * value, so fields a step does not name keep their earlier values. clearError and reset act on
 * that same state synchronously.
 */
package com.ixtetra.coreui.components

import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for friend confirmation screen.
 * Handles loading inviter profile and accepting friend requests.
 */
@HiltViewModel
class FriendConfirmationViewModel @Inject constructor(
    private val firebaseFunctions: FirebaseFunctions,
    private val firestore: FirebaseFirestore,
    private val logger: Logger,
    dispatcher: CoroutineDispatcher,
) : BaseViewModel(dispatcher) {

    /**
     * Every write copies the current value, so fields not named in that write keep whatever they
     * held before.
     */
    private val _uiState = MutableStateFlow(FriendConfirmationUiState())
    val uiState: StateFlow<FriendConfirmationUiState> = _uiState.asStateFlow()

    /**
     * Stays null until a profile document is found, and goes back to null on reset.
     */
    private val _inviterProfile = MutableStateFlow<InviterProfile?>(null)
    val inviterProfile: StateFlow<InviterProfile?> = _inviterProfile.asStateFlow()

    /**
     * Load the profile of the user who sent the friend request.
     */
    fun loadInviterProfile(inviterId: String) {
        // Returns at once; the profile or an error message arrives later through the flows.
        scope.launch(dispatcher) {
            try {
                logger.d(TAG, "Loading inviter profile for: [REDACTED]")

                // await suspends until the Firestore task finishes and throws if the task fails.
                val userDoc = firestore
                    .collection("users")
                    .document(inviterId)
                    .get()
                    .await()

                // A missing document sets an error message and leaves any earlier inviter profile
                // in place.
                if (userDoc.exists()) {
                    val data = userDoc.data
                    // A null data map, or a field that is absent or not a String, falls back: the
                    // name becomes "Unknown User" and the photo and email become null.
                    val displayName = data?.get("displayName") as? String ?: "Unknown User"
                    val photoUrl = data?.get("photoUrl") as? String
                    val email = data?.get("email") as? String

                    _inviterProfile.value = InviterProfile(
                        displayName = displayName,
                        photoUrl = photoUrl,
                        email = email
                    )

                    logger.d(TAG, "Inviter profile loaded successfully")
                } else {
                    logger.w(TAG, "Inviter profile not found")
                    // Only errorMessage changes here; isLoading is never set by this method.
                    _uiState.value = _uiState.value.copy(
                        errorMessage = "User profile not found"
                    )
                }
            } catch (e: IllegalStateException) {
                // Firebase not initialized
                logger.e("Component", "Firebase not initialized", e)
            } catch (e: SecurityException) {
                // Permission denied
                logger.e("Component", "Security error", e)
                // Only SecurityException updates the screen state, while the IllegalStateException
                // branch only logs, so the UI keeps its previous state in that case.
                logger.e(TAG, "Failed to load inviter profile", e)
                _uiState.value = _uiState.value.copy(
                    errorMessage = "Failed to load user profile"
                )
            }
        }
    }

    /**
     * Accept a friend request.
     *
     * @param inviterId The ID of the user who sent the friend request
     * @param nonce The invitation token
     */
    fun acceptFriendRequest(inviterId: String, nonce: String) {
        scope.launch(dispatcher) {
            try {
                logger.d(TAG, "Accepting friend request from: [REDACTED]")

                // Clearing the old error first means the UI shows only this attempt's outcome.
                // isLoading stays true until one of the branches below sets it to false.
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    errorMessage = null
                )

                // Sent as the callable's payload with exactly these two keys.
                val data = hashMapOf(
                    "inviterId" to inviterId,
                    "nonce" to nonce
                )

                val result = firebaseFunctions
                    .getHttpsCallable("acceptFriendRequest")
                    .call(data)
                    .await()

                // If the response is not a map, responseData is null, so success is false and the
                // generic message is shown. For example, {"success": true, "friendDisplayName":
                // "Ana"} sets isSuccess with the name "Ana".
                val responseData = result.data as? Map<*, *>
                val success = responseData?.get("success") as? Boolean ?: false
                val friendDisplayName = responseData?.get("friendDisplayName") as? String
                val message = responseData?.get("message") as? String

                // errorMessage is already null from the reset above, so a success leaves no error.
                if (success) {
                    logger.d(TAG, "Friend request accepted successfully")
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isSuccess = true,
                        friendDisplayName = friendDisplayName
                    )
                } else {
                    // The backend's own message is shown when it sends one; otherwise a fixed
                    // fallback is used.
                    logger.w(TAG, "Backend returned success=false: $message")
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = message ?: "Failed to add friend"
                    )
                }
            } catch (e: FirebaseFunctionsException) {
                logger.e(TAG, "Failed to accept friend request", e)
                // The exception's message is shown to the user as is, with a fixed text only when
                // it is null.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = e.message ?: "Failed to add friend. Please try again."
                )
            } catch (e: IllegalStateException) {
                // Firebase not initialized
                logger.e("Component", "Firebase not initialized", e)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "Failed to add friend. Please try again."
                )
            } catch (e: SecurityException) {
                // Permission denied
                logger.e("Component", "Security error", e)
                logger.e(TAG, "Failed to accept friend request", e)

                // Substrings are checked in order and the first match wins. A message containing
                // both "not-found" and "already-exists" therefore yields the expired-or-invalid
                // text.
                val errorMessage = when {
                    e.message?.contains("not-found") == true ->
                        "Invite has expired or is invalid"
                    e.message?.contains("already-exists") == true ->
                        "You are already friends with this user"
                    e.message?.contains("deadline-exceeded") == true ->
                        "Invite has expired"
                    e.message?.contains("permission-denied") == true ->
                        "Invalid invite code"
                    else -> "Failed to add friend. Please try again."
                }

                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = errorMessage
                )
            }
        }
    }

    /**
     * Clear error message.
     */
    fun clearError() {
        // Only the error is dropped; the loading, success and friend-name fields keep their
        // values.
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    /**
     * Reset state.
     */
    fun reset() {
        // Restores defaults but does not cancel launched coroutines, so a request still running
        // can write to either flow afterwards.
        _uiState.value = FriendConfirmationUiState()
        _inviterProfile.value = null
    }

    companion object {
        /**
         * Most log calls use this tag, while the exception branches also log under "Component".
         */
        private const val TAG = "FriendConfirmationViewModel"
    }
}
