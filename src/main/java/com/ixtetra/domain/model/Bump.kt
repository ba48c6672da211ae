/*
 * Holds one bump between two users, with its time, optional coordinates or place text, a sync flag
 * and optional device metadata.
 */
package com.ixtetra.domain.model

data class Bump(
    val id: String,
    val userAId: String,
    val userBId: String,
    val timestamp: Long,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val location: String? = null,
    val synced: Boolean = false,
    // Optional metadata
    val deviceModel: String? = null,
    val appVersion: String? = null,
    val method: String? = null
)
