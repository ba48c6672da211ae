package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * The Settings location-permission screen, opened from the Settings "Location" row.
 */
object LocationPermissionDestination : IxtetraDestination {
    override val route = "settings/location"
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()
}
