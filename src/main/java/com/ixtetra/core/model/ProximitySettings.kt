package com.ixtetra.core.model

import com.ixtetra.core.data.location.LocationUpdateFrequency

/**
 * Data class for proximity settings
 */
data class ProximitySettings(
    val isEnabled: Boolean = true,
    val defaultThresholdMeters: Int = 100,
    val notificationCooldownMinutes: Int = 5,
    val friendSpecificThresholds: Map<String, Int> = emptyMap(),
    val quietHoursEnabled: Boolean = false,
    val quietHoursStart: String = "22:00",
    val quietHoursEnd: String = "08:00",
    val updateFrequency: LocationUpdateFrequency = LocationUpdateFrequency.Medium
)
