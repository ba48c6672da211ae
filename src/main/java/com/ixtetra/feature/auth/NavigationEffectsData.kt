/*
 * Bundles the auth state, UI state, navigation flag, callbacks, view model and logger that
 * navigation side effects read and update.
 */
package com.ixtetra.feature.auth

import com.ixtetra.core.navigation.AuthState
import com.ixtetra.core.util.Logger

data class NavigationEffectsData(
    val authState: AuthState,
    val uiState: AuthUiState,
    val alreadyNavigated: Boolean,
    val onNavigateToHome: () -> Unit,
    val viewModel: AuthViewModel,
    val showSuccessMessage: (Boolean) -> Unit,
    val alreadyNavigatedSetter: (Boolean) -> Unit,
    val logger: Logger,
)
