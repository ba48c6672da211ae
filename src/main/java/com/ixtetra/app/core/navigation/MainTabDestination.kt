package com.ixtetra.app.core.navigation

/**
 * Main app destinations with bottom navigation support
 */
sealed interface MainTabDestination : MainGraphDestination {
    /**
     * Route a bottom navigation tab is keyed by, separate from route.
     */
    val tabRoute: String

}
