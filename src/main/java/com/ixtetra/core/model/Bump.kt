package com.ixtetra.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents a bump event between two users
 */
@Entity(tableName = "bumps")
data class Bump(
    @PrimaryKey val id: String,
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
