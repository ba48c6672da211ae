/*
 * Groups the form fields, sign-up mode, UI state, an enabled flag, the view model and a logger
 * into one value.
 */
package com.ixtetra.feature.auth

import com.ixtetra.core.util.Logger

data class LoginButtonData(
    val email: String,
    val password: String,
    val isSignUp: Boolean,
    val uiState: AuthUiState,
    val isActionsEnabled: Boolean,
    val viewModel: AuthViewModel,
    val logger: Logger
)
