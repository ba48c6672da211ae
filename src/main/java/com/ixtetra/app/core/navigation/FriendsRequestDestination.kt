package com.ixtetra.app.core.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.NavDeepLink

/**
 * Friends request destination.
 *
 * Supports optional parameters:
 * - inviterId: Inviter ID of the pending invite
 * - nonce: Invite nonce of the pending invite
 *
 * When navigating with a pending invite, pass the invite params in the route.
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
    // The invite link pattern is owned by InviteDestination; this route is reached by navigation.
    override val deepLinks = emptyList<NavDeepLink>()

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
