package com.ixtetra.app.core.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/**
 * Friends request destination.
 *
 * Supports optional deep link parameters:
 * - inviterId: Inviter ID for pending invite deep link
 * - nonce: Invite nonce for pending invite deep link
 *
 * When navigating from deep link, pass the invite params in the route.
 */
object FriendsRequestDestination : AuthDestination {
    override val route = "friends/request"
    override val arguments = listOf(
        navArgument("inviterId") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        },
        navArgument("nonce") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    )
    override val deepLinks = listOf(
        navDeepLink {
            uriPattern = "https://invite.example/invite/{inviterId}?nonce={nonce}"
        }
    )

    /**
     * Both are query arguments, so either may be left out and then defaults to null.
     */
    override val routePattern = "$route?inviterId={inviterId}&nonce={nonce}"

    /**
     * Creates navigation route with optional invite params.
     */
    fun route(inviterId: String?, nonce: String?): String {
        val params = buildList {
            if (inviterId != null) add("inviterId=$inviterId")
            if (nonce != null) add("nonce=$nonce")
        }.takeIf { it.isNotEmpty() }?.joinToString("&", prefix = "?") ?: ""
        return "$route$params"
    }
}
