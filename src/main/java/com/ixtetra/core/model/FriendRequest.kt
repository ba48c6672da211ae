package com.ixtetra.core.model

/**
 * id defaults to 0 when not supplied; timestamp has no default.
 */
data class FriendRequest(
    val id: Long = 0,
    val fromUserId: String,
    val toUserId: String,
    val status: FriendRequestStatus,
    val timestamp: Long
)
