package com.ixtetra.core.business

import com.ixtetra.core.config.ProximityConfig

/**
 * Business logic validator for bump actions
 * Contains all validation rules for when a bump is allowed
 */
object BumpValidator {
    
    /**
     * Validation result sealed class
     */
    sealed class Result {
        object Valid : Result()
        data class TooFar(val distanceMeters: Double) : Result()
        data class TooSoon(val millisSinceLast: Long) : Result()
        data class AccuracyTooLow(val accuracy: Float) : Result()
        object Unknown : Result()
    }
    
    /**
     * Validation parameters
     */
    data class BumpValidationParams(
        val distanceMeters: Double,
        val thresholdMeters: Int,
        val locationAccuracy: Float,
        val lastBumpAtMillis: Long?,
        val nowMillis: Long = System.currentTimeMillis()
    )
    
    /**
     * Validate if a bump can be performed
     * Checks all business rules:
     * 1. Location accuracy is acceptable
     * 2. User is within threshold distance
     * 3. Enough time has passed since last bump
     */
    fun validateBump(params: BumpValidationParams): Result {
        // Check location accuracy first
        if (params.locationAccuracy > ProximityConfig.MAX_LOCATION_ACCURACY_METERS) {
            // Accuracy is checked before distance, so an imprecise fix never yields TooFar; an
            // accuracy of exactly 100 m still passes.
            return Result.AccuracyTooLow(params.locationAccuracy)
        }
        
        // Check distance
        if (params.distanceMeters > params.thresholdMeters) {
            // A distance equal to the threshold passes.
            return Result.TooFar(params.distanceMeters)
        }
        
        // Check time since last bump
        if (params.lastBumpAtMillis != null) {
            // A last bump later than nowMillis gives a negative gap, which is reported as TooSoon.
            val millisSinceLast = params.nowMillis - params.lastBumpAtMillis
            // A gap of exactly 900,000 ms is still TooSoon; the gap must exceed the interval.
            if (millisSinceLast <= ProximityConfig.MIN_NOTIFICATION_INTERVAL_MS) {
                return Result.TooSoon(millisSinceLast)
            }
        }
        
        return Result.Valid
    }
}
