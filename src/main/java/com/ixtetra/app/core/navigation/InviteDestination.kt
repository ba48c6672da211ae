package com.ixtetra.app.core.navigation

import android.net.Uri
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/**
 * Invite destination - handles deep links from shared invite URLs.
 *
 * Supports optional parameters:
 * - inviterId: ID of the inviter
 * - nonce: Invite nonce from the original invite URL
 * - code: Short invite code
 */
object InviteDestination : AuthDestination {
    override val route = "invite"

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
        },
        navArgument("code") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    )

    /**
     * Deep links with inviter ID and nonce, or with a short code.
     */
    override val deepLinks = listOf(
        // With a short invite code only
        navDeepLink {
            // This pattern has no query; a link carrying ?nonce matches the other pattern instead,
            // and its path segment becomes inviterId, not code.
            uriPattern = "https://invite.example/invite/{code}"
        },
        // With inviter ID and nonce
        navDeepLink {
            uriPattern = "https://invite.example/invite/{inviterId}?nonce={nonce}"
        }
    )

    /**
     * All three are query arguments, so any subset may be omitted and the missing ones are null.
     */
    override val routePattern = "$route?inviterId={inviterId}&nonce={nonce}&code={code}"

    /**
     * Creates navigation route with optional parameters.
     *
     * @param inviterId Inviter user ID
     * @param nonce Invite nonce
     * @param code Optional short invite code
     */
    fun route(inviterId: String?, nonce: String?, code: String?): String {
        val params = buildList {
            if (inviterId != null) add("inviterId=${Uri.encode(inviterId)}")
            if (nonce != null) add("nonce=${Uri.encode(nonce)}")
            if (code != null) add("code=${Uri.encode(code)}")
        }.takeIf { it.isNotEmpty() }?.joinToString("&", prefix = "?") ?: ""
        return "$route$params"
    }
}
