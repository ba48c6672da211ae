package com.ixtetra.core.data.location

/**
 * Enum representing location update frequency constants.
 */
enum class LocationUpdateFrequency(val intervalMillis: Long) {
    /**
     * A higher frequency means a shorter interval: Low is 120000 ms, High 30000 ms.
     */
    Low(2 * 60 * 1000L), // 2 minutes
    Medium(1 * 60 * 1000L), // 1 minute
    High(30 * 1000L), // 30 seconds
}
