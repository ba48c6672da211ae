/*
 * Declares the bumps main-tab destination, whose tab route equals its route, with no arguments or
 * deep links.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

object BumpsDestination : MainTabDestination {
    override val route: String = "bumps"
    override val tabRoute: String = route
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
}
