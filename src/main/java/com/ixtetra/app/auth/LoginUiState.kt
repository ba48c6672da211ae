/*
 * Closed set of states the login screen moves through; only failures carry a message.
 */
package com.ixtetra.app.auth

sealed interface LoginUiState {
    data object Idle : LoginUiState
    data object Loading : LoginUiState
    data object Success : LoginUiState
    data class Error(val message: String) : LoginUiState
}
