package com.ixtetra.core.model

import com.ixtetra.core.SystemClock

/**
 * Represents a friend relationship between two users
 */
data class Friend(
    val id: String,
    val displayName: String,
    val email: String,
    val photoUrl: String?,
    val addedAt: Long = SystemClock.now(),
    val lastSeenAt: Long = 0L,
    val isOnline: Boolean = false,
    val isBlocked: Boolean = false,
    val proximityThreshold: Int = 100,
    val proximityAlertsEnabled: Boolean = true,
    val hasLocationEnabled: Boolean = false,
    val lastProximityAlert: Long = 0L,
    val lastBumpAt: Long = 0L
)
