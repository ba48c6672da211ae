package com.ixtetra.core.data.location

/**
 * Interface for location utility operations
 */
interface LocationUtilityRepository {
    /**
     * Clear all location data
     */
    suspend fun clearLocationData(): Result<Unit>
    
    /**
     * Check if location services are available
     */
    suspend fun isLocationAvailable(): Boolean
}
