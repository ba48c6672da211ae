/*
 * Reads and writes per-friend proximity thresholds in meters through suspend functions that the
 * caller passes in, so it holds no storage itself. A read tries the friend's own entry, then the
 * settings default, then a fixed 100 meters. A read also returns that fixed value when it catches
 * a state or security error. A write needs a signed-in user, merges the new entry into the current
 * settings and passes the result to the caller's writer.
 */
package com.ixtetra.core.data.location

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.model.ProximitySettings
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

/**
 * Handles proximity threshold operations with error handling
 * 
 * This component extracts proximity threshold logic from the main location repository.
 */
@Singleton
class ProximityThresholdHandler @Inject constructor(
    private val authClient: AuthClient,
    private val logger: Logger
) {
    
    /**
     * Last fallback for reads, and the value returned when a read fails with a caught error.
     */
    companion object {
        private const val DEFAULT_PROXIMITY_THRESHOLD_METERS = 100
    }
    
    /**
     * Get proximity threshold for a specific friend with error handling
     */
    suspend fun getProximityThreshold(
        getProximitySettings: suspend () -> ProximitySettings?,
        friendId: String
    ): Int {
        return try {
            val settings = getProximitySettings()
            // With thresholds {"a": 50} and a default of 200, friend "a" gets 50 and friend "b"
            // gets 200; null settings give 100.
            settings?.friendSpecificThresholds?.get(friendId) 
                ?: settings?.defaultThresholdMeters 
                ?: DEFAULT_PROXIMITY_THRESHOLD_METERS
        } catch (e: CancellationException) {
            // CancellationException is a subclass of IllegalStateException, so this catch must
            // come first; otherwise cancellation would be turned into the default value.
            throw e
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            DEFAULT_PROXIMITY_THRESHOLD_METERS
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("ProximityThresholdHandler", "Failed to get proximity threshold for friend", e)
            DEFAULT_PROXIMITY_THRESHOLD_METERS
        }
    }
    
    /**
     * Update proximity threshold with proper error handling
     */
    suspend fun updateProximityThreshold(
        operations: ProximitySettingsOperations,
        friendId: String, 
        thresholdMeters: Int
    ): Result<Unit> {
        return try {
            // With no signed-in user, this returns a failure without calling either operation and
            // without logging.
            val currentUser = authClient.currentUser()
                ?: return Result.failure(Exception("User not authenticated"))
            
            // When nothing is stored yet, the write starts from a default-constructed
            // ProximitySettings.
            val currentSettings = operations.getProximitySettings() 
                ?: ProximitySettings()
            
            // Copying into a new map leaves the original map untouched, and any existing entry for
            // this friend is replaced.
            val updatedThresholds = currentSettings.friendSpecificThresholds.toMutableMap()
            updatedThresholds[friendId] = thresholdMeters
            
            val updatedSettings = currentSettings.copy(
                friendSpecificThresholds = updatedThresholds
            )
            
            // The writer's Result is returned unchanged; exceptions of other types escape to the
            // caller.
            operations.updateProximitySettings(updatedSettings)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            Result.failure(e)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("ProximityThresholdHandler", "Failed to update proximity threshold", e)
            Result.failure(e)
        }
    }
    
    /**
     * Check if location features are available (auth + permissions)
     */
    suspend fun isLocationAvailable(
        permissionManager: LocationPermissionManager
    ): Boolean {
        val isAuthenticated = authClient.currentUser() != null
        val hasPermissions = permissionManager.hasSufficientForegroundPermissions()
        // Both checks run before this line, so the log shows each value even when the first is
        // false.
        logger.d("ProximityThresholdHandler", "Location available: auth=$isAuthenticated, permissions=$hasPermissions")
        return isAuthenticated && hasPermissions
    }
    
    /**
     * Data class to encapsulate proximity settings operations
     */
    data class ProximitySettingsOperations(
        val getProximitySettings: suspend () -> ProximitySettings?,
        val updateProximitySettings: suspend (ProximitySettings) -> Result<Unit>
    )
}
