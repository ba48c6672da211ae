package com.ixtetra.core.data.location

import com.ixtetra.core.model.ProximitySettings

/**
 * Interface for proximity settings operations
 */
interface ProximitySettingsRepository {
    /**
     * Get proximity detection settings
     */
    suspend fun getProximitySettings(): ProximitySettings?
    
    /**
     * Update proximity detection settings
     */
    suspend fun updateProximitySettings(settings: ProximitySettings): Result<Unit>
    
    /**
     * Check if proximity detection is enabled
     */
    suspend fun isProximityDetectionEnabled(): Boolean
    
    /**
     * Set proximity detection enabled state
     */
    suspend fun setProximityDetectionEnabled(enabled: Boolean): Result<Unit>
}
