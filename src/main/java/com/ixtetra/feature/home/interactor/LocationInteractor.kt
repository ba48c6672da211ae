package com.ixtetra.feature.home.interactor

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.ixtetra.core.permission.LocationPermissionState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Main location interactor - entry point for all location-related interactor operations
 */
class LocationInteractor @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val handlers: LocationInteractorHandlers
) {
    
    companion object {
        private const val TAG = "LocationInteractor"
    }
    
    /**
     * Observes location permission state changes
     */
    fun observePermissionState(
        scope: CoroutineScope,
        onPermissionChange: suspend (LocationPermissionState) -> Unit
    ) {
        handlers.locationPermissionHandler.observePermissionState(scope, onPermissionChange)
    }
    
    /**
     * Gets initial permission state
     */
    suspend fun getInitialPermissionState(): LocationPermissionState {
        return handlers.locationPermissionHandler.getInitialPermissionState()
    }
    
    /**
     * Starts location updates - NO PERMISSION CHECKS (caller's responsibility)
     */
    suspend fun startLocationUpdates(reason: String) {
        // Does no permission check; hasSufficientForegroundPermissions is the check to make before
        // calling this.
        handlers.locationUpdatesHandler.startLocationUpdates(reason)
    }

    /**
     * Stops location updates
     */
    suspend fun stopLocationUpdates(reason: String) {
        handlers.locationUpdatesHandler.stopLocationUpdates(reason)
    }
    
    /**
     * Gets the timestamp of the last location update
     */
    suspend fun getLastLocationUpdateTime(): Long? {
        return handlers.locationUpdatesHandler.getLastLocationUpdateTime()
    }
    
    /**
     * Observes current location updates
     */
    fun observeCurrentLocation(
        scope: CoroutineScope,
        onLocationChange: suspend (Pair<Double, Double>?) -> Unit
    ) {
        // Collects until the scope is cancelled; each call starts another collector, so repeated
        // calls deliver every update more than once.
        scope.launch {
            handlers.locationUpdateRepository.getCurrentLocationFlow().collect { location ->
                handlers.logger.i(TAG, "Current location updated: ${location?.latitude}, ${location?.longitude}")
                // A null location is passed on as null rather than skipped, so the callback must
                // handle it.
                onLocationChange(location?.let { Pair(it.latitude, it.longitude) })
            }
        }
    }
    
    /**
     * Gets location name for coordinates
     */
    suspend fun getLocationName(latitude: Double, longitude: Double): String? {
        return handlers.geocodingHandler.getLocationName(latitude, longitude)
    }
    
    /**
     * Gets detailed location info for coordinates
     */
    suspend fun getLocationInfo(latitude: Double, longitude: Double): Pair<String, String?> {
        return handlers.geocodingHandler.getLocationInfo(latitude, longitude)
    }
    
    /**
     * Forces permission state update
     */
    fun updatePermissionState() {
        handlers.locationPermissionHandler.updatePermissionState()
    }
    
    /**
     * Checks if we have sufficient foreground permissions to start location updates
     */
    fun hasSufficientForegroundPermissions(): Boolean {
        return handlers.locationPermissionHandler.hasSufficientForegroundPermissions()
    }
    
    /**
     * Checks if the foreground permission can be requested
     */
    fun canRequestForegroundPermission(): Boolean {
        return handlers.locationPermissionHandler.canRequestForegroundPermission()
    }
    
    /**
     * Requests an immediate location fix
     */
    suspend fun requestImmediateLocation(): Result<Pair<Double, Double>> {
        return handlers.immediateLocationHandler.requestImmediateLocation()
    }
    
    /**
     * Registers passive location updates
     */
    fun registerPassiveLocationUpdates() {
        try {
            handlers.passiveLocationHandler.registerPassiveListener()
            handlers.logger.i(TAG, "Passive location updates registered")
        } catch (e: SecurityException) {
            handlers.logger.e(TAG, "Security error registering passive location updates", e)
        } catch (e: Exception) {
            handlers.logger.e(TAG, "Error registering passive location updates", e)
        }
    }

    /**
     * Unregisters passive location updates
     */
    fun unregisterPassiveLocationUpdates() {
        try {
            handlers.passiveLocationHandler.unregisterPassiveListener()
            handlers.logger.i(TAG, "Passive location updates unregistered")
        } catch (e: Exception) {
            handlers.logger.e(TAG, "Error unregistering passive location updates", e)
        }
    }

    /**
     * Checks if passive location updates are registered
     */
    fun isPassiveLocationRegistered(): Boolean {
        return handlers.passiveLocationHandler.isListenerRegistered()
    }

    /**
     * Check if device location services are enabled
     */
    fun isLocationServicesEnabled(): Boolean {
        return try {
            // The safe cast returns null if the service is missing or of an unexpected type.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager != null) {
                // LocationManagerCompat gives a consistent answer across Android API levels.
                LocationManagerCompat.isLocationEnabled(locationManager)
            } else {
                handlers.logger.w(TAG, "LocationManager service not available")
                false
            }
        } catch (e: Exception) {
            // Any error is reported as disabled, so callers cannot tell a failure from location
            // services being off.
            handlers.logger.e(TAG, "Error checking if location services enabled", e)
            false
        }
    }
}
