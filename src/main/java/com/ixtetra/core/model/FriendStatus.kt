/*
 * Holds a friend's online flag, last-seen time and presence, which defaults to OFFLINE.
 */
package com.ixtetra.core.model

data class FriendStatus(
    val friendId: String,
    val isOnline: Boolean,
    val lastSeenAt: Long,
    val status: PresenceStatus = PresenceStatus.OFFLINE
)
