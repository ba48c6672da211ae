package com.ixtetra.core.background

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.SystemClock

import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.util.Logger

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Handles passive location updates from the platform LocationManager.
 * Receives location fixes when location updates are requested by other apps,
 * without requesting fixes of its own.
 */
@Singleton
class PassiveLocationHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val locationUpdateRepository: LocationUpdateRepository,
    private val logger: Logger
) {
    private var locationManager: LocationManager? = null
    private var passiveListener: LocationListener? = null
    private var isRegistered = false
    
    // Coroutine scope for database operations
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    companion object {
        private const val TAG = "PassiveLocationHandler"
    }

    /**
     * Location validation utilities.
     * Centralizes location filtering logic.
     */
    private object LocationValidator {
        /**
         * Maximum age of a passive location update to process (5 minutes in milliseconds).
         * Updates older than this are considered stale and ignored.
         */
        private const val MAX_LOCATION_AGE_MS = 300000L // 5 minutes
        
        /**
         * Nanoseconds per millisecond for elapsed time calculation.
         */
        private const val NANOSECONDS_PER_MILLISECOND = 1_000_000L
        
        /**
         * Minimum acceptable accuracy for passive locations (500 meters).
         * Passive updates with accuracy worse than this are ignored.
         */
        private const val MIN_ACCURACY_METERS = 500f
        
        /**
         * Calculates the age of a location update in milliseconds.
         * @param location The location to measure age for.
         * @return The age in milliseconds.
         */
        fun calculateLocationAgeMs(location: Location): Long {
            // Both timestamps come from the boot-relative elapsed-realtime clock, so wall-clock
            // changes do not affect the age. For example, a fix taken 90 seconds ago gives
            // 90_000_000_000 ns / 1_000_000 = 90_000 ms, with integer division dropping any
            // sub-millisecond remainder.
            return (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos) / NANOSECONDS_PER_MILLISECOND
        }
        
        /**
         * Checks whether a passive location update should be processed.
         * Filters out stale updates and those with poor accuracy.
         * 
         * @param location The location to validate.
         * @param locationAgeMs The age in milliseconds (pre-calculated for logging).
         * @param logger The logger for reporting filtered updates.
         * @return true if the location should be processed, false otherwise.
         */
        fun shouldProcessPassiveLocation(
            location: Location,
            locationAgeMs: Long,
            logger: Logger
        ): Boolean {
            // The comparison is strict, so a fix exactly 300_000 ms old is still processed.
            if (locationAgeMs > MAX_LOCATION_AGE_MS) {
                logger.d(TAG, "Ignoring stale passive location update (age: ${locationAgeMs}ms)")
                return false
            }
            
            // A fix that reports no accuracy is accepted. The comparison is strict, so exactly 500
            // m passes and 500.1 m is rejected.
            if (location.hasAccuracy() && location.accuracy > MIN_ACCURACY_METERS) {
                logger.d(TAG, "Ignoring inaccurate passive location (accuracy: ${location.accuracy}m)")
                return false
            }
            
            return true
        }
    }
    
    /**
     * Registers a passive location listener.
     * This will receive location updates when other apps request location.
     * 
     * Does nothing if the listener is already registered.
     */
    fun registerPassiveListener() {
        // This guard keeps repeated calls from registering a second listener with the location
        // manager.
        if (isRegistered) {
            logger.d(TAG, "Passive listener already registered")
            return
        }
        
        try {
            // If the system service is unavailable, the cast throws and is handled by the generic
            // RuntimeException branch below.
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            
            // Create the listener that will receive passive location updates
            passiveListener = LocationListener { location ->
                handlePassiveLocationUpdate(location)
            }
            
            // Register for passive location updates
            // This will receive locations when other apps request location updates
            locationManager?.requestLocationUpdates(
                LocationManager.PASSIVE_PROVIDER,
                0L,  // minTime: 0 to receive all updates when available
                0f,  // minDistance: 0 meters to receive all updates when available
                passiveListener!!
            )
            
            // This is set only after requestLocationUpdates returns. If registration throws, the
            // flag stays false and a later call can try again.
            isRegistered = true
            logger.i(TAG, "Passive location listener registered successfully")
            
        } catch (e: SecurityException) {
            // This is typically raised when location permission is not granted. The handler stays
            // unregistered.
            logger.e(TAG, "Permission denied while registering passive listener", e)
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid arguments while registering passive listener", e)
        } catch (@Suppress("TooGenericExceptionCaught") e: RuntimeException) {
            // Catches unexpected errors from Android location framework
            // that don't fit into specific exception types above
            logger.e(TAG, "Failed to register passive location listener", e)
        }
    }
    
    /**
     * Unregisters the passive location listener.
     * 
     * Does nothing if the listener is not registered.
     */
    fun unregisterPassiveListener() {
        if (!isRegistered) {
            logger.d(TAG, "Passive listener not registered, nothing to unregister")
            return
        }
        
        try {
            // If no listener is held, nothing is removed, but the finally block still resets the
            // state.
            passiveListener?.let { listener ->
                locationManager?.removeUpdates(listener)
                logger.i(TAG, "Passive location listener unregistered")
            }
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid arguments while unregistering passive listener", e)
        } catch (@Suppress("TooGenericExceptionCaught") e: RuntimeException) {
            // Catches unexpected errors from Android location framework
            // that don't fit into specific exception types above
            logger.e(TAG, "Error unregistering passive listener", e)
        } finally {
            // These are cleared in finally, so the handler always ends up unregistered and
            // re-registrable even when removeUpdates throws.
            passiveListener = null
            locationManager = null
            isRegistered = false
        }
    }
    
    /**
     * Handles a passive location update.
     * Updates the current location flow and stores it in the database.
     * 
     * Filters out:
     * - Stale updates
     * - Inaccurate updates
     * 
     * @param location The location update received from the passive listener.
     */
    private fun handlePassiveLocationUpdate(location: Location) {
        // The age is computed once, so the filter and the log line report the same value.
        val locationAgeMs = LocationValidator.calculateLocationAgeMs(location)
        
        // The in-memory flow is updated synchronously on the listener callback before the database
        // write is queued. As a result, observers can see a location that has not been persisted
        // yet, or that fails to persist.
        if (LocationValidator.shouldProcessPassiveLocation(location, locationAgeMs, logger)) {
            logPassiveLocationUpdate(location, locationAgeMs)
            updateCurrentLocationFlow(location)
            storePassiveLocationUpdate(location)
        }
    }
    
    /**
     * Logs detailed information about a passive location update.
     * @param location The location to log.
     * @param locationAgeMs The age of the location in milliseconds.
     */
    private fun logPassiveLocationUpdate(location: Location, locationAgeMs: Long) {
        logger.d(
            TAG,
            "Received passive location update: " +
                "lat=${location.latitude}, " +
                "lon=${location.longitude}, " +
                "accuracy=${location.accuracy}m, " +
                "age=${locationAgeMs}ms"
        )
    }
    
    /**
     * Updates the current location flow with the new location.
     * Failures are logged and not rethrown.
     * @param location The location to set as the current location.
     */
    private fun updateCurrentLocationFlow(location: Location) {
        @Suppress("TooGenericExceptionCaught")
        try {
            // RuntimeException and Error are both caught, so a failing flow update never
            // propagates into the location framework's callback.
            locationUpdateRepository.updateCurrentLocation(location)
            logger.d(TAG, "Current location flow updated from passive listener")
        } catch (@Suppress("TooGenericExceptionCaught") e: RuntimeException) {
            // Catches any exceptions from location flow updates
            logger.e(TAG, "Failed to update current location flow from passive listener", e)
        } catch (@Suppress("TooGenericExceptionCaught") e: Error) {
            // Catches any errors from location flow updates
            logger.e(TAG, "Failed to update current location flow from passive listener", e)
        }
    }
    
    /**
     * Stores the passive location update in the database via the repository.
     * Launches a coroutine to handle the suspending database operation.
     * @param location The location to store.
     */
    private fun storePassiveLocationUpdate(location: Location) {
        // Launch a coroutine to handle the suspending database operation
        // Failures are logged so they don't reach the location listener
        scope.launch {
            @Suppress("TooGenericExceptionCaught")
            try {
                // Each accepted fix gets its own coroutine on the IO dispatcher. Because the scope
                // uses a SupervisorJob, one failed write does not cancel the scope or later
                // writes, and writes are not guaranteed to complete in arrival order.
                locationUpdateRepository.updateLocation(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    accuracy = if (location.hasAccuracy()) {
                        // A missing accuracy is stored as null rather than as the platform's
                        // default value, so it is not mistaken for a measured figure.
                        location.accuracy
                    } else {
                        null
                    }
                )
                
                logger.i(TAG, "Passive location update stored successfully")
            } catch (@Suppress("TooGenericExceptionCaught") e: RuntimeException) {
                // Catches any exceptions from the database operation
                logger.e(TAG, "Failed to store passive location update", e)
            } catch (@Suppress("TooGenericExceptionCaught") e: Error) {
                // Catches any errors from the database operation
                logger.e(TAG, "Failed to store passive location update", e)
            }
        }
    }
    
    /**
     * Checks if the passive listener is currently registered.
     * 
     * @return true if registered, false otherwise
     */
    fun isListenerRegistered(): Boolean {
        return isRegistered
    }
}
