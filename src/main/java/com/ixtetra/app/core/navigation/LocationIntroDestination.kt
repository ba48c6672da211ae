/*
 * Declares the location intro screen as an AuthDestination with a fixed route and no arguments or
 * deep links.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * Location intro destination.
 */
object LocationIntroDestination : AuthDestination {
    override val route = "location_intro"
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()
}
