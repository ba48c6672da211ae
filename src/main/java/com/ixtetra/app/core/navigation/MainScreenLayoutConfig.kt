package com.ixtetra.app.core.navigation

import androidx.compose.material3.SnackbarHostState
import com.ixtetra.domain.updates.UpdateInfo
import com.ixtetra.feature.auth.AuthViewModel

/**
 * Parameter object for the main screen layout.
 * Groups layout configuration parameters together.
 */
internal data class MainScreenLayoutConfig(
    val currentRoute: String,
    val onTabSelected: (String) -> Unit,
    val snackbarHostState: SnackbarHostState,
    val destination: MainGraphDestination,
    val authViewModel: AuthViewModel,
    val navigationActions: NavigationActions,
    val onUpdateAvailable: (UpdateInfo) -> Unit = {}
)
