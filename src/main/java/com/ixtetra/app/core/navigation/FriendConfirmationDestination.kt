package com.ixtetra.app.core.navigation

import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * Friend confirmation destination.
 *
 * Route: friend_confirmation/{inviterId}/{nonce}
 *
 * This destination has no deep links of its own.
 */
object FriendConfirmationDestination : AuthDestination {
    override val route = "friend_confirmation"

    override val arguments = listOf(
        navArgument("inviterId") { type = NavType.StringType },
        navArgument("nonce") { type = NavType.StringType }
    )

    override val deepLinks = emptyList<NavDeepLink>()

    /**
     * Both arguments are non-nullable path segments, so a route missing either one does not match.
     */
    override val routePattern = "$route/{inviterId}/{nonce}"

    /**
     * Creates the navigation route for the given inviter and nonce.
     *
     * @param inviterId The inviter's ID
     * @param nonce The invite nonce
     * @return Route with inviterId and nonce as path segments
     */
    fun route(
        inviterId: String,
        nonce: String
    ): String {
        // Values are inserted as-is, not URL-encoded; a "/" in either adds a segment and breaks
        // the match with routePattern.
        return "$route/$inviterId/$nonce"
    }

}
