/*
 * Sends navigation requests to a NavHostController. Plain destinations navigate by route with
 * options the caller builds, main tabs navigate by tabRoute with options that keep tab state, and
 * back pops one entry.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

/**
 * Default implementation of [NavigationActions] backed by a [NavHostController].
 *
 * Features:
 * - Navigation to destinations
 * - Main tab navigation with state preservation
 * - Back navigation
 */
internal class DefaultNavigationActions(
    private val navController: NavHostController
) : NavigationActions {

    override fun navigateTo(
        destination: IxtetraDestination,
        builder: NavOptionsBuilder.() -> Unit
    ) {
        val options = navOptions(builder)
        navController.navigate(destination.route, options)
    }

    override fun navigateToMainTab(destination: MainTabDestination) {
        val options = navOptions {
            launchSingleTop = true
            restoreState = true
            // Popping back to the main route with saveState, plus restoreState and
            // launchSingleTop, stops tabs from stacking up and brings back a tab's saved stack
            // when it is chosen again.
            popUpTo(MainDestination.route) {
                saveState = true
            }
        }
        navController.navigate(destination.tabRoute, options)
    }

    override fun navigateBack(): Boolean = navController.popBackStack()
}
