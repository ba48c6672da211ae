/*
 * Drives the invite acceptance screen: it pulls an inviter ID and nonce from navigation arguments
 * or a link, checks them, and lets the user confirm or decline. Screen state is held in uiState
 * and one-off navigation goes through effects. validateInvite records the nonce that confirmInvite
 * later sends to acceptRequest, so Confirm only acts after a validation has started. The nonce
 * check runs in two stages: first the nonce's owner is looked up, then the repository validates
 * it. Each outcome also logs an analytics event.
 */
package com.ixtetra.feature.friends

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.analytics.AnalyticsManager
import com.ixtetra.core.analytics.Event
import com.ixtetra.core.data.friends.FriendInviteHandler
import com.ixtetra.core.data.invite.InviteEffect
import com.ixtetra.core.data.invite.InviteEvent
import com.ixtetra.core.data.invite.InviteRepository
import com.ixtetra.core.data.invite.InviteUiState
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Handles invite links of the form .../invite/{inviterId}?nonce=...
 * Fetches inviter summary, displays confirmation UI,
 * calls acceptRequest on confirm, and navigates to Home.
 */
@HiltViewModel
class InviteViewModel
    @Inject
    constructor(
        private val inviteRepository: InviteRepository,
        private val friendInviteHandler: FriendInviteHandler,
        private val analyticsManager: AnalyticsManager,
        private val logger: Logger,
        private val ioDispatcher: CoroutineDispatcher,
        savedStateHandle: SavedStateHandle,
    ) : BaseViewModel(ioDispatcher) {
        // Starts as Loading. Each path below replaces it with Confirmation, Invalid or Error, and
        // validateInvite resets it to Loading before each check.
        private val _uiState = MutableStateFlow<InviteUiState>(InviteUiState.Loading)
        val uiState: StateFlow<InviteUiState> = _uiState.asStateFlow()

        // With no replay or buffer, an effect emitted while nothing is collecting is dropped, so
        // NavigateToHome and NavigateBack reach only a UI that is already collecting.
        private val _effects = MutableSharedFlow<InviteEffect>()
        val effects: SharedFlow<InviteEffect> = _effects.asSharedFlow()

        // Both are written at the start of validateInvite, before the check finishes, and are
        // overwritten by each later validation.
        private var currentInviterId: String? = null
        private var currentNonce: String? = null

        // Parameter sources are tried in order: the direct arguments, then a single code argument,
        // and otherwise the screen shows Invalid.
        init {
            // Try to get parameters from direct navigation arguments first
            val inviterId = savedStateHandle.get<String>("inviterId")
            val nonce = savedStateHandle.get<String>("nonce")

            // Both values must be non-blank. If only one is present, the code falls through to the
            // code argument.
            if (!inviterId.isNullOrBlank() && !nonce.isNullOrBlank()) {
                validateInvite(inviterId, nonce)
            } else {
                // Fallback to deep link code parameter
                val code = savedStateHandle.get<String>("code")
                if (!code.isNullOrBlank()) {
                    // The code is placed into a URL so the link parser can be reused. For example,
                    // code "u1?nonce=n9" yields last path segment "u1" and nonce "n9", but code
                    // "u1" alone has no nonce query and ends as Invalid.
                    handleDeepLink("https://ixtetra.example/invite/$code")
                } else {
                    _uiState.value = InviteUiState.Invalid("Missing invite parameters")
                    analyticsManager.logEvent(Event.InviteValidationFailed("missing_parameters"))
                }
            }
        }

        /**
         * Handle incoming events from the UI.
         */
        fun onEvent(event: InviteEvent) {
            // OnDeepLink lets the UI pass in a link that arrives after creation, which restarts
            // validation with the new values.
            when (event) {
                is InviteEvent.OnDeepLink -> handleDeepLink(event.uri)
                InviteEvent.Confirm -> confirmInvite()
                InviteEvent.Decline -> declineInvite()
            }
        }

        private fun handleDeepLink(uriString: String) {
            logger.d("InviteViewModel", "handleDeepLink: Processing URI - $uriString")

            try {
                val uri = Uri.parse(uriString)
                // Only the final segment counts, so for ".../invite/u1?nonce=n9" the inviter ID is
                // "u1" and earlier segments are not checked.
                val inviterId = uri.lastPathSegment
                val nonce = uri.getQueryParameter("nonce")

                if (inviterId.isNullOrBlank()) {
                    _uiState.value = InviteUiState.Invalid("Invalid invite link: missing inviter ID")
                    analyticsManager.logEvent(Event.InviteValidationFailed("missing_inviter_id"))
                    return
                }

                if (nonce.isNullOrBlank()) {
                    _uiState.value = InviteUiState.Invalid("Invalid invite link: missing nonce")
                    analyticsManager.logEvent(Event.InviteValidationFailed("missing_nonce"))
                    return
                }
                validateInvite(inviterId, nonce)
            } catch (e: IllegalArgumentException) {
                logger.e("InviteViewModel", "handleDeepLink: Invalid URI format", e)
                _uiState.value = InviteUiState.Error("Invalid invite link format")
                analyticsManager.logEvent(Event.InviteValidationFailed("invalid_uri_format"))
            }
        }

        // Records the pair, shows Loading, and then resolves the result in a coroutine. If it is
        // called again before the first check finishes, two checks run at once, and whichever
        // finishes last sets the state.
        private fun validateInvite(
            inviterId: String,
            nonce: String,
        ) {
            currentInviterId = inviterId
            currentNonce = nonce

            _uiState.value = InviteUiState.Loading

            viewModelScope.launch {
                // The repository is called only when the nonce's owner equals the inviterId from
                // the link. For example, an owner "u2" against a link for "u1" short-circuits to
                // an error without calling the repository.
                try {
                    // The nonce must exist, be unused and unexpired, and belong to this inviter.
                    val result = when (val owner = friendInviteHandler.getInviterIdFromNonce(nonce)) {
                        is AppResult.Err -> owner
                        is AppResult.Ok ->
                            if (owner.value == inviterId) inviteRepository.validateInvite(inviterId, nonce)
                            else AppResult.Err(Exception("Invalid invite code"))
                    }
                    when (result) {
                        is AppResult.Ok -> {
                            _uiState.value = InviteUiState.Confirmation(result.value)
                            analyticsManager.logEvent(Event.InviteValidationSucceeded)
                            logger.d("InviteViewModel", "validateInvite: Invite validated successfully")
                        }
                        is AppResult.Err -> {
                            // The user-facing text falls back to a generic message, while
                            // analytics receives the raw cause message or "unknown".
                            val errorMessage = result.cause.message ?: "Failed to validate invite"
                            _uiState.value = InviteUiState.Invalid(errorMessage)
                            analyticsManager.logEvent(Event.InviteValidationFailed(result.cause.message ?: "unknown"))
                            logger.w("InviteViewModel", "validateInvite: Validation failed - $errorMessage")
                        }
                    }
                } catch (e: IllegalStateException) {
                    // Only IllegalStateException is caught here. Any other exception escapes the
                    // coroutine.
                    logger.e("InviteViewModel", "validateInvite: Illegal state error", e)
                    _uiState.value = InviteUiState.Error("An unexpected error occurred")
                    analyticsManager.logEvent(Event.InviteValidationFailed("illegal_state"))
                }
            }
        }

        private fun confirmInvite() {
            // Does nothing until validateInvite has stored a nonce. It does not check that
            // validation succeeded, so Confirm during Loading or Invalid still sends the stored
            // nonce.
            val nonce = currentNonce ?: return

            viewModelScope.launch {
                try {
                    logger.d("InviteViewModel", "confirmInvite: Accepting friend request")
                    // Logged before the result is known, so this counts attempts. A failure also
                    // logs InviteAcceptanceFailed.
                    analyticsManager.logEvent(Event.InviteAccepted)

                    val result = friendInviteHandler.acceptRequest(nonce)
                    // On success the state is left as is and only NavigateToHome is emitted. On
                    // failure the Confirmation state is replaced by Error.
                    when (result) {
                        is AppResult.Ok -> {
                            // Navigate to home after successful acceptance
                            _effects.emit(InviteEffect.NavigateToHome)
                            logger.d("InviteViewModel", "confirmInvite: Friend request accepted successfully")
                        }
                        is AppResult.Err -> {
                            val errorMessage = result.cause.message ?: "Failed to accept friend request"
                            logger.e("InviteViewModel", "confirmInvite: Failed to accept invite - $errorMessage")
                            _uiState.value = InviteUiState.Error("Failed to accept invite: $errorMessage")
                            analyticsManager.logEvent(Event.InviteAcceptanceFailed(errorMessage))
                        }
                    }
                } catch (e: IllegalStateException) {
                    logger.e("InviteViewModel", "confirmInvite: Illegal state error", e)
                    _uiState.value = InviteUiState.Error("Failed to accept invite")
                    analyticsManager.logEvent(Event.InviteAcceptanceFailed("illegal_state"))
                } catch (e: IllegalArgumentException) {
                    logger.e("InviteViewModel", "confirmInvite: Invalid arguments", e)
                    _uiState.value = InviteUiState.Error("Failed to accept invite")
                    analyticsManager.logEvent(Event.InviteAcceptanceFailed("invalid_args"))
                }
            }
        }

        // Leaves the state and the stored nonce unchanged. The emit runs in a coroutine because
        // SharedFlow.emit is a suspending call.
        private fun declineInvite() {
            logger.d("InviteViewModel", "declineInvite: User declined invite")
            analyticsManager.logEvent(Event.InviteDeclined)

            viewModelScope.launch {
                _effects.emit(InviteEffect.NavigateBack)
            }
        }
    }
