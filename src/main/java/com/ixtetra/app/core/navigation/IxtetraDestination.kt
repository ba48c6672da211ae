/*
 * Describes a navigation destination by route, arguments and deep links; routePattern defaults to
 * the plain route.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

interface IxtetraDestination {
    val route: String
    val routePattern: String get() = route
    val arguments: List<NamedNavArgument>
    val deepLinks: List<NavDeepLink>
}
