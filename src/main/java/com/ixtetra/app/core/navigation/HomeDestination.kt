/*
 * Declares the home tab of the main graph as a fixed route with no arguments or deep links.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * Home destination.
 *
 * Main graph tab destination.
 */
object HomeDestination : MainTabDestination {
    override val route = "home"
    /**
     * navigateToMainTab uses this, the same as route.
     */
    override val tabRoute = route
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()
}
