package com.ixtetra.core.navigation

/**
 * A deep link / app link the app knows how to open.
 */
sealed interface AppLink {
    /** An invite link carrying the invite nonce as [token]. */
    data class Invite(val token: String) : AppLink
}
