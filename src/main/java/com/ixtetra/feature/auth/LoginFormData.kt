package com.ixtetra.feature.auth

/**
 * Form state data for the login form.
 *
 * Groups related form state parameters into a single data class.
 *
 * @property email Current email input value.
 * @property onEmailChange Callback when email changes.
 * @property password Current password input value.
 * @property onPasswordChange Callback when password changes.
 * @property passwordVisible Whether password is currently visible.
 * @property onPasswordVisibilityToggle Callback to toggle password visibility.
 * @property uiState Current authentication UI state.
 * @property isGoogleSignInInProgress Whether Google sign-in is in progress.
 */
internal data class LoginFormData(
    val email: String,
    val onEmailChange: (String) -> Unit,
    val password: String,
    val onPasswordChange: (String) -> Unit,
    val passwordVisible: Boolean,
    val onPasswordVisibilityToggle: () -> Unit,
    val uiState: AuthUiState,
    val isGoogleSignInInProgress: Boolean,
)
