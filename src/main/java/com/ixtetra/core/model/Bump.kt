package com.ixtetra.core.model

/**
 * Represents a bump event between two users
 */
data class Bump(
    val id: String,
    val userAId: String,
    val userBId: String,
    val timestamp: Long,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val location: String? = null,
    val synced: Boolean = false, // Tracks if this bump has been synced
    val deviceModel: String? = null,
    val appVersion: String? = null,
    val method: String? = null
)
