/*
 * Declares callbacks for invite link opens and for friend requests sent or accepted.
 */
package com.ixtetra.core.analytics

interface FriendAnalytics {
    fun onInviteLinkOpened(source: String)
    fun onFriendRequestSent(toUserId: String)
    fun onFriendRequestAccepted(byUserId: String)
}
