/*
 * Drives the Invites screen through a single StateFlow of InvitesUiState that the screen collects.
 * generateInviteLink raises the loading flag, calls the repository inside viewModelScope, and then
 * hands off to either the result handler or the exception handler, which write the final state.
 * Every update copies the current value, so any field not named keeps its value; for example, a
 * previous inviteLink stays in place while a new one is being generated. clearError and
 * clearInviteLink each reset one field and do not depend on each other.
 */
package com.ixtetra.feature.friends

import androidx.lifecycle.viewModelScope
import com.ixtetra.core.BaseViewModel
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
 * ViewModel for the Invites screen that handles invite link generation
 * and management of invitation-related state.
 */
@HiltViewModel
class InvitesViewModel @Inject constructor(
    private val friendInvitationRepository: FriendInvitationRepository,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel(ioDispatcher) {
    
    private val _uiState = MutableStateFlow(InvitesUiState())
    val uiState: StateFlow<InvitesUiState> = _uiState.asStateFlow()
    
    /**
     * Generate an invite link for sharing
     */
    fun generateInviteLink() {
        viewModelScope.launch {
            // Clearing errorMessage here stops an error from an earlier attempt from showing next
            // to the progress indicator, while inviteLink is left as it was.
            _uiState.value = _uiState.value.copy(
                isGeneratingLink = true,
                errorMessage = null
            )
            // Only these three exception types are turned into an error state; any other exception
            // is not caught here.
            try {
                val result = friendInvitationRepository.generateInviteLink()
                handleInviteLinkResult(result)
            } catch (e: FirebaseException) {
                handleInviteLinkError("Firebase error generating invite link", e)
            } catch (e: SecurityException) {
                handleInviteLinkError("Security error generating invite link", e)
            } catch (e: IllegalArgumentException) {
                handleInviteLinkError("Invalid request generating invite link", e)
            }
        }
    }
    
    /**
     * Handles the result of generating an invite link.
     */
    private fun handleInviteLinkResult(result: AppResult<String>) {
        // Both branches reset isGeneratingLink. On Err, a cause message of "timeout" yields
        // "Failed to generate invite link: timeout", and a null message yields "Unknown error" in
        // its place.
        when (result) {
            is AppResult.Ok -> {
                _uiState.value = _uiState.value.copy(
                    inviteLink = result.value,
                    isGeneratingLink = false
                )
                logger.d("InvitesViewModel", "Generated invite link successfully")
            }
            is AppResult.Err -> {
                _uiState.value = _uiState.value.copy(
                    isGeneratingLink = false,
                    errorMessage = "Failed to generate invite link: ${result.cause.message ?: "Unknown error"}"
                )
                logger.e("InvitesViewModel", "Failed to generate invite link", result.cause)
            }
        }
    }
    
    /**
     * Handles exceptions when generating an invite link.
     */
    private fun handleInviteLinkError(message: String, exception: Exception) {
        // The same message serves as the log text and as the prefix of the UI error, for example
        // "Security error generating invite link: " followed by the exception message.
        logger.e("InvitesViewModel", message, exception)
        _uiState.value = _uiState.value.copy(
            isGeneratingLink = false,
            errorMessage = "$message: ${exception.message}"
        )
    }
    
    /**
     * Clear error message
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }
    
    /**
     * Clear the current invite link
     */
    fun clearInviteLink() {
        // errorMessage and isGeneratingLink are not touched, so an in-flight generation can still
        // set a new link afterwards.
        _uiState.value = _uiState.value.copy(inviteLink = null)
    }
}
