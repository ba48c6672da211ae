/*
 * Runs as a WorkManager coroutine worker that checks location permission and whether proximity
 * detection is on, then gets one device location and writes it to the location repository. doWork
 * calls performPreChecks first; a non-null result ends the run early, otherwise
 * processLocationUpdate fetches a location and turns the repository outcome into success or
 * failure. getCurrentLocation wraps the fused location client's callbacks in one suspending call:
 * it registers for updates and also offers the last known location if it is under ten minutes old.
 * Either source removes the update registration before resuming. Failures return Result.failure
 * with an "error" string in the output data.
 */
package com.ixtetra.core.background

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.ixtetra.core.data.location.LocationRepository
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Worker for background location updates
 * Handles location acquisition and repository updates
 */
@HiltWorker
class LocationUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val dependencies: LocationUpdateWorkerDependencies
) : CoroutineWorker(context, workerParams) {

    /**
     * Built from the worker's own context, one per worker instance; the request and both removals
     * go through this same client, matched by callback object.
     */
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    
    private val locationRepository = dependencies.locationRepository
    private val permissionManager = dependencies.permissionManager
    private val logger = dependencies.logger

    companion object {
        const val WORK_NAME = "location_update_work"
        /**
         * Shared log tag for every message this worker writes.
         */
        const val TAG = "LocationUpdate"
        /**
         * Converts the millisecond age to seconds for the fallback log, e.g. 125000 ms logs as
         * 125s.
         */
        private const val MILLIS_PER_SECOND = 1000L
    }

    override suspend fun doWork(): Result {
        // Only the listed exception types become failures; anything else, including coroutine
        // cancellation, propagates to WorkManager.
        return try {
            logger.d(TAG, "Starting location update work")

            // Quick validation checks
            performPreChecks()?.let { return it }

            // Get current location and update repository
            processLocationUpdate()

        } catch (e: SecurityException) {
            logger.e(TAG, "Security error in location update work", e)
            // Uses the same fixed message as the permission pre-check, so both permission paths
            // report one error string.
            Result.failure(
                Data.Builder()
                    .putString("error", "Location permission required")
                    .build()
            )
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid argument in location update work", e)
            // e.message can be null, in which case null is stored under "error".
            Result.failure(
                Data.Builder()
                    .putString("error", e.message)
                    .build()
            )
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Illegal state in location update work", e)
            Result.failure(
                Data.Builder()
                    .putString("error", e.message)
                    .build()
            )
        } catch (e: java.net.UnknownHostException) {
            // These network errors end in failure rather than Result.retry, so WorkManager applies
            // no backoff rerun for them.
            logger.e(TAG, "Network unavailable in location update work", e)
            Result.failure(
                Data.Builder()
                    .putString("error", "Network unavailable")
                    .build()
            )
        } catch (e: java.net.SocketTimeoutException) {
            logger.e(TAG, "Timeout in location update work", e)
            Result.failure(
                Data.Builder()
                    .putString("error", "Timeout")
                    .build()
            )
        }
    }

    /**
     * Performs pre-work validation checks
     * @return Result if work should stop early, null to continue
     */
    private suspend fun performPreChecks(): Result? {
        // Check if we have necessary permissions
        if (!permissionManager.hasSufficientForegroundPermissions()) {
            // Only foreground permission is checked here; nothing in this class checks background
            // location permission.
            logger.w(TAG, "Insufficient location permissions")
            return Result.failure(
                Data.Builder()
                    .putString("error", "Location permission required")
                    .build()
            )
        }

        // Check if proximity detection is enabled
        val settings = locationRepository.getProximitySettings()
        // A missing settings object counts as disabled.
        val proximityEnabled = settings?.isEnabled ?: false

        if (!proximityEnabled) {
            logger.d(TAG, "Proximity detection disabled, skipping location update")
            // A disabled feature is an expected state, so the run reports success and the work is
            // not marked failed.
            return Result.success()
        }

        // Null tells doWork that every check passed and the location fetch should proceed.
        return null
    }

    /**
     * Processes the actual location update
     */
    private suspend fun processLocationUpdate(): Result {
        logger.d(TAG, "Processing location update")

        // Get current location using suspendCancellableCoroutine
        val location = getCurrentLocation()
        // Null covers both a callback that delivered no location and a SecurityException or
        // IllegalArgumentException that getCurrentLocation caught and logged.
        if (location == null) {
            logger.w(TAG, "Failed to get current location")
            return Result.failure(
                Data.Builder()
                    .putString("error", "Failed to get location")
                    .build()
            )
        }

        val latitude = location.latitude
        val longitude = location.longitude
        val accuracy = location.accuracy

        // Update repository with new location
        val updateResult = locationRepository.updateLocation(
            latitude,
            longitude,
            accuracy,
            true
        )

        // Only isSuccess is read; the failure cause inside updateResult is neither logged nor
        // copied into the output data.
        return if (updateResult.isSuccess) {
            logger.d(TAG, "Location update completed successfully")
            Result.success()
        } else {
            logger.e(TAG, "Failed to update location in repository")
            Result.failure(
                Data.Builder()
                    .putString("error", "Repository update failed")
                    .build()
            )
        }
    }

    /**
     * Gets current location using callback-based approach with coroutines
     */
    private suspend fun getCurrentLocation(): Location? {
        return try {
            // Suspends until the update callback or the last-location fallback calls resume. If
            // neither does, it stays suspended until the worker is cancelled, since this code sets
            // no timeout.
            suspendCancellableCoroutine { continuation ->
                val locationRequest = createLocationRequest()
                val locationCallback = createLocationCallback(continuation)

                // When the coroutine is cancelled, for example because WorkManager stops the
                // worker, the registration is removed so the callback does not outlive the
                // suspended call.
                continuation.invokeOnCancellation {
                    fusedLocationClient.removeLocationUpdates(locationCallback)
                }

                // Callbacks arrive on the main thread. Resuming from there hands control back to
                // the coroutine on its own dispatcher.
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )

                // Fall back to a recent last known location
                setupLastKnownLocationFallback(continuation, locationCallback)
            }
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error getting location", e)
            null
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid arguments error getting location", e)
            null
        }
    }

    /**
     * Creates location request for background updates
     */
    private fun createLocationRequest(): LocationRequest {
        // Balanced power priority with a 30000 ms interval trades accuracy for battery in
        // background runs.
        return LocationRequest.Builder(
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            30000L // 30 second interval
        ).apply {
            setMinUpdateDistanceMeters(10f) // Only update if moved 10+ meters
            setMaxUpdateDelayMillis(60000L) // Batch updates for up to 1 minute
        }.build()
    }

    /**
     * Creates location callback for handling results
     */
    private fun createLocationCallback(
        continuation: CancellableContinuation<Location?>
    ): LocationCallback {
        return object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // The callback unregisters itself on its first result, so this one-shot fetch
                // stops receiving updates.
                fusedLocationClient.removeLocationUpdates(this)
                // With batching allowed, one result can hold several locations; lastLocation takes
                // the newest of them.
                val location = locationResult.lastLocation
                
                if (location != null) {
                    logger.d(TAG, "Location obtained: accuracy=${location.accuracy}m")
                    continuation.resume(location)
                } else {
                    logger.w(TAG, "Location result was null")
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Resumes with the last known location if it is recent enough
     */
    private fun setupLastKnownLocationFallback(
        continuation: CancellableContinuation<Location?>,
        locationCallback: LocationCallback
    ) {
        // The task completes asynchronously, and a listener added without an executor runs on the
        // main thread. It therefore runs on the same thread as the update callback, which keeps
        // the completion check and resume below from interleaving with it.
        fusedLocationClient.lastLocation.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val lastLocation = task.result!!
                // Age is the current time minus the fix time. For example, a fix 120000 ms old is
                // used, while one 600000 ms or older is ignored, and the code keeps waiting for
                // the update callback.
                val locationAge = System.currentTimeMillis() - lastLocation.time
                
                // Use last known location if it's less than 10 minutes old
                if (locationAge < 600_000L) {
                    logger.d(TAG, "Using last known location (${locationAge / MILLIS_PER_SECOND}s old)")
                    // Skips the resume if the update callback already completed the continuation;
                    // resuming it a second time would throw IllegalStateException.
                    if (!continuation.isCompleted) {
                        fusedLocationClient.removeLocationUpdates(locationCallback)
                        continuation.resume(lastLocation)
                    }
                }
            }
        }
    }
}
