/*
 * One location fix with optional accuracy and a proximity-detection flag.
 */
package com.ixtetra.core.model

data class LocationUpdate(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float?,
    val timestamp: Long,
    val proximityDetectionEnabled: Boolean
)
