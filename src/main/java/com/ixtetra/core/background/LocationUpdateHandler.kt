package com.ixtetra.core.background

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.ixtetra.core.data.location.LocationUpdateFrequency
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Handles location updates for the background location service.
 *
 * This handler:
 * - Manages LocationManager instance and GPS/Network providers
 * - Configures location update frequency and distance filters
 * - Validates location updates (freshness, movement significance)
 * - Dispatches location changes to callback handlers
 * - Maintains current location state flow
 *
 * **Usage:**
 * ```kotlin
 * val handler = LocationUpdateHandler(logger)
 * handler.initializeLocationManager(context)
 * handler.startLocationUpdates(serviceScope, onLocationUpdate = { location ->
 *     // Handle location change
 * }, frequency = LocationUpdateFrequency.Medium)
 * ```
 *
 * @property logger For observability
 */
@Singleton
class LocationUpdateHandler @Inject constructor(
    private val logger: Logger
) {

    companion object {
        private const val TAG = "LocationUpdateHandler"
        private const val MILLIS_PER_SECOND = 1000L
        private const val MAX_LOCATION_AGE_MINUTES = 5L
        /**
         * 5 min × 60 × 1000 = 300,000 ms, the oldest fix age still accepted.
         */
        private const val MAX_LOCATION_AGE = MAX_LOCATION_AGE_MINUTES * 60 * MILLIS_PER_SECOND

        /** Minimum distance change required to trigger location updates (in meters) */
        private const val MIN_DISTANCE_CHANGE = 50f
    }

    private var locationManager: LocationManager? = null
    private var locationUpdateJob: Job? = null
    /**
     * Zero lets the first fix pass the rate limit, because currentTime - 0 exceeds any interval.
     * Restarting updates does not reset it, so a fix arriving within one interval of the last
     * accepted one is still skipped.
     */
    private var lastLocationUpdate = 0L
    /** Last fix accepted by the validator, used as the reference for the movement check */
    private var lastAcceptedLocation: Location? = null
    private var currentFrequency = LocationUpdateFrequency.Medium

    /** Listeners registered with the LocationManager, kept so they can be removed again */
    private val activeListeners = mutableListOf<LocationListener>()

    /**
     * Null until a fix is handled and again after stopLocationUpdates.
     */
    private val _currentLocation = MutableStateFlow<Location?>(null)
    /** Current location updates as StateFlow */
    val currentLocation: StateFlow<Location?> = _currentLocation.asStateFlow()

    /**
     * Initializes the location manager for GPS and network providers.
     *
     * @param context Application context for obtaining LocationManager instance
     */
    fun initializeLocationManager(context: Context) {
        // A null service makes this cast throw NullPointerException.
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Starts receiving location updates from GPS and Network providers.
     *
     * @param serviceScope CoroutineScope tied to service lifecycle
     * @param onLocationUpdate Callback invoked when new location received
     * @param frequency Update frequency strategy (defaults to Medium)
     * @throws SecurityException if location permissions are not granted
     */
    fun startLocationUpdates(
        serviceScope: CoroutineScope,
        onLocationUpdate: (Location) -> Unit,
        frequency: LocationUpdateFrequency = LocationUpdateFrequency.Medium
    ) {
        // Cancel any existing location update
        stopLocationUpdates()

        // Set before registering so the validator uses the new interval for the first fix.
        currentFrequency = frequency
        val minTimeBetweenUpdates = frequency.intervalMillis

        try {
            // If initializeLocationManager was never called, nothing is requested and no error is
            // raised.
            locationManager?.let { manager ->
                requestProviderUpdates(manager, minTimeBetweenUpdates, frequency, onLocationUpdate)
            }
        } catch (e: SecurityException) {
            logger.e(TAG, "Security exception starting location updates", e)
            // Rethrown after logging so the caller learns permission is missing. A GPS listener
            // registered before a network failure stays in activeListeners and is removed by the
            // next stop.
            throw e
        }
    }

    private fun requestProviderUpdates(
        manager: LocationManager,
        minTimeBetweenUpdates: Long,
        frequency: LocationUpdateFrequency,
        onLocationUpdate: (Location) -> Unit
    ) {
        // When both providers are enabled, two listeners are registered. They share one rate-limit
        // timestamp, so within an interval only the first fix from either provider is processed.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            manager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                minTimeBetweenUpdates,
                MIN_DISTANCE_CHANGE,
                createLocationListener(onLocationUpdate),
                Looper.getMainLooper()
            )
            logger.d(TAG, "GPS location updates started with frequency: ${frequency.name} (${minTimeBetweenUpdates}ms)")
        }

        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            manager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                minTimeBetweenUpdates,
                MIN_DISTANCE_CHANGE,
                createLocationListener(onLocationUpdate),
                Looper.getMainLooper()
            )
            logger.d(TAG, "Network location updates started with frequency: ${frequency.name} (${minTimeBetweenUpdates}ms)")
        }
    }

    /**
     * Stops all location updates and cancels pending location processing jobs.
     */
    fun stopLocationUpdates() {
        try {
            locationManager?.let { manager ->
                // Remove every listener that was registered for updates
                activeListeners.forEach { manager.removeUpdates(it) }
                // Cleared so a later stop does not remove the same listeners again. Since start
                // calls stop first, listeners do not pile up across restarts.
                activeListeners.clear()
            }
            logger.d(TAG, "Location updates stopped")
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error stopping location updates", e)
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid arguments error stopping location updates", e)
        }

        locationUpdateJob?.cancel()

        // Clear current location when stopping updates
        _currentLocation.value = null
        lastAcceptedLocation = null
    }

    /**
     * Checks if a location update should be processed based on rate limiting, age and movement significance.
     *
     * Rate limiting ensures updates aren't processed too frequently based on the current update frequency.
     * Movement check filters out minor GPS noise (updates only process if moved significant distance).
     *
     * @param location Location to validate
     * @param currentTime Current system time in milliseconds
     * @return true if location update should be processed, false if it should be skipped
     */
    fun shouldProcessLocationUpdate(location: Location, currentTime: Long): Boolean {
        return LocationValidator.validateLocationUpdate(
            location = location,
            currentTime = currentTime,
            lastLocationUpdate = lastLocationUpdate,
            currentFrequency = currentFrequency,
            getLastLocation = { lastAcceptedLocation },
            logger = logger
        )?.let { reason ->
            logger.d(TAG, reason)
            false
        } ?: run {
            // The window moves only on acceptance, so rejected fixes never push back the next
            // allowed update.
            lastLocationUpdate = currentTime
            lastAcceptedLocation = location
            true
        }
    }

    /**
     * Validates location update through a series of checks.
     */
    private object LocationValidator {
        /**
         * Returns null if valid, otherwise returns a reason message for rejection.
         */
        fun validateLocationUpdate(
            location: Location,
            currentTime: Long,
            lastLocationUpdate: Long,
            currentFrequency: LocationUpdateFrequency,
            getLastLocation: () -> Location?,
            logger: Logger
        ): String? {
            val minTimeBetweenUpdates = currentFrequency.intervalMillis

            // Check rate limit
            if (currentTime - lastLocationUpdate < minTimeBetweenUpdates) {
                // For example, with a 10,000 ms interval and the last accepted fix at t=1,000, a
                // fix at t=8,000 is skipped (7,000 < 10,000) and one at t=11,000 passes.
                return "Rate limit: updates too frequent, skipping"
            }

            // Validate location age
            val locationAge = currentTime - location.time
            // Age compares two wall-clock millisecond values. A fix stamped in the future gives a
            // negative age and passes.
            if (locationAge > MAX_LOCATION_AGE) {
                // Integer division, so the age is shown in whole seconds, truncated.
                return "Location too old (${locationAge / 1000}s), skipping"
            }

            // Check movement significance
            return checkLocationMovement(location, getLastLocation, logger)
        }

        /**
         * Checks if location represents significant movement.
         * Returns null if location represents significant movement, otherwise returns reason message.
         */
        private fun checkLocationMovement(
            location: Location,
            getLastLocation: () -> Location?,
            logger: Logger
        ): String? {
            // Movement is measured against the last fix this class accepted, not against the
            // LocationManager's last known fix.
            val lastLocation = getLastLocation()
            // With no known fix the movement check is skipped and the update is accepted.
            if (lastLocation != null) {
                val distance = location.distanceTo(lastLocation)
                if (distance < MIN_DISTANCE_CHANGE) {
                    return "Location change too small (${distance}m), skipping"
                }
            }
            return null
        }
    }

    /**
     * Data class grouping parameters for location update handling.
     *
     * @property location New location from GPS/Network
     * @property serviceScope CoroutineScope for launching callback jobs
     * @property currentJob Previous job to cancel before starting new one
     */
    data class LocationUpdateContext(
        val location: Location,
        val serviceScope: CoroutineScope,
        val currentJob: Job?
    )

    /**
     * Callbacks for location update handling.
     *
     * @property onLocationUpdate Callback invoked with new location
     * @property onJobUpdate Callback invoked with new job reference
     */
    data class LocationUpdateCallbacks(
        val onLocationUpdate: suspend (Location) -> Unit,
        val onJobUpdate: (Job?) -> Unit
    )

    /**
     * Handles a new location update: publishes it, cancels the previous job and launches a new one.
     *
     * @param context Location update context with location, scope, and current job
     * @param callbacks Callbacks for location and job updates
     */
    fun handleLocationUpdate(context: LocationUpdateContext, callbacks: LocationUpdateCallbacks) {
        logger.d(TAG, "Processing location update")

        // Emit location update through StateFlow
        _currentLocation.value = context.location

        // Cancel previous location update job
        context.currentJob?.cancel()

        // Launch new location processing job
        val newJob = context.serviceScope.launch {
            // CancellationException is not caught, so cancelling the job still stops the callback.
            // Exceptions other than the two caught here reach the scope's handler.
            try {
                callbacks.onLocationUpdate(context.location)
                logger.d(TAG, "Location update callback completed")
            } catch (e: SecurityException) {
                logger.e(TAG, "Security error in location update callback", e)
            } catch (e: IllegalArgumentException) {
                logger.e(TAG, "Invalid arguments error in location update callback", e)
            }
        }
        callbacks.onJobUpdate(newJob)
    }

    /**
     * @param onLocationUpdate Callback to invoke when location is valid
     * @return LocationListener for GPS/Network provider updates
     */
    private fun createLocationListener(onLocationUpdate: (Location) -> Unit): LocationListener {
        return object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Wall-clock time, so it is on the same scale as Location.time in the age check.
                val currentTime = System.currentTimeMillis()
                if (shouldProcessLocationUpdate(location, currentTime)) {
                    logger.d(TAG, "Processing location update: ${location.latitude}, ${location.longitude}")
                    onLocationUpdate(location)
                }
            }
        }.also { activeListeners.add(it) }
    }
}
