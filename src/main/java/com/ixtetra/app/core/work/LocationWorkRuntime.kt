/*
 * Runs one pass of background location work and turns each outcome into a WorkManager result.
 * execute first asks shouldPerformLocationUpdate, which requires a qualifying permission state,
 * proximity detection switched on and proximity settings present and enabled. Only then does it
 * request a fix from LocationProvider and hand the coordinates to updateLocation, which writes
 * them through the update repository. The three repositories and the provider are taken once at
 * construction and reused by every call on this singleton.
 */
package com.ixtetra.app.core.work

import android.content.Context
import android.location.Location
import androidx.work.ListenableWorker
import com.ixtetra.app.core.di.LocationServices
import com.ixtetra.core.util.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Runtime for executing location work logic.
 */
@Singleton
class LocationWorkRuntime @Inject constructor(
    @ApplicationContext private val context: Context,
    private val locationServices: LocationServices,
    private val logger: Logger,
    private val io: CoroutineDispatcher
) {
    
    /**
     * Taken from LocationServices once, when the singleton is built, instead of on each run.
     */
    private val locationUpdateRepository = locationServices.locationUpdateRepository
    private val proximitySettingsRepository = locationServices.proximitySettingsRepository
    private val locationPermissionManager = locationServices.locationPermissionManager
    /**
     * Built here from the application context and logger rather than injected, so one provider
     * instance serves every run.
     */
    private val locationProvider = LocationProvider(context, logger)
    
    companion object {
        private const val TAG = "LocationWorkRuntime"
    }
    
    /**
     * Execute the background location work.
     * 
     * @return ListenableWorker.Result indicating success, retry, or failure
     */
    suspend fun execute(): ListenableWorker.Result = withContext(io) {
        logger.d(TAG, "Runtime started")
        // Only SecurityException and IllegalArgumentException become failure(); any other
        // exception escapes execute to the caller.
        try {
            // Check preconditions
            if (!shouldPerformLocationUpdate()) {
                logger.d(TAG, "Location update not needed, skipping")
                // Skipping still counts as success, so WorkManager keeps the periodic schedule and
                // does not retry.
                return@withContext ListenableWorker.Result.success()
            }
            
            // Get current location
            val location = locationProvider.getCurrentLocation()
            // A missing fix is treated as transient: retry() lets WorkManager run the work again
            // after its backoff.
            if (location == null) {
                logger.w(TAG, "Failed to get current location")
                return@withContext ListenableWorker.Result.retry()
            }
            
            // Update location
            updateLocation(location)
            
        } catch (e: SecurityException) {
            logger.e(TAG, "Runtime failed with security exception", e)
            // Permission or argument errors will not fix themselves on retry, so they end this run
            // as failure.
            ListenableWorker.Result.failure()
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Runtime failed with invalid arguments", e)
            ListenableWorker.Result.failure()
        }
    }
    
    /**
     * Check if location update should be performed
     */
    private suspend fun shouldPerformLocationUpdate(): Boolean {
        // Check permission
        val permissionState = locationPermissionManager.permissionState.first()
        // Only these two states pass; any other value, such as a coarse-only or denied state,
        // makes the check return false.
        val isPermitted = permissionState == com.ixtetra.core.permission.LocationPermissionState.FineForeground ||
                         permissionState == com.ixtetra.core.permission.LocationPermissionState.BackgroundGranted
        
        // All values are read before any of them is checked
        val isEnabled = proximitySettingsRepository.isProximityDetectionEnabled()
        val settings = proximitySettingsRepository.getProximitySettings()
        
        if (!isPermitted) {
            logger.w(TAG, "Location permission not granted: $permissionState")
            return false
        }
        
        // Check proximity detection enabled
        if (!isEnabled) {
            logger.d(TAG, "Proximity detection disabled")
            return false
        }
        
        // Check settings exist and are enabled
        if (settings?.isEnabled != true) {
            logger.d(TAG, "Proximity settings disabled")
            return false
        }
        
        return true
    }
    
    /**
     * Update location and return processing result
     */
    private suspend fun updateLocation(location: Location): ListenableWorker.Result {
        // Latitude, longitude and accuracy are read straight from the platform Location; the last
        // argument is always true.
        val result = locationUpdateRepository.updateLocation(
            location.latitude,
            location.longitude,
            location.accuracy,
            true
        )
        
        // A repository failure maps to retry rather than failure, so errors from the write are
        // treated as transient.
        return if (result.isSuccess) {
            logger.d(TAG, "Location updated successfully via runtime")
            ListenableWorker.Result.success()
        } else {
            // Falls back to a generic Exception when the result carries none, so the log call
            // always has a throwable and a message.
            val error = result.exceptionOrNull() ?: Exception("Unknown error")
            logger.e(TAG, "Failed to update location: ${error.message}", error)
            ListenableWorker.Result.retry()
        }
    }
}
