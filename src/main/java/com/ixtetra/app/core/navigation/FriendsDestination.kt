/*
 * Declares the friends tab of the main graph as a fixed route with no arguments or deep links.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * Friends destination.
 *
 * Main graph tab destination.
 */
object FriendsDestination : MainTabDestination {
    override val route = "friends"
    /**
     * Tab navigation uses the plain route.
     */
    override val tabRoute = route
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()
}
