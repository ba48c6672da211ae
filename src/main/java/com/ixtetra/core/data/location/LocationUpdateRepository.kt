package com.ixtetra.core.data.location

import android.location.Location
import kotlinx.coroutines.flow.Flow

/**
 * Interface for location update operations
 */
interface LocationUpdateRepository {
    /**
     * Update user location and optionally trigger proximity detection
     */
    suspend fun updateLocation(
        latitude: Double,
        longitude: Double,
        accuracy: Float? = null,
        enableProximityDetection: Boolean = true
    ): Result<Unit>

    /**
     * Get the time of the last location update
     */
    suspend fun getLastLocationUpdateTime(): Long?
    
    /**
     * Get a flow of current location for reactive UI updates
     */
    fun getCurrentLocationFlow(): Flow<Location?>
    
    /**
     * Update the current location in memory for UI updates
     */
    fun updateCurrentLocation(location: Location?)
}
