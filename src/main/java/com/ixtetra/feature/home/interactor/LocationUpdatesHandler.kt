/*
 * Wraps the location update manager and repository so that callers can start or stop updates and
 * read the last update time without handling IllegalStateException or SecurityException, which are
 * logged instead. Start and stop pass through to the manager and log the caller's reason, while
 * the time read goes to the repository. No state is held between calls.
 */
package com.ixtetra.feature.home.interactor

import com.ixtetra.core.background.LocationUpdateManager
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.util.Logger
import javax.inject.Inject

/**
 * Handler for managing location updates
 */
class LocationUpdatesHandler @Inject constructor(
    private val locationUpdateManager: LocationUpdateManager,
    private val locationUpdateRepository: LocationUpdateRepository,
    private val logger: Logger,
) {
    companion object {
        private const val TAG = "LocationUpdatesHandler"
    }

    /**
     * Start location updates
     */
    suspend fun startLocationUpdates(reason: String) {
        // Only IllegalStateException and SecurityException are caught, so any other exception from
        // the manager reaches the caller; the success line is logged only when the call returns
        // without throwing.
        try {
            locationUpdateManager.startLocationUpdates()
            logger.i(TAG, "Location updates started due to $reason")
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Firebase not initialized", e)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error starting location updates", e)
        }
    }

    /**
     * Stop location updates
     */
    suspend fun stopLocationUpdates(reason: String) {
        try {
            locationUpdateManager.stopLocationUpdates()
            logger.i(TAG, "Location updates stopped due to $reason")
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Firebase not initialized", e)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error stopping location updates", e)
        }
    }

    /**
     * Get last location update time
     */
    suspend fun getLastLocationUpdateTime(): Long? {
        // Null comes back on a caught failure and also whenever the repository itself yields null,
        // so callers cannot tell these cases apart.
        return try {
            locationUpdateRepository.getLastLocationUpdateTime()
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error getting last location time", e)
            null
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Illegal state getting last location time", e)
            null
        }
    }
}
