/*
 * Opens Main and pops LocationIntro inclusive, so back from Main does not return to that screen.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NavHostController

private fun navigateToMainPoppingLocationIntro(navController: NavHostController) {
    navController.navigate(MainDestination.route) {
        popUpTo(LocationIntroDestination.route) { inclusive = true }
    }
}
