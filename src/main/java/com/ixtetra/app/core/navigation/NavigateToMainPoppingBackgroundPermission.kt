/*
 * Opens Main and pops BackgroundPermission inclusive, so back from Main does not return to that
 * screen.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NavHostController

private fun navigateToMainPoppingBackgroundPermission(navController: NavHostController) {
    navController.navigate(MainDestination.route) {
        popUpTo(BackgroundPermissionDestination.route) { inclusive = true }
    }
}
