package com.ixtetra.core.constants

/**
 * Centralized time-related constants used throughout the app
 */
object TimeConstants {
    
    // Invite and expiry times
    const val INVITE_EXPIRY_MINUTES = 60L
    
    // UI interaction times
    const val BANNER_SNOOZE_HOURS = 24L
    
    // Network and timeout times
    const val NETWORK_TIMEOUT_MS = 30_000L
    const val NETWORK_RETRY_DELAY_MS = 5_000L
    const val PUSH_NOTIFICATION_TIMEOUT_MS = 10_000L
    const val PUSH_NOTIFICATION_RETRY_DELAY_MS = 5_000L
    
    // Location and proximity times
    const val LOCATION_UPDATE_INTERVAL_MS = 10_000L
    /**
     * Six times LOCATION_UPDATE_INTERVAL_MS.
     */
    const val LOCATION_MAX_UPDATE_DELAY_MS = 60_000L
    /**
     * 600,000 ms is a third of ProximityConfig.RECENT_LOCATION_WINDOW_MS (1,800,000 ms).
     */
    const val LOCATION_LAST_KNOWN_MAX_AGE_MS = 600_000L // 10 minutes
    const val LOCATION_REQUEST_TIMEOUT_MS = 30_000L // 30 seconds
    const val LOCATION_UPDATE_TIMEOUT_MS = 5_000L // 5 seconds
    
    // Data cleanup times
    const val LOCATION_DATA_CLEANUP_AGE_MS = 24 * 60 * 60 * 1000L // 24 hours
    const val LOCATION_CLEANUP_DELAY_MS = 30_000L
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms.
     */
    const val PROXIMITY_TASK_CLEANUP_AGE_MS = 2 * 60 * 60 * 1000L // 2 hours
    
    // UI timing constants
    const val UI_ANIMATION_DURATION_MS = 300L
    const val UI_LOADING_DELAY_MS = 1_000L
    const val UI_DEBOUNCE_DELAY_MS = 500L
    
    // Cache and storage times
    const val CACHE_EXPIRY_MS = 5 * 60 * 1000L // 5 minutes
    const val CACHE_CLEANUP_INTERVAL_MS = 60_000L
    
    // Performance monitoring times
    const val MILLISECONDS_PER_SECOND = 1000L
    const val SHORT_TIMEOUT_MS = 1_000L
    
    // Presence and friend status thresholds
    const val PRESENCE_AWAY_THRESHOLD_MS = 5 * 60 * 1000L // 5 minutes
    
    // Circuit breaker timing constants
    const val CIRCUIT_BREAKER_TIMEOUT_MS = 30_000L // 30 seconds
    const val CIRCUIT_BREAKER_RETRY_DELAY_MS = 5_000L // 5 seconds
    
    // Feature Flag Constants
    const val FEATURE_FLAG_CACHE_DURATION_MS = 5 * 60 * 1000L // 5 minutes
    const val FEATURE_FLAG_RETRY_DELAY_MS = 1000L
}
