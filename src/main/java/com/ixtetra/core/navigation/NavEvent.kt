package com.ixtetra.core.navigation

/**
 * Navigation events emitted by the app's centralized navigation controller.
 * These events represent high-level navigation intents that should be handled
 * by UI components that own the navigation stack.
 */
sealed interface NavEvent {
    /**
     * Navigate to authentication flow.
     * Used when user is not authenticated.
     */
    data object ToAuth : NavEvent

    /**
     * Navigate to home.
     * Used when user has a valid session.
     */
    data object ToHome : NavEvent

    /**
     * Navigate to a specific deep link route.
     * Used when a deep link is pending.
     * @param route The deep link route string to navigate to
     */
    data class ToDeepLink(
        val route: String,
    ) : NavEvent
}
