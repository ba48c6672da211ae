package com.ixtetra.app.core.navigation

import androidx.compose.material3.SnackbarHostState
import com.ixtetra.domain.updates.UpdateInfo
import com.ixtetra.feature.auth.AuthViewModel

/**
 * Parameter object for the main screen content.
 */
internal data class MainScreenContentParams(
    val destination: MainGraphDestination,
    val authViewModel: AuthViewModel,
    val navigationActions: NavigationActions,
    val onUpdateAvailable: (UpdateInfo) -> Unit,
    val snackbarHostState: SnackbarHostState
)
