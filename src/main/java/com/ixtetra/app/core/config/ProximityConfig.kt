/*
 * Holds compile-time constants for proximity alerts, grouped in nested objects: radius and
 * location-refresh bounds, accuracy and freshness limits, notification pacing, distance-formatting
 * thresholds, notification channel identifiers and WorkManager settings.
 */
package com.ixtetra.app.core.config

object ProximityConfig {
    
    // Default values for proximity settings
    const val DEFAULT_NOTIFICATION_RADIUS_METERS = 1000
    /**
     * The default of 1000 lies inside the 50..10_000 range, but nothing here clamps values to
     * these bounds.
     */
    const val MIN_NOTIFICATION_RADIUS_METERS = 50
    const val MAX_NOTIFICATION_RADIUS_METERS = 10_000
    
    // Location freshness
    const val DEFAULT_LOCATION_UPDATE_INTERVAL_HOURS = 4L
    /**
     * The default of 4 hours sits within the 1..24 hour range.
     */
    const val MIN_LOCATION_UPDATE_INTERVAL_HOURS = 1L
    const val MAX_LOCATION_UPDATE_INTERVAL_HOURS = 24L
    
    // Location accuracy requirements
    const val MAX_LOCATION_ACCURACY_METERS = 100f
    /**
     * 30 * 60 * 1000 = 1,800,000 ms.
     */
    const val RECENT_LOCATION_WINDOW_MS = 30 * 60 * 1000L // 30 minutes
    
    // Notification management
    const val MIN_NOTIFICATION_INTERVAL_MS = 15 * 60 * 1000L // 15 minutes
    
    // Battery optimization thresholds
    const val BATTERY_OPTIMIZATION_THRESHOLD_PERCENT = 20
    
    // Distance formatting thresholds
    object DistanceFormatting {
        const val METERS_THRESHOLD = 1000
        const val KILOMETERS_THRESHOLD = 10_000
        const val ROUNDING_FACTOR_METERS = 100
        const val ROUNDING_FACTOR_KILOMETERS = 1
    }
    
    // Notification channels
    object NotificationChannels {
        /**
         * The channel IDs are the stable keys; the names and descriptions are the text users see.
         */
        const val PROXIMITY_CHANNEL_ID = "ixtetra_proximity_channel"
        const val PROXIMITY_CHANNEL_NAME = "Proximity Alerts"
        const val PROXIMITY_CHANNEL_DESCRIPTION = "Notifications when friends are nearby"
        
        const val GENERAL_CHANNEL_ID = "ixtetra_general_channel"
        const val GENERAL_CHANNEL_NAME = "General"
        const val GENERAL_CHANNEL_DESCRIPTION = "General app notifications"
    }
    
    // WorkManager constraints
    object WorkConstraints {
        /**
         * These are held as plain text and a boolean rather than WorkManager types; the strings
         * match the NetworkType and BackoffPolicy enum names.
         */
        const val REQUIRED_NETWORK_TYPE = "CONNECTED"
        const val REQUIRES_BATTERY_NOT_LOW = true
        const val BACKOFF_POLICY = "LINEAR"
        const val BACKOFF_DELAY_MINUTES = 10L
    }
}
