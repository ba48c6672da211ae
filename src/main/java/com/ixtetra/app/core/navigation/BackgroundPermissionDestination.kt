/*
 * Declares route "background_permission" as an AuthDestination taking no navigation arguments and
 * no deep links.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

object BackgroundPermissionDestination : AuthDestination {
    override val route: String = "background_permission"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
}
