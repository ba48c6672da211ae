package com.ixtetra.core.data.friends.models

/**
 * Data class representing a pending friend request
 */
data class FriendRequest(
    val id: String,
    val requesterId: String,
    val requesterDisplayName: String,
    val requesterEmail: String,
    val requesterPhotoUrl: String?,
    val requestedAt: Long = System.currentTimeMillis(),
    val nonce: String? = null
)
