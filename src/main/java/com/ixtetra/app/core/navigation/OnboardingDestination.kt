/*
 * Declares onboarding as an auth destination with a fixed route and no arguments or deep links.
 */
package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * Onboarding destination
 */
object OnboardingDestination : AuthDestination {
    override val route: String = "onboarding"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
}
