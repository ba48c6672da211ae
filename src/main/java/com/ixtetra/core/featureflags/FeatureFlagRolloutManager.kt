package com.ixtetra.core.featureflags

import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Manages feature flag rollout percentages and user eligibility.
 */
@Singleton
class FeatureFlagRolloutManager @Inject constructor(
    private val logger: Logger
) {
    
    /**
     * Check if a user is eligible for a rollout percentage.
     */
    fun isInRolloutPercentage(userId: String?, rolloutPercentage: Double, flagName: String): Boolean {
        // The bounds are checked before the user ID, so 0% and 100% flags need no ID.
        if (rolloutPercentage <= 0.0) {
            logger.d(TAG, "Flag $flagName has 0% rollout, disabled for all users")
            return false
        }
        
        if (rolloutPercentage >= 100.0) {
            logger.d(TAG, "Flag $flagName has 100% rollout, enabled for all users")
            return true
        }
        
        if (userId == null) {
            logger.w(TAG, "No user ID provided for rollout check, defaulting to disabled")
            return false
        }
        
        // Use consistent hash to determine if user is in rollout
        val userHash = userId.hashCode().toDouble()
        // hashCode can be negative and % keeps the dividend's sign. For example, -1234 % 100 =
        // -34, then +100 = 66, then % 100 = 66. The result is a whole number from 0 to 99.
        val normalizedHash = ((userHash % 100) + 100) % 100 // Ensure positive value 0-99
        
        // The comparison is strict, so 25.0 admits buckets 0–24, which is 25 of the 100.
        val isInRollout = normalizedHash < rolloutPercentage
        
        logger.d(TAG, "User $userId rollout check: hash=$normalizedHash, threshold=$rolloutPercentage, enabled=$isInRollout")
        
        return isInRollout
    }
    
    /**
     * Get rollout percentage for a flag based on its name.
     */
    fun getRolloutPercentage(flagName: String, defaultValue: Double = 0.0): Double {
        return when {
            // The first match wins. A name containing both "new_features" and "experimental" gets
            // 25.0.
            flagName.contains("new_features") -> 25.0
            flagName.contains("advanced_ui") -> 50.0
            flagName.contains("experimental") -> 10.0
            else -> defaultValue
        }
    }
    
    companion object {
        private const val TAG = "FeatureFlagRolloutManager"
    }
}
