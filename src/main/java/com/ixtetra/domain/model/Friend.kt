package com.ixtetra.domain.model

/**
 * Domain model for a friend
 */
data class Friend(
    val id: String,
    val displayName: String,
    val email: String,
    val photoUrl: String?,
    val addedAt: Long,
    val lastSeenAt: Long = 0L,
    val isOnline: Boolean = false,
    val isBlocked: Boolean = false,
    val proximityThreshold: Int = 100,
    val proximityAlertsEnabled: Boolean = true,
    val hasLocationEnabled: Boolean = false,
    val lastProximityAlert: Long = 0L,
    val lastBumpAt: Long = 0L // Last time they bumped
)
