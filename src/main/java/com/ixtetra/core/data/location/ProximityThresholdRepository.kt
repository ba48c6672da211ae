package com.ixtetra.core.data.location

/**
 * Interface for adjusting proximity detection thresholds for friends
 */
interface ProximityThresholdRepository {
    
    /**
     * Get proximity threshold configuration for a specific friend
     * @param friendId The ID of the friend
     * @return Threshold distance in meters
     */
    suspend fun getProximityThreshold(friendId: String): Int
    
    /**
     * Update proximity threshold for a specific friend
     * @param friendId The ID of the friend
     * @param thresholdMeters Threshold distance in meters
     * @return Result indicating success or failure
     */
    suspend fun updateProximityThreshold(friendId: String, thresholdMeters: Int): Result<Unit>
}
