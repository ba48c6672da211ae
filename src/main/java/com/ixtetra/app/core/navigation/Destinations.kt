package com.ixtetra.app.core.navigation

/**
 * Main tab destinations in display order.
 */
val MainTabDestinations: List<MainTabDestination> = listOf(
    HomeDestination,
    BumpsDestination,
    FriendsDestination,
    SettingsDestination
)
