package com.ixtetra.domain.model

/**
 * Domain model for friend request
 */
data class FriendRequest(
    val id: Long = 0,
    val fromUserId: String,
    val toUserId: String,
    val status: FriendRequestStatus,
    val timestamp: Long
)
