package com.ixtetra.app.core.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation actions encapsulating navigation logic
 */
interface NavigationActions {
    /**
     * Navigate to specific destination
     */
    fun navigateTo(destination: IxtetraDestination, builder: NavOptionsBuilder.() -> Unit = {})

    /**
     * Navigate to main tab
     */
    fun navigateToMainTab(destination: MainTabDestination)

    /**
     * Navigate back
     */
    fun navigateBack(): Boolean
}
