package com.ixtetra.feature.friends.connection

/**
 * UI state for connection confirmation screen.
 * Represents all possible visual states of the connection dialog.
 */
sealed interface ConnectionUiState {
    /**
     * Initial loading state while fetching connection data
     */
    data object Loading : ConnectionUiState

    /**
     * Loaded state with connection/friend information ready to display
     */
    data class Loaded(
        val friendId: String,
        val friendName: String,
        val friendPhotoUrl: String? = null,
    ) : ConnectionUiState

    /**
     * Connecting state while accepting the connection
     */
    data object Connecting : ConnectionUiState

    /**
     * Success state after connection is established
     */
    data class Success(val friendName: String) : ConnectionUiState

    /**
     * Error state with optional retry action
     */
    data class Error(
        val message: String,
        val isRetryable: Boolean,
    ) : ConnectionUiState

    /**
     * Already connected state (edge case)
     */
    data class AlreadyConnected(val friendName: String) : ConnectionUiState
}
