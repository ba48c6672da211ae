/*
 * Declares requests as a main-graph destination that is not a tab, with a fixed route and no
 * arguments or deep links.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * Requests destination
 */
object RequestsDestination : MainGraphDestination {
    override val route: String = "requests"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
}
