/*
 * Represents the requests screen as loading, signed out, loaded incoming and sent requests, or an
 * error with retry settings.
 */
package com.ixtetra.feature.requests

import com.ixtetra.core.model.FriendRequest

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed class RequestsUiState {
    object Loading : RequestsUiState()
    object SignedOut : RequestsUiState()
    data class Success(
        val incomingRequests: List<FriendRequest>,
        val sentRequests: List<FriendRequest>
    ) : RequestsUiState()
    /**
     * Error state.
     *
     * @property [retryDelayMs] Delay in milliseconds before a retry.
     */
    data class Error(
        val message: String,
        val isRetryable: Boolean = true,
        val retryDelayMs: Long = 2_000L
    ) : RequestsUiState()
}
