/*
 * Analytics hooks for friend events, keyed by friend ID, with distance for proximity alerts.
 */
package com.ixtetra.core.network

interface FriendAnalyticsClient {
    fun trackFriendConnection(friendId: String)
    fun trackProximityAlert(friendId: String, distance: Double)
}
