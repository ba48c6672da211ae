/*
 * Declares navigation targets: home, auth, settings, friend-request tokens, deep-link routes.
 */
package com.ixtetra.domain.contract

interface Navigator {
    fun toHome()
    fun toAuth()
    fun toSettings()
    fun toFriendRequest(token: String)
    fun toDeepLink(route: String)
}
