/*
 * Groups the login form values, UI state, sign-up and Google sign-in callbacks, view model and
 * logger into one value.
 */
package com.ixtetra.feature.auth

import com.ixtetra.core.util.Logger

data class LoginActionsData(
    val email: String,
    val password: String,
    val isSignUp: Boolean,
    val onIsSignUpChange: (Boolean) -> Unit,
    val uiState: AuthUiState,
    val isGoogleSignInInProgress: Boolean,
    val viewModel: AuthViewModel,
    val onGoogleSignInClick: () -> Unit,
    val logger: Logger
)
