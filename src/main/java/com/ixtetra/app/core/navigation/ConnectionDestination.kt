package com.ixtetra.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/**
 * Connection screen route carrying a required nonce parameter,
 * also reachable through a deep link.
 */
object ConnectionDestination : AuthDestination {
    override val route: String = "connect"

    /** Build the connection route with a nonce parameter. */
    fun route(nonce: String): String {
        // For example, route("abc") gives "connect?nonce=abc", which matches routePattern.
        return "$route?nonce=$nonce"
    }

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("nonce") {
            type = NavType.StringType
            nullable = false
        }
    )

    override val deepLinks: List<NavDeepLink> = listOf(
        navDeepLink { uriPattern = "https://link.example/connect?nonce={nonce}" }
    )

    /**
     * This registered pattern carries the {nonce} placeholder that the argument and deep link
     * fill.
     */
    override val routePattern: String = "$route?nonce={nonce}"
}
