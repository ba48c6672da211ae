/*
 * Holds the state and callbacks a Google sign-in button needs.
 */
package com.ixtetra.feature.auth

data class GoogleSignInButtonData(
	val uiState: AuthUiState,
	val isGoogleSignInInProgress: Boolean,
	val isActionsEnabled: Boolean,
	val viewModel: AuthViewModel,
	val onGoogleSignInClick: () -> Unit,
)
