/*
 * Holds compile-time constants for proximity features: nested objects group distance formatting,
 * notification channel text and background-work settings, while the radius, location and timing
 * limits sit at top level. BumpValidator reads two of them, rejecting a location accuracy above
 * 100 m and a bump that comes 900,000 ms or less after the previous one.
 */
package com.ixtetra.core.config

/**
 * Consolidated configuration for proximity-based features
 * Single source of truth for all proximity-related constants
 */
object ProximityConfig {
    
    // Distance calculation constants
    object DistanceFormatting {
        const val METERS_THRESHOLD = 1000
        const val KILOMETERS_THRESHOLD = 10000
        const val ROUNDING_FACTOR_KILOMETERS = 1
        const val ROUNDING_FACTOR_METERS = 100
    }
    
    // Notification constants
    object NotificationChannels {
        const val PROXIMITY_CHANNEL_ID = "ixtetra_proximity_channel"
        const val PROXIMITY_CHANNEL_NAME = "Proximity Alerts"
        const val PROXIMITY_CHANNEL_DESCRIPTION = "Notifications when friends are nearby"
        const val GENERAL_CHANNEL_ID = "ixtetra_general_channel"
        const val GENERAL_CHANNEL_NAME = "General"
        const val GENERAL_CHANNEL_DESCRIPTION = "General app notifications"
    }
    
    /**
     * The default radius of 1000 m lies inside the 50 to 10,000 m range set by the next two
     * constants.
     */
    const val DEFAULT_NOTIFICATION_RADIUS_METERS = 1000
    const val MIN_NOTIFICATION_RADIUS_METERS = 50
    const val MAX_NOTIFICATION_RADIUS_METERS = 10000 // 10km
    
    // Location constants
    const val MAX_LOCATION_ACCURACY_METERS = 100f
    /**
     * Thirty minutes is written as a product so the units read in order: 30 × 60 × 1000 =
     * 1,800,000 ms.
     */
    const val RECENT_LOCATION_WINDOW_MS = 30L * 60L * 1000L // 30 minutes
    const val DEFAULT_LOCATION_UPDATE_INTERVAL_HOURS = 4L
    const val MIN_LOCATION_UPDATE_INTERVAL_HOURS = 1L
    const val MAX_LOCATION_UPDATE_INTERVAL_HOURS = 24L // 1 day
    
    // Notification timing constants
    const val MIN_NOTIFICATION_INTERVAL_MS = 15L * 60L * 1000L // 15 minutes
    const val BATTERY_OPTIMIZATION_THRESHOLD_PERCENT = 20
    
    // WorkManager constraints
    object WorkConstraints {
        const val REQUIRES_BATTERY_NOT_LOW = true
        const val REQUIRED_NETWORK_TYPE = "CONNECTED"
        const val BACKOFF_POLICY = "LINEAR"
        const val BACKOFF_DELAY_MINUTES = 10L
    }
    
}
