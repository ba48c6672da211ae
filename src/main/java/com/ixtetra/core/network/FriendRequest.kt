package com.ixtetra.core.network

/**
 * Represents a friend request.
 */
data class FriendRequest(
    val friendEmail: String,
    val friendName: String
)
