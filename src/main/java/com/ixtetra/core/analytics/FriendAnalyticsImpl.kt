/*
 * Wraps each friend callback's argument in one Event for Analytics.log; FirebaseAnalyticsClient
 * sends the link event to the invite logger and the requests to the friend logger.
 */
package com.ixtetra.core.analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FriendAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : FriendAnalytics {
    override fun onInviteLinkOpened(source: String) = analytics.log(Event.InviteLinkOpened(source))

    override fun onFriendRequestSent(toUserId: String) = analytics.log(Event.FriendRequestSent(toUserId))
    override fun onFriendRequestAccepted(byUserId: String) = analytics.log(Event.FriendRequestAccepted(byUserId))
}
