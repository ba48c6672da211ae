package com.ixtetra.app.core.work

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.ixtetra.core.util.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Provides current device location using native Android LocationManager
 * Handles permission checks and timeout scenarios
 */
internal class LocationProvider(
    private val context: Context,
    private val logger: Logger
) {

    /**
     * Get current device location best effort with timeout
     * Returns null if location unavailable or timeout occurs
     */
    suspend fun getCurrentLocation(): Location? = withTimeoutOrNull(LOCATION_TIMEOUT_MS) {
        suspendCancellableCoroutine<Location?> { continuation ->
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // Check if we have permission
            if (!hasLocationPermissions()) {
                logger.w(TAG, "Location permissions not available")
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }

            // Create location listener
            val singleUpdateListener = createSingleUpdateListener(locationManager, continuation)

            try {
                // First check for cached accurate location
                val cachedLocation = getBestCachedLocation(locationManager)
                if (cachedLocation != null) {
                    continuation.resume(cachedLocation)
                    return@suspendCancellableCoroutine
                }

                // Request fresh location update
                val provider = selectBestProvider(locationManager)
                if (provider == null) {
                    logger.w(TAG, "No location providers available")
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }

                requestSingleUpdate(locationManager, provider, singleUpdateListener)

                // Clean up listener if coroutine cancelled
                continuation.invokeOnCancellation {
                    // withTimeoutOrNull cancels this coroutine after LOCATION_TIMEOUT_MS, so this
                    // is what unregisters the listener when no fix arrives. Without it the
                    // listener would stay registered with the LocationManager.
                    safeRemoveUpdates(locationManager, singleUpdateListener)
                }
            } catch (e: SecurityException) {
                // Either lookup or registration can throw. The caller gets null instead of an
                // exception.
                logger.e(TAG, "Security exception requesting location", e)
                continuation.resume(null)
            } catch (e: IllegalArgumentException) {
                logger.e(TAG, "Invalid arguments requesting location", e)
                continuation.resume(null)
            }
        }
    }

    /**
     * Create a one-shot location listener that resumes the continuation
     */
    private fun createSingleUpdateListener(
        locationManager: LocationManager,
        continuation: CancellableContinuation<Location?>
    ): LocationListener {
        return object : LocationListener {
            override fun onLocationChanged(location: Location) {
                logger.d(
                    TAG,
                    "Location received: accuracy=${location.accuracy}m"
                )
                // With zero minimum time and distance, the provider can deliver repeated updates.
                // Removing the listener before resuming stops later callbacks from resuming the
                // continuation a second time, which throws.
                safeRemoveUpdates(locationManager, this)
                continuation.resume(location)
            }

            // onProviderEnabled and onProviderDisabled are optional in modern API
            // Only onLocationChanged is required
        }
    }

    /**
     * Check for cached locations and return the best one if recent enough
     */
    private fun getBestCachedLocation(locationManager: LocationManager): Location? {
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

        // GPS is checked before network, and the first acceptable fix is returned. It is not
        // necessarily the most accurate one across both providers.
        for (provider in providers) {
            if (locationManager.isProviderEnabled(provider)) {
                val lastLocation = locationManager.getLastKnownLocation(provider)
                // A cached fix must be at most 30 minutes old and accurate to 200 m or better. A
                // 25-minute-old fix at 150 m is used, while a 5-minute-old fix at 250 m is not.
                if (lastLocation != null &&
                    isLocationRecent(lastLocation) &&
                    lastLocation.accuracy <= MIN_ACCURACY_METERS
                ) {
                    logger.d(TAG, "Using cached location from $provider")
                    return lastLocation
                }
            }
        }
        return null
    }

    /**
     * Select the best available location provider
     */
    private fun selectBestProvider(locationManager: LocationManager): String? {
        // GPS is preferred whenever it is enabled, even if network would answer sooner.
        return when {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            else -> null
        }
    }

    /**
     * Request a single location update
     */
    private fun requestSingleUpdate(
        locationManager: LocationManager,
        provider: String,
        listener: LocationListener
    ) {
        logger.d(TAG, "Requesting fresh location from $provider")

        // Use zero as minimum time/distance for single update
        locationManager.requestLocationUpdates(provider, 0L, 0.0f, listener, Looper.getMainLooper())
    }

    /**
     * Safely remove location updates listener
     */
    private fun safeRemoveUpdates(locationManager: LocationManager, listener: LocationListener) {
        try {
            locationManager.removeUpdates(listener)
        } catch (e: SecurityException) {
            // A failed removal is only logged, so a result or cancellation still completes
            // normally.
            logger.w(TAG, "Security exception removing location updates: ${e.message}")
        }
    }

    /**
     * Check if we have location permissions
     */
    private fun hasLocationPermissions(): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val coarseLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Either fine or coarse permission is enough to proceed.
        return fineLocation || coarseLocation
    }

    /**
     * Check if location is recent (within 30 minutes)
     */
    private fun isLocationRecent(location: Location): Boolean {
        // 30 * 60 * 1000 = 1,800,000 ms.
        val maxAge = 30 * 60 * 1000L // 30 minutes in milliseconds
        // A fix timestamped later than the current wall clock gives a negative age and still
        // counts as recent.
        return (System.currentTimeMillis() - location.time) <= maxAge
    }

    companion object {
        private const val TAG = "LocationProvider"
        /**
         * When this elapses, getCurrentLocation returns null.
         */
        private const val LOCATION_TIMEOUT_MS = 30000L // 30 seconds
        private const val MIN_ACCURACY_METERS = 200f // Accept locations within 200m
    }
}
