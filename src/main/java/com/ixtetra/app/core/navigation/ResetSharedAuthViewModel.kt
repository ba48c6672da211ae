/*
 * Logs, then resets the given AuthViewModel and reinitializes its auth state, in that order.
 */
package com.ixtetra.app.core.navigation

import com.ixtetra.core.util.Logger
import com.ixtetra.feature.auth.AuthViewModel

internal fun resetSharedAuthViewModel(
    logger: Logger,
    authViewModel: AuthViewModel
) {
    logger.d("LoginScreen", "Resetting and initializing shared AuthViewModel instance")
    authViewModel.resetState()
    authViewModel.initializeAuthState()
}
