/*
 * Collects app-wide numeric limits as compile-time constants, grouped by comments into location,
 * permission, circuit-breaker, analytics, size and feature-flag sections. The object holds no
 * state or logic; each value is inlined where it is used, so a change reaches callers only when
 * they are recompiled. Types differ between groups: distances are Double or Float, most counts are
 * Int, and some retry counts are Long.
 */
package com.ixtetra.core.constants

/**
 * Centralized threshold and limit constants used throughout the app
 */
object ThresholdConstants {
    
    // Location-related thresholds
    const val DEFAULT_PROXIMITY_THRESHOLD_METERS = 50.0
    /**
     * MIN and MAX bound the proximity distance to 1 to 100 m, and the 50 m default above falls
     * inside that range.
     */
    const val MIN_PROXIMITY_DISTANCE_METERS = 1.0
    const val MAX_PROXIMITY_DISTANCE_METERS = 100.0
    const val LOCATION_ACCURACY_THRESHOLD_METERS = 100f
    const val LOCATION_MIN_UPDATE_DISTANCE_METERS = 10f
    
    // Notification-related thresholds
    const val MAX_PERMISSION_DENIAL_COUNT = 3
    /**
     * The first three factors multiply as Int to 86,400, and the final 1000L promotes the result
     * to Long, giving 86,400,000 ms.
     */
    const val PERMISSION_RETRY_DELAY_MS = 24 * 60 * 60 * 1000L // 24 hours
    
    // Performance thresholds
    const val CIRCUIT_BREAKER_FAILURE_THRESHOLD = 5
    const val CIRCUIT_BREAKER_SUCCESS_THRESHOLD = 2
    const val CIRCUIT_BREAKER_MAX_ATTEMPTS = 3
    
    // Duration estimation multipliers for circuit breakers
    const val DURATION_NETWORK_MULTIPLIER = 1.5
    const val DURATION_ANALYTICS_MULTIPLIER = 2
    const val DURATION_NO_OP_DIVISOR = 5000
    
    // Circuit breaker window multipliers
    const val CIRCUIT_BREAKER_FIREBASE_WINDOW_MULTIPLIER = 3
    const val CIRCUIT_BREAKER_NETWORK_WINDOW_MULTIPLIER = 5
    const val CIRCUIT_BREAKER_ANALYTICS_WINDOW_MULTIPLIER = 6
    
    // Circuit breaker half open attempts
    const val CIRCUIT_BREAKER_NETWORK_HALF_OPEN_OFFSET = 1
    const val CIRCUIT_BREAKER_ANALYTICS_HALF_OPEN_OFFSET = 2
    const val CIRCUIT_BREAKER_NO_OP_OFFSET = 2
    
    // Circuit breaker failure/slow call rate thresholds (as percentage)
    const val CIRCUIT_BREAKER_FIREBASE_FAILURE_RATE_PERCENT = 50f
    const val CIRCUIT_BREAKER_FIREBASE_SLOW_CALL_RATE_PERCENT = 50f
    const val CIRCUIT_BREAKER_NETWORK_FAILURE_RATE_PERCENT = 40f
    const val CIRCUIT_BREAKER_NETWORK_SLOW_CALL_RATE_PERCENT = 40f
    const val CIRCUIT_BREAKER_ANALYTICS_FAILURE_RATE_PERCENT = 30f
    const val CIRCUIT_BREAKER_ANALYTICS_SLOW_CALL_RATE_PERCENT = 30f
    const val CIRCUIT_BREAKER_NO_OP_FAILURE_RATE_PERCENT = 100f
    
    // Analytics thresholds
    const val ANALYTICS_BATCH_SIZE = 10
    const val MAX_DURATION_HISTORY = 100
    const val ANALYTICS_MAX_RETRIES = 3
    
    // Performance percentile thresholds
    const val PERCENTILE_50_MULTIPLIER = 0.5
    /**
     * Both are fractions of 1, unlike the circuit-breaker rate thresholds above, which use a 0 to
     * 100 scale.
     */
    const val PERCENTILE_95_MULTIPLIER = 0.95
    
    // Installation ID thresholds
    const val INSTALLATION_ID_MIN_LENGTH = 16
    
    // Size limits
    const val MIN_STRING_LENGTH = 1
    const val MAX_STRING_LENGTH = 1000
    const val MIN_UI_ELEMENTS = 1
    const val MAX_UI_ELEMENTS = 50
    const val MIN_LIST_SIZE = 0
    const val MAX_LIST_SIZE = 1000
    
    // Feature Flag Constants
    const val FEATURE_FLAG_CACHE_SIZE = 100
    const val FEATURE_FLAG_MAX_RETRY_ATTEMPTS = 3L
    const val FEATURE_FLAG_SYNC_INTERVAL_MINUTES = 15L
    const val FEATURE_FLAG_MAX_RETRIES = 3
    const val FEATURE_FLAG_ROLLOUT_PERCENTAGE_DEFAULT = 0.0
    /**
     * Rollout percentages use a 0.0 to 100.0 scale; the 0.0 default sits at the lower bound, and
     * the three feature rollouts below (25, 50 and 10) fall inside it.
     */
    const val ROLLOUT_PERCENTAGE_MIN = 0.0
    const val ROLLOUT_PERCENTAGE_MAX = 100.0
    
    // Feature rollout thresholds
    const val NEW_FEATURES_ROLLOUT_PERCENTAGE = 25.0
    const val ADVANCED_UI_ROLLOUT_PERCENTAGE = 50.0
    const val EXPERIMENTAL_ROLLOUT_PERCENTAGE = 10.0
}
