package com.ixtetra.feature.auth

/**
 * Represents the state of the authentication UI
 */
sealed class AuthUiState {
    object Initial : AuthUiState()
    object Loading : AuthUiState()
    /**
     * Errors with equal messages compare equal, so StateFlow ignores a repeated one.
     */
    data class Error(val message: String) : AuthUiState()
    object Success : AuthUiState()
}
