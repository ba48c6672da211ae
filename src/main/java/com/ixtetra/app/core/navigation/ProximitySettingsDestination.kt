/*
 * Registers the route "settings/proximity" as a navigation destination that takes no arguments and
 * has no deep links.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * Proximity settings, opened from a Settings row.
 */
object ProximitySettingsDestination : IxtetraDestination {
    override val route = "settings/proximity"
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()
}
