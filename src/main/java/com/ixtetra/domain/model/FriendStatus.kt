package com.ixtetra.domain.model

/**
 * Status of a friend
 */
data class FriendStatus(
    val friendId: String,
    val isOnline: Boolean,
    val lastSeenAt: Long,
    val status: PresenceStatus = PresenceStatus.OFFLINE
)
