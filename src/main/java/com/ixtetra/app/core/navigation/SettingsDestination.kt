/*
 * Declares settings as a main tab destination with a fixed route and no arguments or deep links.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * Settings destination
 */
object SettingsDestination : MainTabDestination {
    override val route: String = "settings"
    /**
     * Reuses route, so the tab route and the navigation route cannot diverge.
     */
    override val tabRoute: String = route
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
}
