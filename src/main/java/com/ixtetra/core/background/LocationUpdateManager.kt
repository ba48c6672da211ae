package com.ixtetra.core.background

import android.content.Context
import androidx.work.WorkManager
import com.ixtetra.app.core.work.LocationWorker
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.model.ProximitySettings
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.permission.LocationPermissionState
import com.ixtetra.core.util.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Manages location updates considering app background limits
 * Coordinates between periodic workers and continuous foreground services
 */
@Singleton
class LocationUpdateManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val locationUpdateRepository: LocationUpdateRepository,
    private val proximitySettingsRepository: ProximitySettingsRepository,
    private val locationPermissionManager: LocationPermissionManager,
    private val logger: Logger
) {
    
    companion object {
        private const val TAG = "LocationUpdateManager"
    }
    
    /**
     * Read by areLocationUpdatesActive and isPeriodicWorkScheduled, and cleared after the
     * foreground service stops.
     */
    private var isServiceRunning = false
    
    /**
     * Set when periodic work is scheduled and cleared when it is cancelled.
     */
    private var periodicWorkScheduled = false
    
    /**
     * Start location updates based on current permission state and settings
     */
    suspend fun startLocationUpdates() {
        logger.d(TAG, "Starting location updates")
        
        // Takes only the current permission value from the flow, suspending until it emits once.
        // Later changes arrive through onLocationPermissionChanged.
        val permissionState = locationPermissionManager.permissionState.first()
        
        // When a check fails, its message is logged and nothing is scheduled.
        if (!shouldProceedWithLocationUpdates(permissionState)) {
            return
        }
        
        startLocationUpdatesForPermission(permissionState)
    }
    
    /**
     * Validate if location updates should proceed based on permission and settings
     */
    private suspend fun shouldProceedWithLocationUpdates(permissionState: LocationPermissionState): Boolean {
        // Returns the first failing check's message, or null when all checks pass. Permission is
        // checked before proximity settings, so the settings repository is not read without
        // permission.
        val validationError = validateLocationUpdatePrerequisites(permissionState)
        if (validationError != null) {
            logger.d(TAG, validationError)
            return false
        }
        return true
    }
    
    /**
     * Validate all prerequisites for starting location updates
     */
    private suspend fun validateLocationUpdatePrerequisites(permissionState: LocationPermissionState): String? {
        // Check permission first
        val permissionError = ValidationHelper.checkPermission(permissionState, logger)
        if (permissionError != null) return permissionError
        
        // Check proximity settings
        return ValidationHelper.checkProximitySettings(proximitySettingsRepository, logger)
    }
    
    /**
     * Consolidated validation helper
     */
    private object ValidationHelper {
        fun checkPermission(permissionState: LocationPermissionState, logger: Logger): String? {
            // Only FineForeground and BackgroundGranted pass. CoarseOnly and None produce an error
            // message.
            val hasPermission = permissionState == LocationPermissionState.FineForeground ||
                               permissionState == LocationPermissionState.BackgroundGranted
            return if (!hasPermission) {
                "Location permission not granted: $permissionState"
            } else null
        }
        
        suspend fun checkProximitySettings(
            proximitySettingsRepository: ProximitySettingsRepository,
            logger: Logger
        ): String? {
            // Both the detection flag and the stored settings must be enabled. Missing settings
            // (null) count as disabled.
            val proximityEnabled = proximitySettingsRepository.isProximityDetectionEnabled()
            if (!proximityEnabled) {
                return "Proximity detection disabled, not starting updates"
            }
            
            val settings = proximitySettingsRepository.getProximitySettings()
            val settingsEnabled = settings?.isEnabled ?: false
            return if (!settingsEnabled) {
                "Proximity settings disabled, not starting updates"
            } else null
        }
    }
    
    /**
     * Start updates based on current permission state
     */
    private suspend fun startLocationUpdatesForPermission(permissionState: LocationPermissionState) {
        when (permissionState) {
            LocationPermissionState.FineForeground -> {
                // Without background access, only a foreground service may keep reading the
                // location.
                startForegroundService()
            }
            
            LocationPermissionState.BackgroundGranted -> {
                schedulePeriodicWork()
            }
            
            else -> {
                logger.w(TAG, "Insufficient permissions for location updates")
            }
        }
    }
    
    /**
     * Stop all location updates and cleanup resources
     */
    suspend fun stopLocationUpdates() {
        // The service is stopped before periodic work is cancelled. stopForegroundService catches
        // its own errors, so the cancel step still runs when stopping fails.
        logger.d(TAG, "Stopping location updates")
        
        // Stop foreground service
        stopForegroundService()
        
        // Cancel periodic work
        cancelPeriodicWork()
    }
    
    /**
     * Update location settings based on proximity settings changes
     */
    suspend fun updateLocationSettings(settings: ProximitySettings) {
        logger.d(TAG, "Updating location settings")
        
        // The argument's isEnabled only picks restart or stop. The restart re-reads permission and
        // settings from the repositories, so updates start only if the repository already reports
        // them enabled.
        if (settings.isEnabled) {
            // Restart with new settings if enabled
            stopLocationUpdates()
            startLocationUpdates()
        } else {
            // Stop updates if disabled
            stopLocationUpdates()
        }
    }
    
    /**
     * Check if location updates are currently active
     */
    suspend fun areLocationUpdatesActive(): Boolean {
        val proximityEnabled = proximitySettingsRepository.isProximityDetectionEnabled()
        // Here CoarseOnly counts as permitted, while checkPermission rejects it.
        val hasPermission = locationPermissionManager.permissionState.first() != LocationPermissionState.None
        
        return if (!proximityEnabled || !hasPermission) {
            false
        } else {
            isServiceRunning || isPeriodicWorkScheduled()
        }
    }
    
    /**
     * Start the foreground service
     */
    private fun startForegroundService() {
        try {
            LocationForegroundService.startService(context)
            isServiceRunning = true
            logger.d(TAG, "Foreground service started")
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error starting foreground service", e)
        } catch (e: IllegalStateException) {
            // Android refuses a foreground service start while the app is in the background.
            logger.e(TAG, "Foreground service start not allowed", e)
        }
    }

    /**
     * Stop the foreground service
     */
    private fun stopForegroundService() {
        try {
            // The flag is cleared only if stopService returns. After a caught SecurityException or
            // IllegalArgumentException it keeps its previous value, and any other exception
            // propagates to the caller.
            LocationForegroundService.stopService(context)
            isServiceRunning = false
            logger.d(TAG, "Foreground service stopped")
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error stopping foreground service", e)
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid arguments error stopping foreground service", e)
        }
    }
    
    /**
     * Schedule periodic background location work
     */
    private fun schedulePeriodicWork() {
        LocationWorker.schedulePeriodicWork(WorkManager.getInstance(context))
        LocationCleanupWorker.schedulePeriodicCleanup(context)
        periodicWorkScheduled = true
        logger.d(TAG, "Periodic location work scheduled")
    }
    
    /**
     * Cancel scheduled periodic work
     */
    private fun cancelPeriodicWork() {
        LocationWorker.cancelWork(WorkManager.getInstance(context))
        periodicWorkScheduled = false
        logger.d(TAG, "Periodic location work cancelled")
    }
    
    /**
     * Check if periodic work is scheduled
     */
    private fun isPeriodicWorkScheduled(): Boolean {
        // Based on the periodic work state
        return periodicWorkScheduled
    }
    
    /**
     * Handle app foreground state changes
     */
    fun onAppForegrounded() {
        logger.d(TAG, "App foregrounded - starting continuous updates if needed")
    }
    
    /**
     * Handle app background state changes
     */
    fun onAppBackgrounded() {
        logger.d(TAG, "App backgrounded - transitioning to periodic updates")
    }
    
    /**
     * Handle location permission changes
     */
    suspend fun onLocationPermissionChanged(newState: LocationPermissionState) {
        logger.d(TAG, "Location permission changed to: $newState")
        
        // None and CoarseOnly stop everything. The two fine states try to start, and any other
        // state is ignored.
        when (newState) {
            LocationPermissionState.None,
            LocationPermissionState.CoarseOnly -> {
                // Stop all location updates if permission revoked
                stopLocationUpdates()
            }
            
            LocationPermissionState.FineForeground,
            LocationPermissionState.BackgroundGranted -> {
                // Start updates if enabled in settings
                if (proximitySettingsRepository.isProximityDetectionEnabled()) {
                    // startLocationUpdates reads the permission state again rather than using
                    // newState, and it also requires the stored settings to be enabled.
                    startLocationUpdates()
                }
            }
            
            else -> {}
        }
    }
}
