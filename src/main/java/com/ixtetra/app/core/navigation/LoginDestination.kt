/*
 * Declares the login screen as an AuthDestination with a fixed route, no arguments and no deep
 * links.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * Login destination.
 */
object LoginDestination : AuthDestination {
    override val route = "login"
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()
}
