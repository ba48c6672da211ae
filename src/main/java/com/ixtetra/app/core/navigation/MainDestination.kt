package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * Main destination - container for the main tab destinations.
 */
object MainDestination : AuthDestination {
    /**
     * navigateToMainTab pops up to this route, so renaming it changes tab back-stack handling.
     */
    override val route = "main"
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()
}
