package com.ixtetra.core.data.invite

import com.ixtetra.core.model.UserSummary

/**
 * Represents possible UI states for the invite confirmation screen.
 */
sealed interface InviteUiState {
    /**
     * Sealed, so a when over these states must cover all four.
     */
    data object Loading : InviteUiState
    data class Confirmation(val inviter: UserSummary) : InviteUiState
    data class Error(val message: String) : InviteUiState
    data class Invalid(val reason: String) : InviteUiState
}
