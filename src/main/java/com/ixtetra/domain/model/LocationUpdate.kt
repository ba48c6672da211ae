package com.ixtetra.domain.model

/**
 * Location update
 */
data class LocationUpdate(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float?,
    val timestamp: Long,
    val proximityDetectionEnabled: Boolean
)
