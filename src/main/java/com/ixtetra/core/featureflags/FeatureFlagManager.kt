package com.ixtetra.core.featureflags

import kotlinx.coroutines.flow.StateFlow

/**
 * Centralized feature flag manager.
 */
interface FeatureFlagManager {
    /**
     * State flow for initialization and error tracking.
     */
    val initState: StateFlow<FeatureFlagInitState>
    
    /**
     * Get a boolean feature flag value.
     */
    fun getBooleanValue(flagName: String, defaultValue: Boolean = false): Boolean
    
    /**
     * Get a string feature flag value.
     */
    fun getStringValue(flagName: String, defaultValue: String = ""): String
    
    /**
     * Get a long feature flag value.
     */
    fun getLongValue(flagName: String, defaultValue: Long = 0L): Long
    
    /**
     * Get a double feature flag value.
     */
    fun getDoubleValue(flagName: String, defaultValue: Double = 0.0): Double
    
    /**
     * Check if a feature is enabled.
     */
    fun isFeatureEnabled(flagName: String): Boolean
    
    /**
     * Check if a user is eligible for a rollout percentage.
     */
    fun isInRolloutPercentage(userId: String? = null): Boolean
    
    /**
     * Force refresh of feature flags.
     */
    suspend fun refreshFlags(): Result<Unit>
    
    /**
     * Check if emergency kill switch is active.
     */
    fun isKillSwitchActive(): Boolean
}
